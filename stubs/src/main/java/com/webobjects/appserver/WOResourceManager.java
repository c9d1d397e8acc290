// Stand-in for WebObjects, which no registry serves: only what the library, its example and its tests call.
package com.webobjects.appserver;

import com.webobjects.appserver._private.WODeployedBundle;
import com.webobjects.foundation.NSArray;

import java.io.File;

public class WOResourceManager {
	
	private final NSArray deployedBundles;
	
	WOResourceManager(NSArray deployedBundles) {
		this.deployedBundles = deployedBundles;
	}
	
	/**
	 * Looks for the file in the bundle named frameworkName (null: the application's), under
	 * "<language>.lproj/" for each language given, or at the bundle's top when none is given.
	 * Answers a URL naming the bundle and the file's path in it, or null when there is no such file.
	 */
	public String _completeURLForResourceNamed(String name, String frameworkName, NSArray languages, WORequest request, boolean secure, int mode) {
		for (int bundleIndex = 0; bundleIndex < deployedBundles.count(); bundleIndex ++) {
			WODeployedBundle bundle = (WODeployedBundle) deployedBundles.objectAtIndex(bundleIndex);
			if (frameworkName == null ? bundleIndex == 0 : frameworkName.equals(bundle.projectName())) {
				for (int languageIndex = 0; languageIndex < Math.max(languages.count(), 1); languageIndex ++) {
					String path = (languages.count() == 0 ? "" : languages.objectAtIndex(languageIndex) + ".lproj/") + name;
					if (new File(bundle.path(), path).isFile())
						return (secure ? "https" : "http") + "://localhost/" + bundle.projectName() + "/" + path;
				}
			}
		}
		return null;
	}

}
