/*
 * Redefines _EOApplicationInvocationTarget so that calls to its _iconURLs are delegated to the
 * static method of _EOApplicationInvocationTargetInstrumentation. It then injects the new class
 * into the system class loader and logs the outcome.
 */
package org.zalmerix.support;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.description.type.TypeDescription;
import net.bytebuddy.dynamic.ClassFileLocator;
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy;
import net.bytebuddy.implementation.MethodDelegation;
import net.bytebuddy.matcher.ElementMatchers;
import net.bytebuddy.pool.TypePool;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class _EOApplicationInvocationTargetInstrumentationInstaller {
	
	private final static Logger LOGGER = LoggerFactory.getLogger(_EOApplicationInvocationTargetInstrumentationInstaller.class);
	
	public static void install() {
		ClassLoader classloader = ClassLoader.getSystemClassLoader();
		// The type pool reads class files without loading them, so the target stays unloaded until
		// injection defines the changed version.
		TypePool typePool = TypePool.Default.of(classloader);
		TypeDescription instrumentationClass = typePool.describe("org.zalmerix.support._EOApplicationInvocationTargetInstrumentation").resolve();
		TypeDescription targetClass = typePool.describe("com.webobjects.eoapplication._EOApplicationInvocationTarget").resolve();
		
		// Injection fails if the system class loader already holds the target, so install must run
		// before anything loads it.
		Class<? extends Object> loaded = new ByteBuddy()
				.redefine(targetClass, ClassFileLocator.ForClassLoader.of(classloader))
				.method(ElementMatchers.named("_iconURLs"))
				.intercept(MethodDelegation.to(instrumentationClass))
				.make()
				.load(classloader, ClassLoadingStrategy.Default.INJECTION)
				.getLoaded();
		if (loaded == null) {
			LOGGER.error("Instrumentation failed");
		} else {
			LOGGER.info("Instrumented " + loaded.getName());
		}
	}

}
