// Stand-in for WebObjects, which no registry serves: only what the library, its example and its tests call.
package com.webobjects.foundation;

import java.util.LinkedHashMap;
import java.util.Map;

public class NSDictionary {
	
	protected final Map<Object, Object> map = new LinkedHashMap<>();
	
	public Object objectForKey(Object key) {
		return map.get(key);
	}
	
	@Override
	public String toString() {
		return map.toString();
	}

}
