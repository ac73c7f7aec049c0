/*
 * Converts an embedded social-media HTML activity into the app's HtmlCode entry. The payload's
 * origin picks both a fixed site URL and the content type.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.matchday.stream.ContentType
import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.htmlcode.HtmlCode
import de.lornevex.sdk.model.payloads.htmlcode.HtmlCodeOrigin
import org.threeten.bp.ZonedDateTime

object HtmlCodeConverter {

    /**
     * The when lists every origin and has no else branch. If an origin is added to the SDK enum,
     * this function and contentType stop compiling until both are extended.
     */
    private fun HtmlCodeOrigin.originUrl() = when (this) {
        HtmlCodeOrigin.FACEBOOK -> "https://www.facebook.com"
        HtmlCodeOrigin.TWITTER -> "https://www.twitter.com"
        HtmlCodeOrigin.INSTAGRAM -> "https://www.instagram.com"
    }

    private fun HtmlCodeOrigin.contentType() = when (this) {
        HtmlCodeOrigin.FACEBOOK -> ContentType.FACEBOOK
        HtmlCodeOrigin.TWITTER -> ContentType.TWITTER
        HtmlCodeOrigin.INSTAGRAM -> ContentType.INSTAGRAM
    }

    fun convert(activity: Activity): MatchDayActivity {
        val htmlCode = activity.payload as HtmlCode

        // The ad placement is always null for this entry. A null author becomes an empty string,
        // while the html, fallback URL and size are copied as given.
        return de.valvator.android.data.model.matchday.stream.HtmlCode(
            id = activity.id.toString(),
            publishedAt = ZonedDateTime.parse(activity.createdAt).toInstant(),
            minutesElapsed = activity.minutesElapsed,
            injuryTimeElapsed = activity.injuryTimeElapsed,
            comment = activity.comment ?: "",
            adPlacement = null,
            html = htmlCode.html,
            originUrl = htmlCode.origin.originUrl(),
            fallbackUrl = htmlCode.fallbackUrl,
            width = htmlCode.width,
            height = htmlCode.height,
            fallbackAuthor = htmlCode.author ?: "",
            contentType = htmlCode.origin.contentType()
        )
    }
}
