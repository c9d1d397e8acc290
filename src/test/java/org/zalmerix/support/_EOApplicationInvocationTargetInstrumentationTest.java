/*
 * Runs the same icon search after installing the patch through Javassist, with no French folder so
 * the English one wins over the top level, and checks the locale, platform-suffix and framework
 * cases and that a name with no file gets no entry.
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

class _EOApplicationInvocationTargetInstrumentationTest {
	
	@Test
	void installWithJavassistRunsTheSearch(@TempDir Path folder) throws IOException {
		_EOApplicationInvocationTargetInstrumentation.installWithJavassist();
		NSDictionary urls = Bundles.iconURLs(folder, false, new NSArray("localized", "suffixed", "framework", "missing"),
				"App/English.lproj/localized.gif", "App/localized.gif",
				"App/suffixed-mac.png", "App/suffixed.gif",
				"Framework/framework.gif");
		assertEquals("http://localhost/App/English.lproj/localized.gif", urls.objectForKey("localized"));
		assertEquals("http://localhost/App/suffixed-mac.png", urls.objectForKey("suffixed"));
		assertEquals("http://localhost/Framework/framework.gif", urls.objectForKey("framework"));
		// A name with no matching file leaves no key, so the dictionary's text never mentions it.
		assertFalse(urls.toString().contains("missing"));
	}

}
