/*
 * Turns calls on a TrackingMap proxy into GoogleTracker calls by reading the called method's
 * annotations. A session-start method returns at once; otherwise the path, click, scroll and event
 * checks run one after another, so a method with several of these annotations triggers each
 * matching action. Every call returns null.
 */
package de.galvovio.core.util.tracking.google;

import android.os.Bundle;

import de.galvovio.core.util.tracking.Tracking;
import de.galvovio.core.util.tracking.TrackingClick;
import de.galvovio.core.util.tracking.TrackingParameter;
import de.galvovio.core.util.tracking.TrackingPath;
import de.galvovio.core.util.tracking.TrackingScroll;
import de.galvovio.core.util.tracking.TrackingStartSession;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class TrackingMapInvocationHelper implements InvocationHandler {

	private GoogleTracker tracker;

	TrackingMapInvocationHelper(GoogleTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public Object invoke(Object o, Method method, Object[] args) {

		if (method.isAnnotationPresent(TrackingStartSession.class)) {
			this.tracker.startSession();
			return null;
		}

		if(method.isAnnotationPresent(TrackingPath.class)) {

			TrackingPath path = method.getAnnotation(TrackingPath.class);
			
			String cleanPath = path != null ? path.value() : "";
			Annotation[][] annotations = method.getParameterAnnotations();
			if(annotations != null) {
				// annotations[i] belongs to args[i]. Only each parameter's first annotation is
				// checked, so every parameter needs at least one annotation, with
				// TrackingParameter first.
				for(int i = 0; i < annotations.length; i++) {
					Annotation[] parameterAnnotations = annotations[i];
					if(parameterAnnotations[0].annotationType() == TrackingParameter.class) {
						String key = ((TrackingParameter) parameterAnnotations[0]).value();
						String parameter = (String) args[i];
						// Replaces each occurrence of {key}; a placeholder with no matching
						// parameter stays in the path as literal text.
						cleanPath = cleanPath.replace("{" + key + "}", parameter);
					}
				}
			}
			this.tracker.sendScreen(cleanPath);
		}

		if (method.isAnnotationPresent(TrackingClick.class)) {
			// args is null for a parameterless method, which also counts as missing.
			if (args != null && args.length == 3) {
				this.tracker.sendClick((String) args[0], (String) args[1], (String) args[2]);
			} else {
				throw new IllegalArgumentException("Arguments missing!");
			}
		}

		if (method.isAnnotationPresent(TrackingScroll.class)) {
			// A parameterless method has null args and so fails this check too.
			if (args == null || args.length != 3) {
				throw new IllegalArgumentException("Arguments missing!");
			}
		}

		if (method.isAnnotationPresent(Tracking.class)) {
			Tracking track = method.getAnnotation(Tracking.class);
			
			String trackingEvent = track != null ? track.value() : "";

			// Each annotated argument becomes a String entry under its key; if two parameters
			// share a key, the later argument wins.
			Bundle parameters = new Bundle();
			Annotation[][] annotations = method.getParameterAnnotations();
			if(annotations != null) {
				for(int i = 0; i < annotations.length; i++) {
					Annotation[] parameterAnnotations = annotations[i];
					if(parameterAnnotations[0].annotationType() == TrackingParameter.class) {
						String key = ((TrackingParameter) parameterAnnotations[0]).value();
						String parameter = (String) args[i];
						parameters.putString(key, parameter);
					}
				}
			}
			this.tracker.sendEvent(trackingEvent, parameters);

		}
		return null;
	}
}
