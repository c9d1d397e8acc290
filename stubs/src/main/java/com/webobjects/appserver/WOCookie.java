// Stand-in for WebObjects, which no registry serves: only what the library, its example and its tests call.
package com.webobjects.appserver;

public class WOCookie {
	
	private final String name;
	private final String value;
	
	public WOCookie(String name, String value) {
		this.name = name;
		this.value = value;
	}
	
	@Override
	public String toString() {
		return name + "=" + value;
	}

}
