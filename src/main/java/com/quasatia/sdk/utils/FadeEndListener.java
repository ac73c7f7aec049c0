package com.quasatia.sdk.utils;

import android.view.animation.Animation;

class FadeEndListener implements Animation.AnimationListener {
    final BubbleFadeOutTask t;

    FadeEndListener( BubbleFadeOutTask t ) {
        this.t = t;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        t.wm.removeView( t.overlayLayout );
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }
}
