package com.welvelin.pushwize.client.android

import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.lang.ref.WeakReference

/**
 * This class is used to propagate activity life cycle callback functions to other classes.
 * It implements the [ActivityLifecycleCallbacks] interface.
 * It is keeping references of the activity which is currently bound to the app which can be later accessed.
 * This class is implemented as a singleton.
 */
@Keep
class PushwizeLifecycleCallbackManager private constructor(): PushwizeLifecycleCallback(), LifecycleObserver {

    companion object {
        private var sInstance: PushwizeLifecycleCallbackManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): PushwizeLifecycleCallbackManager {
            // Created lazily. @Synchronized on getInstance ensures concurrent first calls share a
            // single instance.
            return sInstance ?: PushwizeLifecycleCallbackManager().also {
                sInstance = it
            }
        }
    }
    /**
     * List of the callbacks which use this object to access activity life cycle events.
     */
    private val callbacks = mutableListOf<PushwizeLifecycleCallback>()
    /**
     * Weak reference of the activity which is currently bound to the app.
     */
    private var contextWeakReference: WeakReference<Activity>? = null

    /**
     * Overridden activity life cycle callback function.
     * Updates [contextWeakReference] of the currently bound activity.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (PushwizeLog.LOG_ENABLED) {
            Log.v("Pushwize", "PushwizeLifecycleCallbackManager: Activity created")
        }
        // Both created and started record the activity, so the reference always points at the most
        // recently created or started one.
        updateActivityReference(activity)
    }

    /**
     * Overridden activity life cycle callback function.
     * Clears [contextWeakReference] of the currently bound activity.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (PushwizeLog.LOG_ENABLED) {
            Log.v("Pushwize", "PushwizeLifecycleCallbackManager: Activity destroyed")
        }
        // Only the destroyed activity that is currently held clears the reference.
        // Notifications do nothing until another activity is created or started.
        synchronized(this) { if (contextWeakReference?.get() === activity) updateActivityReference(null) }
    }

    /**
     * Calls all of the registered callbacks with the currently bound activity when it is resumed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActivityResumed() {
        // This no-argument method handles ON_RESUME as a LifecycleObserver. The
        // ActivityLifecycleCallbacks onActivityResumed(activity) keeps the base no-op.
        if (PushwizeLog.LOG_ENABLED) {
            Log.v("Pushwize", "PushwizeLifecycleCallbackManager: Activity resumed")
        }
        notifyCallbacks { activity, callback -> callback.onActivityResumed(activity) }
    }

    /**
     * Overridden activity life cycle callback function.
     * Updates [contextWeakReference] of the currently bound activity.
     */
    override fun onActivityStarted(activity: Activity) {
        if (PushwizeLog.LOG_ENABLED) {
            Log.v("Pushwize", "PushwizeLifecycleCallbackManager: Activity started")
        }
        updateActivityReference(activity)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackground() {
        if (PushwizeLog.LOG_ENABLED) {
            Log.v("Pushwize", "PushwizeLifecycleCallbackManager: App in background")
        }
        // ON_STOP is relayed as onActivityStopped, and ON_START (below) as onActivityStarted, both
        // with the last recorded activity.
        notifyCallbacks { activity, callback -> callback.onActivityStopped(activity) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForeground() {
        if (PushwizeLog.LOG_ENABLED) {
            Log.v("Pushwize", "PushwizeLifecycleCallbackManager: App in foreground")
        }
        notifyCallbacks { activity, callback -> callback.onActivityStarted(activity) }
    }

    /**
     * Notifies all callbacks
     */
    @Synchronized
    private fun notifyCallbacks(lifeCycleFunction: LifecycleFunction) {
        if (PushwizeLog.LOG_ENABLED) {
            Log.v("Pushwize", "PushwizeLifecycleCallbackManager: Notify callbacks")
        }
        // If no activity is held, or it was garbage collected, the event is dropped rather than
        // queued.
        contextWeakReference?.get()?.let { activity ->
            if (callbacks.isNotEmpty()) {
                // Runs while holding this object's lock. A callback must not add callbacks from
                // here, because the list is being iterated.
                callbacks.forEach {
                    lifeCycleFunction.doOnCall(activity, it)
                }
            }
        }
    }

    /**
     * Clears current [contextWeakReference] and sets it to the new activity.
     */
    @Synchronized
    private fun updateActivityReference(activity: Activity?) {
        contextWeakReference?.clear()
        contextWeakReference = activity?.let { WeakReference(it) }
    }

    /**
     * Registers a new callback for this class
     */
    @Synchronized
    fun addPushwizeLifecycleCallback(callback: PushwizeLifecycleCallback): Boolean {
        // Duplicates are not checked; a callback added twice is notified twice per event.
        return callbacks.add(callback)
    }

    /**
     * Defines life cycle callback function that will be called
     * It is used to decouple [onActivityResumed], [onActivityStopped], [onActivityStarted] methods
     * from [notifyCallbacks]
     */
    private fun interface LifecycleFunction {
        fun doOnCall(activity: Activity, callback: PushwizeLifecycleCallback)
    }
}
