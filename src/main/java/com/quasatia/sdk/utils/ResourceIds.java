package com.quasatia.sdk.utils;

import android.content.Context;

/**
 * Ids of the resources the host app may supply by name; 0 when it has none.
 */
public class ResourceIds {

    public static int getDrawable(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getColor(Context context, String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }

    public static int getRaw(Context context, String name) {
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }
}
