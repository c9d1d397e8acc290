// Stand-in for WebObjects, which no registry serves: only what the library, its example and its tests call.
package com.webobjects.appserver;

public class WOContext {
	
	private final WORequest request;
	private final WOSession session = new WOSession();
	
	public WOContext(WORequest request) {
		this.request = request;
	}
	
	public WORequest request() {
		return request;
	}
	
	public WOSession session() {
		return session;
	}

}
