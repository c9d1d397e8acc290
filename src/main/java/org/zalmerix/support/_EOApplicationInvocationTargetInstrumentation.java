/*
 * Builds the map from icon name to icon URL for an _EOApplicationInvocationTarget. For each
 * available icon name it tries every locale, platform suffix, deployed bundle and icon file
 * extension until the resource manager yields a checked URL. The static _iconURLs gets the
 * intercepted instance and its three arguments through ByteBuddy bindings. It reads the target's
 * icon names and deployed bundles by reflection with access forced. installWithJavassist compiles
 * the same search, without logging, into the target class itself.
 */
package org.zalmerix.support;

import com.webobjects.appserver.WOApplication;
import com.webobjects.appserver.WORequest;
import com.webobjects.appserver.WOResourceManager;
import com.webobjects.appserver._private.WODeployedBundle;
import com.webobjects.eoapplication.EOResourceBundle;
import com.webobjects.eoapplication._EOApplicationInvocationTarget;
import com.webobjects.eodistribution.EODistributionContext;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSMutableDictionary;
import com.webobjects.foundation.NSPathUtilities;

import java.lang.reflect.InvocationTargetException;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtMethod;

import net.bytebuddy.implementation.bind.annotation.Argument;
import net.bytebuddy.implementation.bind.annotation.This;

import org.apache.commons.lang3.reflect.MethodUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Replacement for the method <code>_iconURLs</code> of class {@link _EOApplicationInvocationTarget},
 * either delegated to with ByteBuddy or installed as the method body with Javassist.
 */
public class _EOApplicationInvocationTargetInstrumentation {
	
	/**
	 * Logs each icon URL the delegated method finds; the Javassist body has no logging.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(_EOApplicationInvocationTargetInstrumentation.class);
	
	/**
	 * Search order for icon Foo, with locales [fr], platforms [mac], one bundle and one extension
	 * ext: Foo-mac.ext with fr, then Foo.ext with fr, then Foo-mac.ext with no locale, then
	 * Foo.ext with no locale. The first non-null checked URL wins, and an icon with no match is
	 * left out of the result.
	 */
	public static NSDictionary _iconURLs(
			@This _EOApplicationInvocationTarget target,
			@Argument(0) NSArray localeIndicators,
            @Argument(1) NSArray platformIndicators,
            @Argument(2) WORequest request) {

		NSMutableDictionary iconNameToURLMapTable = new NSMutableDictionary(64);

		WOResourceManager resourceManager = WOApplication.application().resourceManager();

		// If the reflective call fails this is empty, and the result is an empty dictionary.
		NSArray resourceNames = _availableIconNames(target);

		int numberOfResourceNames = resourceNames.count();

		// If this is empty the bundle loop never runs, so no icon gets a URL.
		NSArray deployedBundles = _deployedBundles(target);

		// Reused for every attempt; it holds one locale, or none for the last, locale-free
		// attempt.
		NSMutableArray localeIndicatorsSubset = new NSMutableArray(1);
		int numberOfDeployedBundles = deployedBundles.count();
		int numberOfLocaleIndicators = localeIndicators.count();
		int numberOfPlatformIndicators = platformIndicators.count();

		for (int resourceNameIndex = 0; resourceNameIndex < numberOfResourceNames; resourceNameIndex ++) {
			String iconName = (String) resourceNames.objectAtIndex(resourceNameIndex);
			String url = null;

			// Runs one step past the last locale, and that extra step leaves the subset empty so a
			// locale-free lookup comes last. The url == null test ends every loop as soon as a
			// match is found.
			for ( int localeIndicatorIndex = 0; localeIndicatorIndex <= numberOfLocaleIndicators && url == null; localeIndicatorIndex ++) {
				localeIndicatorsSubset.removeAllObjects();

				if (localeIndicatorIndex != numberOfLocaleIndicators)
					localeIndicatorsSubset.addObject(localeIndicators.objectAtIndex(localeIndicatorIndex));

				// Likewise one extra step past the last platform, which uses no platform suffix.
				for (int platformIndicatorIndex = 0; platformIndicatorIndex <= numberOfPlatformIndicators && url == null; platformIndicatorIndex ++) {
					String platform = "";

					if (platformIndicatorIndex != numberOfPlatformIndicators)
						platform = "-" + platformIndicators.objectAtIndex(platformIndicatorIndex);
					for (int deployedBundleIndex = 0; deployedBundleIndex < numberOfDeployedBundles && url == null; deployedBundleIndex ++) {
						
						for (int iconFileExtensionIndex = 0; iconFileExtensionIndex < EOResourceBundle._EOIconFileExtensions.length && url == null; iconFileExtensionIndex ++) {
							
							String resourceName = iconName + platform + "." + EOResourceBundle._EOIconFileExtensions[iconFileExtensionIndex];
							// Bundle index 0 passes a null project name, and every other index
							// passes its bundle's project name.
							String testUrl = EODistributionContext._checkedURL(
									resourceManager._completeURLForResourceNamed(
											resourceName,
											(deployedBundleIndex != 0) ? ((WODeployedBundle) deployedBundles.objectAtIndex(deployedBundleIndex)).projectName() : null,
											localeIndicatorsSubset,
											request,
											request.isSecure(),
											0));
							
							if (testUrl != null) {
								LOGGER.info("Icon URL: " + testUrl);
								url = testUrl;
							}
						}
					}
				}
			}

			if (url != null) {
				// Keys drop the extension from the icon name; a name without one is used as is.
				iconNameToURLMapTable.setObjectForKey(url, NSPathUtilities.stringByDeletingPathExtension(iconName));
			}
		}

		return iconNameToURLMapTable;
	}
	
