// Stand-in for WebObjects, which no registry serves: only what the library, its example and its tests call.
package com.webobjects.foundation;

public class NSMutableArray extends NSArray {
	
	public NSMutableArray(int capacity) {
	}
	
	public void addObject(Object object) {
		objects.add(object);
	}
	
	public void removeAllObjects() {
		objects.clear();
	}

}
