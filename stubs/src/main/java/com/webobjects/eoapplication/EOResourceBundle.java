// Stand-in for WebObjects, which no registry serves: only what the library, its example and its tests call.
package com.webobjects.eoapplication;

public class EOResourceBundle {
	
	public static final String[] _EOIconFileExtensions = { "gif", "jpg", "png" };

}
