/*
 * Stand-in for the Firebase Performance library's OkHttp wrapper (firebase-perf is not served): no
 * performance tracing, the call just runs. Only the member the project calls.
 */
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
