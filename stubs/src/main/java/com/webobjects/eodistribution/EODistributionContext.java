// Stand-in for WebObjects, which no registry serves: only what the library, its example and its tests call.
package com.webobjects.eodistribution;

import java.net.MalformedURLException;
import java.net.URL;

public class EODistributionContext {
	
	/**
	 * The URL when it is one, else null.
	 */
	public static String _checkedURL(String url) {
		try {
			new URL(url);
			return url;
		} catch (MalformedURLException e) {
			return null;
		}
	}

}
