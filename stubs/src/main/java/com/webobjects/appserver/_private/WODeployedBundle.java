// Stand-in for WebObjects, which no registry serves: only what the library, its example and its tests call.
package com.webobjects.appserver._private;

import java.io.File;

/**
 * A bundle folder; its project name is the folder's name.
 */
public class WODeployedBundle {
	
	private final File path;
	
	public WODeployedBundle(File path) {
		this.path = path;
	}
	
	public File path() {
		return path;
	}
	
	public String projectName() {
		return path.getName();
	}

}
