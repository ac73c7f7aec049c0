/*
 * Reads the "url" extra of a Quasatia push and uses that URL's path, minus its first character, as
 * "/"-separated route segments.
 */
package de.valvator.android.deeplinking

import android.content.Intent
import java.net.URI
import timber.log.Timber

object DeepLinkCaseQuasatia : DeepLinkCase<Intent> {

    override fun toSegments(input: Intent?): List<String> {
        val messageUrl = input?.getStringExtra("url") ?: kotlin.run {
            Timber.d("+++ no StringExtra 'url' found in the intent.")
            return emptyList()
        }
        Timber.d("+++ A Quasatia notification was clicked")
        val path: String = URI.create(messageUrl).path
        // Example: a URL whose path is /news/42 gives ["news", "42"]. An empty path makes
        // substring throw, which DeepLinkActivity catches.
        val quasatiaSegments = path.substring(1) // path without the leading "/"
        return quasatiaSegments.split("/")
    }
}
