package com.quasatia.sdk.utils;

import android.content.Context;

public class PhoneLookup {

    /** The pressage kept for calls from number (its digits after the first), or null. */
    public static String findPressageId(Context context, String number) {
        return PreferenceStore.getInstance().getString(context, "call_pressage_" + number, null);
    }
}
