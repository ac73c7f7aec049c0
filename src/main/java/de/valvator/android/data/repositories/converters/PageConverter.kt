/*
 * Converts an SDK page into the app Page by mapping each component, by its type string, into a
 * heading, text or gallery component, with gallery images mapped one to one. Components keep their
 * input order and none is dropped.
 */
package de.valvator.android.data.repositories.converters

import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.valvator.android.data.model.Page
import de.valvator.android.data.model.PageComponent
import de.valvator.android.data.model.PageImage
import de.lornevex.sdk.model.pages.Component as ClubSdkPageComponent
import de.lornevex.sdk.model.pages.ComponentType
import de.lornevex.sdk.model.pages.Page as ClubSdkPage
import de.lornevex.sdk.model.pages.PageImage as ClubSdkPageImage

object PageConverter {

    private fun convertComponents(from: List<ClubSdkPageComponent>): List<PageComponent> {
        return from.map { component ->
            when (component.type) {
                // Each branch compares the raw type string with the type value of a ComponentType
                // constant, so matching is exact and case-sensitive.
                ComponentType.HEADING.type ->  PageComponent.Heading(
                    component.id,
                    component.title,
                    component.text,
                )
                ComponentType.TEXT.type -> {
                    PageComponent.Text(
                        component.id,
                        component.title,
                        component.text,
                    )
                }
                ComponentType.GALLERY.type -> {
                    PageComponent.Gallery(
                        component.id,
                        component.title,
                        convertImages(component.images),
                    )
                }
                else -> {
                    // An unrecognised type is logged to Crashlytics as a non-fatal exception and
                    // kept as an Unknown component with only its id and title, so one new type
                    // does not fail the whole page.
                    val exception = IllegalArgumentException("Unknown type of PageComponent: ${component.type}")
                    FirebaseCrashlytics.getInstance().recordException(exception)
                    PageComponent.Unknown(
                        component.id,
                        component.title,
                    )
                }
            }
        }
    }

    /**
     * Carries over url, description and source for each gallery image unchanged.
     */
    private fun convertImages(from: List<ClubSdkPageImage>): List<PageImage> {
        return from.map {
            PageImage(
                it.url,
                it.description,
                it.source
            )
        }
    }

    fun convert(from: ClubSdkPage): Page {
        return Page(
            from.id,
            convertComponents(from.components)
        )
    }

}
