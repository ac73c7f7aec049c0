/*
 * Forwards Firebase Cloud Messaging callbacks into the SDK singleton: each message goes to
 * handleMessage, and a refreshed token is saved under "generated_id" before the SDK is asked to
 * refresh. Both callbacks catch every Throwable, so an SDK failure only prints a stack trace
 * inside the messaging service.
 */
package com.quasatia.sdk.service;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quasatia.sdk.QuasatiaSDKFactory;
import com.quasatia.sdk.utils.PreferenceStore;


public class QuasatiaFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        try {
            QuasatiaSDKFactory.getInstance().handleMessage(this, message);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String token) {
        try {
            Log.i("quasatia", "FCM TOKEN refreshed");
            // Saved before refresh is called, so the new token is already in the preference store
            // when refresh runs.
            PreferenceStore.getInstance().putString(this, "generated_id", token);
            QuasatiaSDKFactory.getInstance().refresh(this);
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }
}
