/*
 * Reacts to phone-state broadcasts by hiding or showing the overlay alert view around a call and,
 * when the phone starts ringing, surfacing a pressage. A pressage serialized into the private file
 * "precall" is shown as a chat head. If there is no such file, the caller's number is looked up
 * and the matching pressage id is handed to QuasatiaService. The static lastCallState makes each
 * distinct state act once, so repeated broadcasts of the same state are ignored.
 */
package com.quasatia.sdk.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;

import com.quasatia.sdk.utils.Pressage;
import com.quasatia.sdk.utils.OverlayManager;
import com.quasatia.sdk.utils.DebugLog;
import com.quasatia.sdk.utils.PhoneLookup;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Date;

public class IncomingCallReceiver extends BroadcastReceiver {

    /**
     * Returns null when the "precall" file does not exist, which sends onReceive to the
     * caller-number lookup path instead of deserializing.
     */
    private InputStream openPrecallStream(Context context) {
        try {
            return context.openFileInput("precall");
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * Static, so it is shared by every receiver instance in the process and remembers the previous
     * broadcast's state between calls.
     */
    private static String lastCallState;

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

        DebugLog.log("call state", state);

        // Null-safe inequality: RINGING followed by RINGING does nothing, while IDLE followed by
        // RINGING, or null followed by any state, proceeds.
        if (state == null ? lastCallState != null : !state.equals(lastCallState)) {
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                if (OverlayManager.alertView != null) {
                    OverlayManager.alertView.setVisibility(View.GONE);
                }
                String incomingNumber;

                InputStream is = openPrecallStream(context);

                if (is == null) {
                    // no stored pressage: look up one associated with the caller's number
                    Bundle b = intent.getExtras();
                    incomingNumber = b.getString("incoming_number");
                    if (incomingNumber != null && incomingNumber.length() > 1) {
                        // substring(1) drops the first character of the number, and the length
                        // check above guarantees something remains; for example "+15551234" is
                        // looked up as "15551234".
                        String pressageId = PhoneLookup.findPressageId(context, incomingNumber.substring(1));
                        if (pressageId != null) {
                            Intent i = new Intent(context, QuasatiaService.class);
                            i.setAction("com.quasatia.sdk.service.ACTION_RECEIVE");
                            i.putExtra("pressageId", pressageId);
                            context.startForegroundService(i);
                        }
                    }
                } else {
                    try {

                        ObjectInputStream ois = new ObjectInputStream(is);
                        Pressage pressage = (Pressage) ois.readObject();
                        ois.close();

                        // Deleted right after reading, so a stored pressage is shown for at most
                        // one ringing call.
                        context.deleteFile("precall");

                        // Pressages older than 120000 ms (two minutes) are discarded; the file is
                        // already gone, so they are never retried.
                        if (new Date().getTime() - pressage.timestamp
                                .getTime() > 1000 * 120)
                            return;

                        OverlayManager.showChatHead(context, pressage, true);


                    } catch (Exception e) {
                        // On a read or cast failure the stream is closed and the file deleted, so
                        // an unreadable file does not fail again on every call.
                        DebugLog.logError("incoming call deserialize", e);
                        try {
                            is.close();
                        } catch (Exception ignored) {
                        }
                        context.deleteFile("precall");
                    }
                }
            }

            if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                if (OverlayManager.alertView != null) {
                    OverlayManager.alertView.setVisibility(View.VISIBLE);
                }
            }
        }
        // Recorded even when nothing changed, so the next broadcast is compared against this one.
        lastCallState = state;
    }
}
