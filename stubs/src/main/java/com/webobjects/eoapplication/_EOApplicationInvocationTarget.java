// Stand-in for WebObjects, which no registry serves: only what the library, its example and its tests call.
package com.webobjects.eoapplication;

import com.webobjects.appserver.WORequest;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableDictionary;

public class _EOApplicationInvocationTarget {
	
	private final NSArray availableIconNames;
	private final NSArray deployedBundles;
	
	public _EOApplicationInvocationTarget(NSArray availableIconNames, NSArray deployedBundles) {
		this.availableIconNames = availableIconNames;
		this.deployedBundles = deployedBundles;
	}
	
	private NSArray _availableIconNames() {
		return availableIconNames;
	}
	
	private NSArray _deployedBundles() {
		return deployedBundles;
	}
	
	/**
	 * Finds no icon: the library replaces this body.
	 */
	public NSDictionary _iconURLs(NSArray localeIndicators, NSArray platformIndicators, WORequest request) {
		return new NSMutableDictionary(0);
	}

}
