package de.valvator.android

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The device's browser in the club account's login (the host has none), for the started app: installed as a browser
 * (an activity viewing http and https pages, which AppAuth looks for), it takes the authorization intent the app
 * launches (AppAuth's AuthorizationManagementActivity, which opens the login page in the browser), logs in on the
 * page of the sign-in stand-in and hands the page's redirect back to the app through AppAuth's
 * RedirectUriReceiverActivity. A refused login ends as the user closing the page.
 */
object SignInBrowser {

    private const val PACKAGE = "browser.example"

    fun install(context: Context) {
        val browser = ComponentName(PACKAGE, "$PACKAGE.BrowserActivity")
        shadowOf(context.packageManager).apply {
            installPackage(PackageInfo().apply {
                packageName = PACKAGE
                versionName = "1.0"
                @Suppress("DEPRECATION")
                signatures = arrayOf(Signature("00"))
                applicationInfo = ApplicationInfo().apply { packageName = PACKAGE }
            })
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme("http")
                addDataScheme("https")
            })
        }
    }

    /** Logs in on the page of the login that [main] launched; returns when the app has the page's answer. */
    fun logIn(main: MainActivity, username: String, password: String) {
        val launched = AppHarness.runUntil(10_000) {
            shadowOf(main).nextStartedActivityForResult?.intent
                ?.takeIf { it.component?.className == AuthorizationManagementActivity::class.java.name }
        }!!
        val login = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, launched).setup()
        val page = shadowOf(login.get()).nextStartedActivity.data!!
        val redirect = submit(page, username, password)
        login.pause()
        if (redirect != null) {
            val receiver = Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, redirect))
            login.newIntent(shadowOf(receiver.create().get()).nextStartedActivity)
        }
        login.resume()
        shadowOf(main).receiveResult(launched, shadowOf(login.get()).resultCode, shadowOf(login.get()).resultIntent)
    }

    /** Opens the login page and sends its form with the login: the page's redirect, or null when it refuses. */
    private fun submit(page: Uri, username: String, password: String): Uri? {
        check((URL(page.toString()).openConnection() as HttpURLConnection).responseCode == 200)
        val form = page.encodedQuery + "&username=" + URLEncoder.encode(username, "UTF-8") +
            "&password=" + URLEncoder.encode(password, "UTF-8")
        val connection = URL(page.buildUpon().clearQuery().build().toString()).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(form.toByteArray()) }
        return connection.getHeaderField("Location")?.takeIf { connection.responseCode == 302 }?.let(Uri::parse)
    }
}
