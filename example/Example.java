import com.webobjects.appserver.WOApplication;
import com.webobjects.appserver.WORequest;
import com.webobjects.appserver.WOResponse;
import com.webobjects.appserver._private.WODeployedBundle;
import com.webobjects.eoapplication._EOApplicationInvocationTarget;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import java.io.File;

import org.zalmerix.serveur.CktlHTTPInitialAction;
import org.zalmerix.support._EOApplicationInvocationTargetInstrumentation;
import org.zalmerix.support._EOApplicationInvocationTargetInstrumentationInstaller;

/**
 * The library's start: does the host's part with the WebObjects stand-in, installs a patch and calls the library.
 * Arguments: <bytebuddy|javassist> <instance number> <cookies: true|false> <locales> <platforms> <icon names> <bundle folder>...
 * (lists comma-separated; the first folder the application's, later ones frameworks).
 */
public class Example {
	
	public static void main(String[] args) {
		// Before anything loads _EOApplicationInvocationTarget.
		if (args[0].equals("javassist"))
			_EOApplicationInvocationTargetInstrumentation.installWithJavassist();
		else
			_EOApplicationInvocationTargetInstrumentationInstaller.install();
		NSMutableArray bundles = new NSMutableArray(args.length - 6);
		for (int i = 6; i < args.length; i ++)
			bundles.addObject(new WODeployedBundle(new File(args[i])));
		new WOApplication(bundles);
		WORequest request = new WORequest(Integer.parseInt(args[1]), false);
		_EOApplicationInvocationTarget target = new _EOApplicationInvocationTarget(list(args[5]), bundles);
		System.out.println("Icon URLs: " + target._iconURLs(list(args[3]), list(args[4]), request));
		
		CktlHTTPInitialAction action = new CktlHTTPInitialAction(request);
		action.session().setStoresIDsInCookies(Boolean.parseBoolean(args[2]));
		WOResponse response = (WOResponse) action.componentURLAction();
		System.out.println("Response: " + response.contentString() + " cookies: " + response.cookies());
	}
	
	private static NSArray list(String commaSeparated) {
		return new NSArray((Object[]) commaSeparated.split(","));
	}

}
