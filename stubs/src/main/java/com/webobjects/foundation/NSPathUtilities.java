// Stand-in for WebObjects, which no registry serves: only what the library, its example and its tests call.
package com.webobjects.foundation;

public class NSPathUtilities {
	
	/**
	 * Drops the extension of the last path component, if it has one.
	 */
	public static String stringByDeletingPathExtension(String path) {
		int dot = path.lastIndexOf('.');
		return dot > path.lastIndexOf('/') ? path.substring(0, dot) : path;
	}

}
