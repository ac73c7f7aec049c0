/*
 * Removes the overlay layout of BubbleFadeOutTask from the window manager when its fade-out
 * animation ends; repeat and start events are ignored.
 */
package com.quasatia.sdk.utils;

import android.view.animation.Animation;

class FadeEndListener implements Animation.AnimationListener {
    final BubbleFadeOutTask task;

    FadeEndListener( BubbleFadeOutTask task ) {
        this.task = task;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        task.wm.removeView( task.overlayLayout );
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
