/*
 * Declares the SDK entry points. initialize and register report through a Callback, handleMessage
 * takes a Firebase RemoteMessage and returns a boolean, and refresh needs only a Context.
 */
package com.quasatia.sdk;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.quasatia.sdk.utils.callback.Callback;

/**
 * Core API for the Quasatia SDK.
 */
public interface QuasatiaSDK {
    void initialize(
            final Context context, final Callback callback);

    void register(
            final Context context, final String firebaseToken,
            final Callback callback);

    boolean handleMessage(Context context, RemoteMessage message);

    void refresh(Context context);
}
