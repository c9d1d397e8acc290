// Stand-in for WebObjects, which no registry serves: only what the library, its example and its tests call.
package com.webobjects.eodistribution;

import com.webobjects.appserver.WOActionResults;
import com.webobjects.appserver.WODirectAction;
import com.webobjects.appserver.WORequest;
import com.webobjects.appserver.WOResponse;

public class _EOHTTPInitialAction extends WODirectAction {
	
	public _EOHTTPInitialAction(WORequest request) {
		super(request);
	}
	
	/**
	 * Answers the session's component URL, from the request's application number and the session ID.
	 */
	public WOActionResults componentURLAction() {
		WOResponse response = new WOResponse();
		response.setContent("/" + context().request().applicationNumber() + "/wo/" + session().sessionID());
		return response;
	}

}