	private static NSArray _deployedBundles(_EOApplicationInvocationTarget target) {
		try {
			// Called by reflection with access forced; any reflective failure yields an empty
			// array instead of an exception.
			return (NSArray) MethodUtils.invokeMethod(target, true, "_deployedBundles");
		} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
			return new NSArray();
		}
	}
	
	private static NSArray _availableIconNames(_EOApplicationInvocationTarget target) {
		try {
			// Same reflective pattern for the icon names.
			return (NSArray) MethodUtils.invokeMethod(target, true, "_availableIconNames");
		} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
			return new NSArray();
		}
	}
	
	/**
	 * Alternative to the ByteBuddy delegation: replaces the method body through the default
	 * Javassist class pool, then loads the changed class beside EOResourceBundle.
	 */
	public static void installWithJavassist() {
		// The default pool reads class files from the system class path, so the target must be
		// found there.
		final ClassPool pool = ClassPool.getDefault();
		try {
			final CtClass clazz = pool.get("com.webobjects.eoapplication._EOApplicationInvocationTarget");
			// Picks the method by name alone; the body treats its parameters as $1 locales, $2
			// platforms and $3 request.
			final CtMethod method = clazz.getDeclaredMethod("_iconURLs");
			// The body runs inside the target class, so it calls _availableIconNames and
			// _deployedBundles directly. Every type is written with its full name because
			// Javassist source compiles without this file's imports.
			final String body = "com.webobjects.foundation.NSMutableDictionary iconNameToURLMapTable = new com.webobjects.foundation.NSMutableDictionary(64);\n" + 
					"com.webobjects.appserver.WOResourceManager resourceManager = com.webobjects.appserver.WOApplication.application().resourceManager();\n" + 
					"com.webobjects.foundation.NSArray resourceNames = _availableIconNames();\n" + 
					"int numberOfResourceNames = resourceNames.count();\n" + 
					"com.webobjects.foundation.NSArray deployedBundles = _deployedBundles();\n" + 
					"com.webobjects.foundation.NSMutableArray localeIndicatorsSubset = new com.webobjects.foundation.NSMutableArray(1);\n" + 
					"int numberOfDeployedBundles = deployedBundles.count();\n" + 
					"int numberOfLocaleIndicators = $1.count();\n" + 
					"int numberOfPlatformIndicators = $2.count();\n" + 
					"for (int resourceNameIndex = 0; resourceNameIndex < numberOfResourceNames; resourceNameIndex++) {\n" + 
					"\tString iconName = (String) resourceNames.objectAtIndex(resourceNameIndex);\n" + 
					"\tString url = null;\n" + 
					"\tfor (int localeIndicatorIndex = 0; localeIndicatorIndex <= numberOfLocaleIndicators && url == null; localeIndicatorIndex++) {\n" + 
					"\t\tlocaleIndicatorsSubset.removeAllObjects();\n" + 
					"\t\tif (localeIndicatorIndex != numberOfLocaleIndicators)\n" + 
					"\t\t\tlocaleIndicatorsSubset.addObject($1.objectAtIndex(localeIndicatorIndex));\n" + 
					"\t\tfor (int platformIndicatorIndex = 0; platformIndicatorIndex <= numberOfPlatformIndicators && url == null; platformIndicatorIndex++) {\n" + 
					"\t\t\tString platform = \"\";\n" + 
					"\t\t\tif (platformIndicatorIndex != numberOfPlatformIndicators)\n" + 
					"\t\t\t\tplatform = \"-\" + $2.objectAtIndex(platformIndicatorIndex);\n" + 
					"\t\t\tfor (int deployedBundleIndex = 0; deployedBundleIndex < numberOfDeployedBundles && url == null; deployedBundleIndex++) {\n" + 
					"\t\t\t\tfor (int iconFileExtensionIndex = 0; iconFileExtensionIndex < com.webobjects.eoapplication.EOResourceBundle._EOIconFileExtensions.length && url == null; iconFileExtensionIndex++) {\n" + 
					"\t\t\t\t\tString resourceName = iconName + platform + \".\" + com.webobjects.eoapplication.EOResourceBundle._EOIconFileExtensions[iconFileExtensionIndex];\n" + 
					"\t\t\t\t\tString testUrl = com.webobjects.eodistribution.EODistributionContext._checkedURL(resourceManager._completeURLForResourceNamed(resourceName,\n" + 
					"\t\t\t\t\t\t\t(deployedBundleIndex != 0) ? ((com.webobjects.appserver._private.WODeployedBundle) deployedBundles.objectAtIndex(deployedBundleIndex)).projectName() : null, localeIndicatorsSubset, $3, $3.isSecure(), 0));\n" + 
					"\t\t\t\t\tif (testUrl != null) {\n" + 
					"\t\t\t\t\t\turl = testUrl;\n" + 
					"\t\t\t\t\t}\n" + 
					"\t\t\t\t\t\n" + 
					"\t\t\t\t\t\n" + 
					"\t\t\t\t}\n" + 
					"\t\t\t}\n" + 
					"\t\t}\n" + 
					"\t}\n" + 
					"\tif (url != null)\n" + 
					"\t\ticonNameToURLMapTable.setObjectForKey(url, com.webobjects.foundation.NSPathUtilities.stringByDeletingPathExtension(iconName));\n" + 
					"}\n" + 
					"return iconNameToURLMapTable;";
			method.setBody("{ " + body + " }");
			// Defines the changed class in the class loader and package of EOResourceBundle; this
			// fails if that loader has already loaded the original.
			clazz.toClass(EOResourceBundle.class);
		} catch (Throwable e) {
			// Every failure, including a compile error in the body, surfaces as an unchecked Error
			// carrying the cause.
			throw new Error("Impossible d'appliquer le patch sur _EOApplicationInvocationTarget", e);
		}
	}

}
