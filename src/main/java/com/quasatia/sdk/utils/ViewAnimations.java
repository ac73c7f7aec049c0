/*
 * Sets a view's opacity at once, with no animation.
 */
package com.quasatia.sdk.utils;

import android.view.View;

public class ViewAnimations {

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
