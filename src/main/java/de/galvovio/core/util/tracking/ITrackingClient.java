/*
 * Contract for the backend that actually sends tracking data; GoogleTracker calls it with the
 * application context, and only the context and event name are declared non-null.
 */
package de.galvovio.core.util.tracking;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ITrackingClient {

	void trackEvent(@NonNull Context context, @NonNull String eventName, @Nullable Bundle parameters);

	void trackClick(@NonNull Context context, @Nullable String eventCategory, @Nullable String eventAction, @Nullable String eventLabel);

	void trackScreen(@NonNull Context context, @Nullable String screenPath);

	void startSession();

}
