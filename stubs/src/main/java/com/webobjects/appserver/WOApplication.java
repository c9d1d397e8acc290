// Stand-in for WebObjects, which no registry serves: only what the library, its example and its tests call.
package com.webobjects.appserver;

import com.webobjects.foundation.NSArray;

public class WOApplication {
	
	private static WOApplication application;
	
	private final WOResourceManager resourceManager;
	
	/**
	 * The deployed bundles, the application's first, then its frameworks.
	 */
	public WOApplication(NSArray deployedBundles) {
		resourceManager = new WOResourceManager(deployedBundles);
		application = this;
	}
	
	public static WOApplication application() {
		return application;
	}
	
	public WOResourceManager resourceManager() {
		return resourceManager;
	}

}
