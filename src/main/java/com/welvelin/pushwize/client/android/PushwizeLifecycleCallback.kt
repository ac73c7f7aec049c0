/*
 * Gives every Application.ActivityLifecycleCallbacks method an empty body, so subclasses override
 * only the events they need. The lifecycle manager and the location callback in this package
 * extend it, and the manager forwards resumed, started and stopped events to registered instances.
 */
package com.welvelin.pushwize.client.android

import android.app.Activity
import android.app.Application
import android.os.Bundle

abstract class PushwizeLifecycleCallback : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // No op
    }

    override fun onActivityDestroyed(activity: Activity) {
        // No op
    }

    override fun onActivityPaused(activity: Activity) {
        // No op
    }

    override fun onActivityResumed(activity: Activity) {
        // No op
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // No op
    }

    override fun onActivityStarted(activity: Activity) {
        // No op
    }

    override fun onActivityStopped(activity: Activity) {
        // No op
    }
}
