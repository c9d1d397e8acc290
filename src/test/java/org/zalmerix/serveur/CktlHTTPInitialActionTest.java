/*
 * Checks that the initial action answers the component URL built from application number 3 and the
 * session ID, and that the wosid and woinst cookies are expected only once the session is set to
 * store IDs in cookies.
 */
package org.zalmerix.serveur;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.webobjects.appserver.WORequest;
import com.webobjects.appserver.WOResponse;

import org.junit.jupiter.api.Test;

class CktlHTTPInitialActionTest {
	
	@Test
	void addsTheCookiesOnlyWhenTheSessionStoresIDsInCookies() {
		CktlHTTPInitialAction action = new CktlHTTPInitialAction(new WORequest(3, false));
		action.session().setStoresIDsInCookies(true);
		WOResponse response = (WOResponse) action.componentURLAction();
		String sessionID = action.session().sessionID();
		assertEquals("/3/wo/" + sessionID, response.contentString());
		assertEquals("[wosid=" + sessionID + ", woinst=3]", response.cookies().toString());
		
		WOResponse withoutCookies = (WOResponse) new CktlHTTPInitialAction(new WORequest(3, false)).componentURLAction();
		assertEquals(0, withoutCookies.cookies().count());
	}

}
