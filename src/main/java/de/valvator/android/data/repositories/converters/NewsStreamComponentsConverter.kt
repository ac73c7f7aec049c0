package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.news.Image
import de.valvator.android.data.model.news.NewsComponent
import de.lornevex.sdk.model.newsstream.targets.news.Image as NewsStreamImage
import de.lornevex.sdk.model.newsstream.targets.news.NewsComponent as NewsStreamComponent
import org.threeten.bp.Instant

object NewsStreamComponentsConverter {

    private fun convertImage(image: NewsStreamImage): Image {
        return Image(null, image.copyright, null, null, null, image.url, null)
    }

    private fun convertText(component: NewsStreamComponent, publishedAt: Instant): NewsComponent.Text {
        return NewsComponent.Text(
            component.id,
            component.text,
            component.type,
            component.textAlignment,
            component.images.map { convertImage(it) },
            publishedAt,
        )
    }

    /**
     * Every stream component becomes a Text component, in input order, and all share the article's
     * publish time.
     */
    fun convert(components: List<NewsStreamComponent>, publishedAt: Instant): List<NewsComponent.Text> {
        return components.map { convertText(it, publishedAt) }
    }
}
