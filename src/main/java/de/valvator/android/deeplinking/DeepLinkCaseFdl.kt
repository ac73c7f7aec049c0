/*
 * Extracts the "deeplink" query parameter from a Firebase dynamic link and splits it on "/" into
 * segments. It returns an empty list when the data, its link or the parameter is absent.
 */
package de.valvator.android.deeplinking

import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import timber.log.Timber

object DeepLinkCaseFdl : DeepLinkCase<PendingDynamicLinkData> {

    override fun toSegments(input: PendingDynamicLinkData?): List<String> {
        // get a deep-link content from the received dynamic link
        val deepLink = input?.link?.getQueryParameter("deeplink") ?: return emptyList()
        // Example: deeplink=news/42 gives ["news", "42"]. An empty value gives [""], which matches
        // no route.
        val segments = deepLink.split("/")

        if (segments.isEmpty()) Timber.d("+++ no pendingDynamicLinkData found.")
        else Timber.d("+++ case 1: an legit dynamic link was opened")

        return segments
    }
}
