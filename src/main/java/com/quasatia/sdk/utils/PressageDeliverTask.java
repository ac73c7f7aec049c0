/*
 * Runs on the thread of the handler that PressageLoadTask posts to, and shows the fetched pressage
 * as an HTML alert with that task's settings. Exceptions are printed and then dropped.
 */
package com.quasatia.sdk.utils;

class PressageDeliverTask implements Runnable {
    final PressageLoadTask loadTask;
    final Pressage p;

    PressageDeliverTask( PressageLoadTask loadTask, Pressage p ) {
        this.loadTask = loadTask;
        this.p = p;
    }

    @Override
    public void run() {
        try {
            OverlayManager.showHtmlAlert(loadTask.context, p, loadTask.isInternal, loadTask.ro, loadTask.stopService, loadTask.alertViewManager);
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
    }
}
