// Stand-in for WebObjects, which no registry serves: only what the library, its example and its tests call.
package com.webobjects.appserver;

import java.util.UUID;

public class WOSession {
	
	private final String sessionID = UUID.randomUUID().toString();
	private boolean storesIDsInCookies;
	
	public String sessionID() {
		return sessionID;
	}
	
	public boolean storesIDsInCookies() {
		return storesIDsInCookies;
	}
	
	public void setStoresIDsInCookies(boolean storesIDsInCookies) {
		this.storesIDsInCookies = storesIDsInCookies;
	}

}
