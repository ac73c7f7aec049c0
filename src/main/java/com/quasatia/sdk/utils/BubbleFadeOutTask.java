/*
 * Fades out a bubble icon and then takes its overlay layout down from the window manager. run
 * restores the web view container to full opacity and starts a 500 ms fade on the icon, whose
 * FadeEndListener removes the overlay. It also posts a RemoveViewTask for 1000 ms later, which
 * removes the overlay again and ignores any error, so the overlay goes even if the animation end
 * never arrives.
 */
package com.quasatia.sdk.utils;

import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

class BubbleFadeOutTask implements Runnable {
    final FrameLayout webViewContainer;
    final WindowManager wm;
    final FrameLayout overlayLayout;
    final ImageView iv;
    final Handler handler;

    BubbleFadeOutTask(FrameLayout webViewContainer, WindowManager wm, FrameLayout overlayLayout, ImageView iv, Handler handler) {
        this.webViewContainer = webViewContainer;
        this.wm = wm;
        this.overlayLayout = overlayLayout;
        this.iv = iv;
        this.handler = handler;
    }

    @Override
    public void run() {
        ViewAnimations.setAlpha(webViewContainer, 1f);

        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(500);
        fadeOut.setAnimationListener( new FadeEndListener(this) );

        iv.setAlpha(1f);
        iv.startAnimation( fadeOut );

        handler.postDelayed( new RemoveViewTask(this), 1000);
    }
}
