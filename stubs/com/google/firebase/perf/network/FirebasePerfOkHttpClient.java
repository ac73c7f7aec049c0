/*
 * Stand-in for Firebase Performance's OkHttp hook (com.google.firebase.perf.network.FirebasePerfOkHttpClient),
 * a monitoring service that is not served: it runs the call as it is, and measures nothing.
 */
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
