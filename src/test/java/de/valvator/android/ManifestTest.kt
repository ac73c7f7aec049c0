/*
 * Checks two things about the packaged app. The launcher intent must resolve to the splash
 * activity alone. Androidx views built under the app theme must be created and set up without
 * throwing.
 */
package de.valvator.android

import android.content.Intent
import android.view.ContextThemeWrapper
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ManifestTest {

    @Test
    fun launcherIsTheSplash() {
        val context = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // single() throws on zero or on several matches, so a missing launcher entry or a second
        // one also fails here.
        val found = context.packageManager.queryIntentActivities(launch, 0).single()
        assertEquals("de.valvator.android.screens.splash.SplashActivity", found.activityInfo.name)
    }

    @Test
    fun libraryViewsFindTheirNewerFrameworkAttributes() {
        // androidx reads android:lStar (API 31), which the API 29 aapt link cannot declare
        val themed = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // These lines have no assertion: the test passes as long as building and setting these
        // views throws nothing.
        Toolbar(themed).title = "title"
        SwitchCompat(themed).isChecked = true
    }
}
