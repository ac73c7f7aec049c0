package com.quasatia.sdk.utils;

class RemoveViewTask implements Runnable {
    final BubbleFadeOutTask t;

    RemoveViewTask(BubbleFadeOutTask t) {
        this.t = t;
    }

    @Override
    public void run() {
        try {
            t.wm.removeView( t.overlayLayout );
        } catch (Exception ex ) {
        }
    }
}
