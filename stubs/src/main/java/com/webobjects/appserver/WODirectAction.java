// Stand-in for WebObjects, which no registry serves: only what the library, its example and its tests call.
package com.webobjects.appserver;

public class WODirectAction {
	
	private final WOContext context;
	
	public WODirectAction(WORequest request) {
		context = new WOContext(request);
	}
	
	public WOContext context() {
		return context;
	}
	
	public WOSession session() {
		return context.session();
	}

}
