/*
 * Maps banner names to factories that build an AdRenderer for an Advertisement. The image renderer
 * under "nativeimg" is registered when the object is first used.
 */
package com.velrolia.sdk_presentation_compose

import com.velrolia.sdk_core.Advertisement
import com.velrolia.sdk_presentation_compose.render.AdRenderer
import com.velrolia.sdk_presentation_compose.render.image.ImageAdRenderer
import java.util.HashMap

public object AdComposeRenderRegistry {

    private val rendererFactories = HashMap<String, (Advertisement) -> AdRenderer>()

    /**
     * Each read copies the current keys, so later registrations don't reach a list already taken.
     */
    val bannerNames: List<String>
        get() = rendererFactories.keys.toList()

    init {
        registerDefaultAdRenderers()
    }

    public fun findRendererFactory(name: String): ((Advertisement) -> AdRenderer)? = rendererFactories[name]

    public fun registerDefaultAdRenderers() {
        registerRenderer("nativeimg") { advertisement -> ImageAdRenderer(advertisement) }
    }

    public fun registerRenderer(
        bannerName: String,
        rendererFactory: (Advertisement) -> AdRenderer
    ) {
        // Registering an existing name replaces its factory.
        rendererFactories[bannerName] = rendererFactory
    }
}
