// Stand-in for WebObjects, which no registry serves: only what the library, its example and its tests call.
package com.webobjects.appserver;

public interface WOActionResults {
}
