/*
 * Fetches a pressage as JSON from a URL and hands it to the handler's thread for display. run
 * blocks on the network call, parses the result and posts a PressageDeliverTask, which reads this
 * task's fields to show the alert. If fetching or parsing fails, the error is printed and nothing
 * is posted.
 */
package com.quasatia.sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.view.ViewManager;

class PressageLoadTask implements Runnable {
    final String url;
    final Handler handler;
    final Context context;
    final boolean isInternal;
    final RenderOptions ro;
    final boolean stopService;
    final ViewManager alertViewManager;

    PressageLoadTask( String url, Handler handler, Context context, boolean isInternal, RenderOptions ro, boolean stopService, ViewManager alertViewManager ) {
        this.url = url;
        this.handler = handler;
        this.context = context;
        this.isInternal = isInternal;
        this.ro = ro;
        this.stopService = stopService;
        this.alertViewManager = alertViewManager;
    }

    @Override
    public void run() {
        try {
            final Pressage p = Pressage.fromJson( HttpClient2.fetchJson( url ) );
            handler.post( new PressageDeliverTask(this, p) );
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
    }
}
