/*
 * Builds a dynamic proxy for any tracking interface whose every method only logs its name at debug
 * level and sends nothing.
 */
package de.galvovio.core.util.tracking.dummyTracking;

import de.galvovio.core.util.L;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class DummyTracker {

	public static <T> T create(Class<T> tracking) {
		return  (T) Proxy.newProxyInstance(tracking.getClassLoader(),
			new Class[]{tracking}, new DummyTrackingMapInvocationHelper());
	}

	/**
	 * Helper class which receives the proxy details.
	 */
	private static class DummyTrackingMapInvocationHelper implements InvocationHandler {

		@Override
		public Object invoke(Object o, Method method, Object[] args) {

			// Only the method name is logged; the arguments are ignored.
			L.debug("TRACKING EVENT: " + method.getName());
			// Null fits the void methods of TrackingMap.
			return null;
		}
	}

}
