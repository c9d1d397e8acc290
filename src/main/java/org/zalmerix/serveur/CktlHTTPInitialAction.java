package org.zalmerix.serveur;

import com.webobjects.appserver.WOActionResults;
import com.webobjects.appserver.WOCookie;
import com.webobjects.appserver.WORequest;
import com.webobjects.appserver.WOResponse;
import com.webobjects.eodistribution._EOHTTPInitialAction;

/**
 * Replacement for the {@link com.webobjects.eodistribution._EOHTTPInitialAction} class that adds the session and instance cookies to the response when the session stores its IDs in cookies.
 */
public class CktlHTTPInitialAction extends _EOHTTPInitialAction {
	
	/**
	 * Only wraps the distribution initial action for this request.
	 */
	public CktlHTTPInitialAction(WORequest request) {
		super(request);
	}
	
	@Override
	public WOActionResults componentURLAction() {
		WOResponse response = (WOResponse) super.componentURLAction();
		// The cookies are added only when the session keeps its IDs in cookies; otherwise the
		// response is returned unchanged.
		if (session().storesIDsInCookies()) {
			response.addCookie(new WOCookie("wosid", session().sessionID()));
			// The instance number is turned into a string by concatenation.
			response.addCookie(new WOCookie("woinst", context().request().applicationNumber() + ""));
		}
		return response;
	}

}
