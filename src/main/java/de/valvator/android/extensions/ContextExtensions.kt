/*
 * Context helpers for theme lookups, opening web links and sharing text. openUrl prepares the URL
 * in steps: optional session-token substitution, trimming, tracking and consent query parameters,
 * and a log line with the token masked. It then launches the URL in an external app or a Custom
 * Tab.
 */
package de.valvator.android.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.util.TypedValue
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import de.valvator.android.R
import de.valvator.android.SharedPrefsConsent
import de.valvator.android.SharedPrefsSalesforce
import de.valvator.android.core.SharedPrefsAuth
import de.valvator.android.SharedPrefsApp
import de.valvator.android.tracking.SharedPrefsTracking
import net.norrorel.sdk.CMPConsentTool
import timber.log.Timber

/**
 * Resolves a theme attribute to its data value
 */
fun Context.resolveThemeAttribute(attribute: Int): Int {
    val typedValue = TypedValue()
    // resolveRefs is true, so an attribute that points at another resource is followed to its
    // final value, and data then holds, for example, a color int.
    theme.resolveAttribute(attribute, typedValue, true)
    return typedValue.data
}

fun Context.openUrl(url: String) {

    val params = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .build()

    var finalUrl = url
    var sessionId: String? = null
    if (SharedPrefsSalesforce.isEnabled) {
        // Every {SESSIONID} placeholder is replaced only when Salesforce is enabled and a token
        // exists; otherwise the URL keeps the placeholder.
        finalUrl = SharedPrefsAuth.getAccessToken()?.let { accessToken ->
            sessionId = accessToken
            finalUrl.replace("{SESSIONID}", accessToken)
        } ?: finalUrl
    }

    val uri = finalUrl.trim().toUri().buildUpon().apply {
        if (SharedPrefsConsent.hasConsentEasyMarketing) {
            appendQueryParameter("emid", SharedPrefsTracking.emid)
        }
        // The consent string is always appended, while emid is added only with easy-marketing
        // consent.
        appendQueryParameter("cmpimport", CMPConsentTool.exportCmpString(this@openUrl))
    }.build()

    // the session id is kept out of the log
    val loggedUri = sessionId?.takeIf { it.isNotEmpty() }?.let { uri.toString().replace(it, "{SESSIONID}") } ?: uri
    Timber.d("+++ OPEN URL: $loggedUri")

    try {
        if (SharedPrefsApp.shouldOpenLinksExternal) {
            Intent(Intent.ACTION_VIEW, uri).also(this::startActivity)
        } else {
            CustomTabsIntent.Builder()
                    .setDefaultColorSchemeParams(params)
                    .build()
                    .launchUrl(this, uri)
        }
    } catch (e: ActivityNotFoundException) {
        // Thrown when no app handles the intent, so the user sees a dismissible message instead of
        // a crash.
        AlertDialog.Builder(this)
                .setMessage(R.string.message_bad_url)
                .setPositiveButton(R.string.dismiss) { _: DialogInterface, _: Int -> Unit }
                .create()
                .run {
                    show()
                }
    }
}

fun Context.shareText(text: CharSequence, title: CharSequence? = null) {
    Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, text)
        // The text is sent as text/html, and createChooser accepts a null title.
        type = "text/html"
    }.also {
        startActivity(Intent.createChooser(it, title))
    }
}
