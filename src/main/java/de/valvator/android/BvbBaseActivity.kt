/*
 * Base activity that applies the language stored in preferences to its context before creation. It
 * also tints the navigation bar and locks portrait orientation.
 */
package de.valvator.android

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.chibatching.kotpref.Kotpref
import de.galvovio.core.util.LocaleContextWrapper
import de.valvator.android.screens.more.menu.LanguageViewModel

abstract class BvbBaseActivity : AppCompatActivity() {

    override fun attachBaseContext(baseContext: Context) {
        // attachBaseContext runs before onCreate and can run before the app has initialized
        // Kotpref, so LanguageViewModel is only built once Kotpref is ready.
        if (!Kotpref.isInitialized) {
            Kotpref.init(this)
        }
        val languageViewModel = LanguageViewModel()
        // Wrapping the base context here makes every resource lookup in the activity use the
        // chosen locale.
        super.attachBaseContext(LocaleContextWrapper.wrap(baseContext, languageViewModel.locale))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The color comes from the application context, so it does not depend on the activity's
        // theme.
        window.navigationBarColor = ContextCompat.getColor(applicationContext, R.color.topBar_default)
        // Portrait is locked on every API level except 26
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
