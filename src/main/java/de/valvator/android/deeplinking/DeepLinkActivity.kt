/*
 * Turns three kinds of incoming links into navigation inside MainActivity: a Firebase dynamic
 * link, a news push carrying a "u" extra, and a Quasatia push carrying a "url" extra. Each source
 * is reduced to a list of path segments by its DeepLinkCase object. handleSegments then picks a
 * home tab, a news article or a web page from the first segment. The Quasatia check runs directly
 * in onCreate, while the dynamic-link result arrives through a Task listener. The quasatiaHandled
 * flag links the two, so the listener skips its match-day fallback once a Quasatia link has been
 * routed.
 */
package de.valvator.android.deeplinking

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.Firebase
import de.valvator.android.MainActivity
import de.valvator.android.R
import de.valvator.android.screens.home.HomePage
import de.valvator.android.tracking.model.Source
import timber.log.Timber

/**
 * Receives deep links from dynamic links and push notifications and routes them into [MainActivity].
 */
class DeepLinkActivity : AppCompatActivity() {

    /**
     * Set only by handleQuasatiaIntent and read by the dynamic-link success listener to decide
     * whether the fallback may run.
     */
    private var quasatiaHandled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("+++ DeepLinksActivity onCreate()")

        // route Universal Link
        Firebase.dynamicLinks.getDynamicLink(intent)
                .addOnSuccessListener(this) { pendingDynamicLinkData ->
                    // from deep-link via FDL (universal-link/FDL).
                    val segments = DeepLinkCaseFdl.toSegments(pendingDynamicLinkData)
                    // The dynamic link is checked first, so when both it and the news extra yield
                    // segments, only the link is routed.
                    if (segments.isNotEmpty()) {
                        Timber.d("+++ case 1: an legit dynamic link was opened")
                        handleSegments(segments, Source.URL, pendingDynamicLinkData?.link)
                        return@addOnSuccessListener
                    }

                    // from News-notification that was clicked in the background and
                    // it is a deep-link
                    val newsSegments = DeepLinkCaseNews.toSegments(intent)
                    if (newsSegments.isNotEmpty()) {
                        Timber.d("+++ case 3: DeepLink of a News Push while the app was in background")
                        handleSegments(newsSegments, Source.PUSH)
                        return@addOnSuccessListener
                    }

                    // fallback behavior
                    if (quasatiaHandled) return@addOnSuccessListener
                    // Reached only when neither the link nor the intent gave segments and no
                    // Quasatia link was routed. The user then lands on the match-day tab.
                    Timber.d("+++ case 4: Fallback behavior")
                    navigateToHomePage(HomePage.MATCH_DAY, Source.PUSH, null)
                }
                .addOnFailureListener { Timber.e("Exception!! " + it.message) }
                .addOnFailureListener(this) { e -> Timber.w(e, "getDynamicLink:onFailure") }

        // route Quasatia Link
        try {
            // Quasatia parsing can throw, for example on a malformed URL, a URL with no path or an
            // empty path. The catch keeps such a push from crashing onCreate.
            handleQuasatiaIntent()
        } catch (e: Exception) {
            Timber.e(e.message ?: "Click on Quasatia notification throws an error")
        }
    }

    private fun handleSegments(segments: List<String>, source: Source, uri: Uri? = null) {
        Timber.d("+++ Received DeepLink: ${segments.joinToString("/")}")

        // Callers pass only non-empty lists, so first() cannot throw. Only the first segment is
        // lowercased. A first segment matching no branch, or a news list longer than two,
        // navigates nowhere. Example: ["News", "42"] goes to navigateToNews with "42".
        when (segments.first().lowercase()) {
            "matchday" -> {
                navigateToHomePage(HomePage.MATCH_DAY, source, uri)
            }
            "news" -> {
                when (segments.size) {
                    1 -> {
                        navigateToHomePage(HomePage.NEWS, source, uri)
                    }
                    2 -> {
                        val newsId = segments[1]
                        navigateToNews(newsId, source, uri)
                    }
                }
            }
            "more" -> navigateToHomePage(HomePage.MORE, source, uri)
            "shops", "services" -> navigateToHomePage(HomePage.SERVICES, source, uri)
            "web" -> {
                // The second segment is a Base64-encoded URL; a bare "web" segment is ignored.
                if (segments.size > 1) openWebUrl(segments[1])
            }
            "matchcenter" -> {
                navigateToHomePage(HomePage.SCHEDULE, source, uri)
            }
        }
    }

    private fun navigateToHomePage(homePage: HomePage, source: Source, uri: Uri?) {
        // The originating link, or an empty string for push sources, reaches the destination as
        // urlScheme.
        val urlScheme: String = uri?.toString() ?: ""
        val bundle = bundleOf("homePage" to homePage, "source" to source, "urlScheme" to urlScheme)
        val startDestination = R.id.home_fragment

        // The pending intent opens MainActivity at home_fragment with the bundle as arguments, and
        // it is sent at once.
        NavDeepLinkBuilder(this)
                .setGraph(R.navigation.graph_nav)
                .setDestination(startDestination)
                .setArguments(bundle)
                .setComponentName(MainActivity::class.java)
                .createPendingIntent()
                .send()
    }

    private fun navigateToNews(newsId: String, source: Source, uri: Uri?) {
        val urlScheme: String = uri?.toString() ?: ""
        // A non-numeric id such as "abc" falls back to the news tab, while "42" becomes the Int 42
        // for newsDetailsFragment.
        val id = newsId.toIntOrNull() ?: return navigateToHomePage(HomePage.NEWS, source, uri)
        val bundle = bundleOf("newsId" to id, "source" to source, "urlScheme" to urlScheme)

        val destinationId = R.id.newsDetailsFragment

        NavDeepLinkBuilder(this)
                .setGraph(R.navigation.graph_nav)
                .setDestination(destinationId)
                .setArguments(bundle)
                .setComponentName(MainActivity::class.java)
                .createPendingIntent()
                .send()
    }

    private fun openWebUrl(base64Url: String) {
        val htmlString = try {
            // Base64.decode throws IllegalArgumentException on bad input. That is logged, and this
            // activity stays open without navigating. The bytes are read as UTF-8, the Kotlin
            // default for String(ByteArray).
            String(Base64.decode(base64Url, Base64.DEFAULT))
        } catch (e: IllegalArgumentException) {
            Timber.w(e, "Invalid web link")
            return
        }

        // MainActivity receives the decoded text as the "url" extra, and this activity is then
        // finished.
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("url", htmlString)
        startActivity(intent)
        finish()
    }

    private fun handleQuasatiaIntent() {
        val segments = DeepLinkCaseQuasatia.toSegments(intent)
        if (segments.isNotEmpty()) {
            Timber.d("+++ case : user Clicks On the Quasatia Notification")
            // Set before routing so that the dynamic-link listener skips its fallback when its
            // result arrives.
            quasatiaHandled = true
            handleSegments(segments, Source.PUSH)
        }
    }
}
