package com.quasatia.sdk.utils.callback;

/**
 * Receives the outcome of an asynchronous SDK call.
 */
public interface Callback {
    void onResult(Result result);
}
