// Stand-in for WebObjects, which no registry serves: only what the library, its example and its tests call.
package com.webobjects.foundation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NSArray {
	
	protected final List<Object> objects;
	
	public NSArray(Object... objects) {
		this.objects = new ArrayList<>(Arrays.asList(objects));
	}
	
	public int count() {
		return objects.size();
	}
	
	public Object objectAtIndex(int index) {
		return objects.get(index);
	}
	
	@Override
	public String toString() {
		return objects.toString();
	}

}
