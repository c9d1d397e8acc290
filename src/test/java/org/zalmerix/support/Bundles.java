package org.zalmerix.support;

import com.webobjects.appserver.WOApplication;
import com.webobjects.appserver.WORequest;
import com.webobjects.appserver._private.WODeployedBundle;
import com.webobjects.eoapplication._EOApplicationInvocationTarget;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Makes the files given under the bundle folders App and Framework, then asks _iconURLs for the
 * icons named, with the locales French and English and the platform mac.
 */
class Bundles {
	
	static NSDictionary iconURLs(Path folder, boolean secure, NSArray iconNames, String... files) throws IOException {
		for (String file : files) {
			Files.createDirectories(folder.resolve(file).getParent());
			Files.createFile(folder.resolve(file));
		}
		NSArray bundles = new NSArray(new WODeployedBundle(folder.resolve("App").toFile()), new WODeployedBundle(folder.resolve("Framework").toFile()));
		new WOApplication(bundles);
		return new _EOApplicationInvocationTarget(iconNames, bundles)._iconURLs(new NSArray("French", "English"), new NSArray("mac"), new WORequest(1, secure));
	}

}
