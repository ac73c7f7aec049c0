/*
 * Stand-in for Google Wallet's entry (com.google.android.gms.pay.Pay), a payment service that is not served and
 * not rebuilt. Plain: its client answers that the wallet is not available, and saves no pass.
 */
package com.google.android.gms.pay;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Pay {
    private static final int NOT_AVAILABLE = 1;

    private Pay() {
    }

    public static PayClient getClient(Activity activity) {
        return new PayClient() {
            @Override
            public Task<Integer> getPayApiAvailabilityStatus(int requestType) {
                return Tasks.forResult(NOT_AVAILABLE);
            }

            @Override
            public void savePassesJwt(String jwt, Activity activity, int requestCode) {
                Log.i("Pay", "The wallet is not available: no pass saved");
            }
        };
    }
}
