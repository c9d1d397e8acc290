// Stand-in for WebObjects, which no registry serves: only what the library, its example and its tests call.
package com.webobjects.appserver;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

public class WOResponse implements WOActionResults {
	
	private final NSMutableArray cookies = new NSMutableArray(2);
	private String content = "";
	
	public void addCookie(WOCookie cookie) {
		cookies.addObject(cookie);
	}
	
	public NSArray cookies() {
		return cookies;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public String contentString() {
		return content;
	}

}
