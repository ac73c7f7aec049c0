/*
 * Turns a news push intent into route segments by converting its "u" extra with toNewsId. A
 * missing extra or a null id yields an empty list.
 */
package de.valvator.android.deeplinking

import android.content.Intent
import de.valvator.android.data.extensions.toNewsId
import timber.log.Timber

object DeepLinkCaseNews : DeepLinkCase<Intent> {

    override fun toSegments(input: Intent?): List<String> {
        val messageLink = input?.getStringExtra("u") ?: kotlin.run {
            Timber.d("+++ no StringExtra 'u' found in the intent.")
            return emptyList()
        }

        Timber.d("+++ A News notification was clicked.")
        val newsId = messageLink.toNewsId() ?: kotlin.run {
            Timber.d("+++ no newsId found in the intent.")
            return emptyList()
        }
        // The pair follows the "news/<id>" route that DeepLinkActivity sends to the news details
        // screen.
        return listOf("news", newsId.toString())
    }
}
