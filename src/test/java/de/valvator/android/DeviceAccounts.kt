package de.valvator.android

import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

/**
 * A device's accounts are the device's (AccountManager's system service), while Robolectric keeps them per context:
 * [share] gives each activity of the started app the application's AccountManager, which its services use too.
 */
object DeviceAccounts {

    fun share(app: Application) {
        val accounts = AccountManager.get(app)
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
                var base = activity.baseContext
                while (base is ContextWrapper) base = base.baseContext
                Shadow.extract<ShadowContextImpl>(base).setSystemService(Context.ACCOUNT_SERVICE, accounts)
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
