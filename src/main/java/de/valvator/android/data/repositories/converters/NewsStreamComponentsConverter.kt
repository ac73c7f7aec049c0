package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.news.Image
import de.valvator.android.data.model.news.NewsComponent
import de.lornevex.sdk.model.newsstream.targets.news.Image as NewsStreamImage
import de.lornevex.sdk.model.newsstream.targets.news.NewsComponent as NewsStreamComponent
import org.threeten.bp.Instant

object NewsStreamComponentsConverter {

    private fun convertImage(image: NewsStreamImage): Image {
        return Image(null, image.copyright, 0, null, null, image.url, 0)
    }

    private fun convertText(component: NewsStreamComponent, id: Int, publishedAt: Instant): NewsComponent.Text {
        return NewsComponent.Text(
            component.title,
            component.subhead,
            component.text,
            id,
            component.images.map { convertImage(it) },
            publishedAt,
        )
    }

    /**
     * Every stream component becomes a Text component, in input order, and all share the article's
     * publish time; a component is numbered by its place.
     */
    fun convert(components: List<NewsStreamComponent>, publishedAt: Instant): List<NewsComponent.Text> {
        return components.mapIndexed { index, component -> convertText(component, index, publishedAt) }
    }
}
