/*
 * Installs the icon patch, lays out App and Framework bundles in a temporary folder and pins the
 * search order by which file each name resolves to: locale folder before top level, platform
 * suffix before plain name, application before framework.
 */
package org.zalmerix.support;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class _EOApplicationInvocationTargetInstrumentationInstallerTest {
	
	@Test
	void iconURLsFollowTheSearchOrder(@TempDir Path folder) throws IOException {
		_EOApplicationInvocationTargetInstrumentationInstaller.install();
		NSDictionary urls = Bundles.iconURLs(folder, false, new NSArray("localized", "suffixed", "shared", "framework", "missing", "named.icon"),
				"App/French.lproj/localized.gif", "App/English.lproj/localized.gif", "App/localized.gif",
				"App/suffixed-mac.png", "App/suffixed.gif",
				"App/shared.jpg", "Framework/shared.gif",
				"Framework/framework.gif",
				"App/named.icon.gif");
		assertEquals("http://localhost/App/French.lproj/localized.gif", urls.objectForKey("localized"));
		assertEquals("http://localhost/App/suffixed-mac.png", urls.objectForKey("suffixed"));
		assertEquals("http://localhost/App/shared.jpg", urls.objectForKey("shared"));
		assertEquals("http://localhost/Framework/framework.gif", urls.objectForKey("framework"));
		assertFalse(urls.toString().contains("missing"));
		// The key drops the name's last extension, while the file found keeps it, as in
		// named.icon.gif.
		assertEquals("http://localhost/App/named.icon.gif", urls.objectForKey("named"));
		
		// No files are passed, so those made above are reused rather than created again; secure
		// true turns the scheme to https.
		assertEquals("https://localhost/App/French.lproj/localized.gif", Bundles.iconURLs(folder, true, new NSArray("localized")).objectForKey("localized"));
	}

}
