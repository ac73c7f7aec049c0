package com.quasatia.sdk.utils;

class PressageDeliverTask implements Runnable {
    final PressageLoadTask t;
    final Pressage p;

    PressageDeliverTask( PressageLoadTask t, Pressage p ) {
        this.t = t;
        this.p = p;
    }

    @Override
    public void run() {
        try {
            OverlayManager.showHtmlAlert(t.context, p, t.isInternal, t.ro, t.stopService, t.alertViewManager);
        } catch ( Exception ex1 ) {
            ex1.printStackTrace();
        }
    }
}
