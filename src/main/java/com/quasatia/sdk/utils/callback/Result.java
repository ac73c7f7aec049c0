package com.quasatia.sdk.utils.callback;

/**
 * Outcome of an SDK call: a code, and an optional value or error with a message.
 */
public class Result {
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;
    public static final int FAILURE = 2;
    public static final int NO_PUSH_ID = 3;

    public final int code;
    public final Object value;
    public final String message;

    public Result(int code) {
        this(code, null);
    }

    public Result(int code, Object value) {
        this.code = code;
        this.value = value;
        this.message = null;
    }

    public Result(int code, Throwable error, String message) {
        this.code = code;
        this.value = error;
        this.message = message;
    }
}
