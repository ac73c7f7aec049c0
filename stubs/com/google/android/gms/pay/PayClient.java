/*
 * Stand-in for Google Wallet's client (com.google.android.gms.pay.PayClient), a payment service that is not served
 * and not rebuilt.
 */
package com.google.android.gms.pay;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public interface PayClient {
    /** The answer 0 means the wallet can be used; any other means it cannot. */
    Task<Integer> getPayApiAvailabilityStatus(int requestType);

    void savePassesJwt(String jwt, Activity activity, int requestCode);
}
