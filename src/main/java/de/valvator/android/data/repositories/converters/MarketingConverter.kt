/*
 * Builds a stream Marketing item from an SDK activity whose payload is a marketing item. The id,
 * publish time, match clock and comment come from the activity, and the caption, image and click
 * link come from the payload.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.matchday.stream.Marketing
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.marketing.MarketingItem
import org.threeten.bp.ZonedDateTime

object MarketingConverter {

    /**
     * The cast throws ClassCastException for any other payload, so only marketing activities may
     * be passed in. publishedAt must parse as a zoned date time, and adPlacement is left null.
     */
    fun convert(activity: Activity): Marketing =
            (activity.payload as MarketingItem).let { item ->
                Marketing(
                        id = activity.id.toString(),
                        publishedAt = ZonedDateTime.parse(activity.publishedAt).toInstant(),
                        minutesElapsed = activity.minutesElapsed,
                        injuryTimeElapsed = activity.injuryTimeElapsed,
                        comment = activity.comment.orEmpty(),
                        adPlacement = null,
                        caption = item.name.orEmpty(),
                        imageUrl = item.imageUrl.orEmpty(),
                        clickUrl = item.url
                )
            }
}
