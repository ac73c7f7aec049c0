/*
 * Converts a news article's SDK components into app NewsComponents. Web components become Web and
 * text components become Text carrying their images and the article's publish time. Anything else
 * is reported to Crashlytics and replaced by a spacer. Since convert appends one more spacer,
 * three input components give four output entries.
 */
package de.valvator.android.data.repositories.converters

import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.valvator.android.data.model.news.Image
import de.valvator.android.data.model.news.NewsComponent
import de.lornevex.sdk.model.news.Image as NetworkMatchDayNewsComponentImage
import de.lornevex.sdk.model.news.NewsComponent as Component
import de.lornevex.sdk.model.news.NewsComponent.Text as NetworkMatchDayNewsComponentText
import de.lornevex.sdk.model.news.NewsComponent.Web as NetworkMatchDayNewsComponentWeb
import org.threeten.bp.Instant

object NewsComponentsConverter {

    // The converted list always ends with a spacer
    fun convert(components: List<Component>, publishedAt: Instant) =
        components.map { convertComponent(it, publishedAt) } + NewsComponent.Space

    /**
     * Web is checked before Text; a component matching neither falls through to the reporting path
     * below.
     */
    private fun convertComponent(component: Component, publishedAt: Instant): NewsComponent {
        if(component is NetworkMatchDayNewsComponentWeb) {
            return convertWeb(component)
        }

        if(component is NetworkMatchDayNewsComponentText) {
            return convertText(component, publishedAt)
        }

        // The exception is only recorded as a non-fatal and never thrown, so one unknown component
        // does not stop the rest of the article from converting.
        IllegalArgumentException("Unknown News component type found. Cannot convert this.")
                .also(FirebaseCrashlytics.getInstance()::recordException)

        // Returning a spacer keeps one output entry per input component.
        return NewsComponent.Space
    }

    /**
     * Every text component gets the article-wide publishedAt passed into convert, not a time of
     * its own.
     */
    private fun convertText(component: NetworkMatchDayNewsComponentText, publishedAt: Instant) =
        NewsComponent.Text(
            headline = component.headline,
            kicker = component.kicker,
            body = component.body,
            id = component.id,
            images = component.images.mapNotNull(::convertImage),
            publishedAt = publishedAt
        )

    private fun convertImage(image: NetworkMatchDayNewsComponentImage) =
        Image(caption = image.caption, contentUrl = image.url)

    private fun convertWeb(component: NetworkMatchDayNewsComponentWeb) =
        NewsComponent.Web(title = component.title, url = component.url)

}
