/*
 * Removes the overlay layout of BubbleFadeOutTask and ignores any exception, such as when the fade
 * end has already removed the view.
 */
package com.quasatia.sdk.utils;

class RemoveViewTask implements Runnable {
    final BubbleFadeOutTask task;

    RemoveViewTask(BubbleFadeOutTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.wm.removeView( task.overlayLayout );
        } catch (Exception ex ) {
        }
    }
}
