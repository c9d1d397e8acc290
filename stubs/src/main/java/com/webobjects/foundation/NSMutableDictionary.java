// Stand-in for WebObjects, which no registry serves: only what the library, its example and its tests call.
package com.webobjects.foundation;

public class NSMutableDictionary extends NSDictionary {
	
	public NSMutableDictionary(int capacity) {
	}
	
	public void setObjectForKey(Object value, Object key) {
		map.put(key, value);
	}

}
