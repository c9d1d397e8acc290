// Stand-in for WebObjects, which no registry serves: only what the library, its example and its tests call.
package com.webobjects.appserver;

public class WORequest {
	
	private final int applicationNumber;
	private final boolean secure;
	
	public WORequest(int applicationNumber, boolean secure) {
		this.applicationNumber = applicationNumber;
		this.secure = secure;
	}
	
	public int applicationNumber() {
		return applicationNumber;
	}
	
	public boolean isSecure() {
		return secure;
	}

}
