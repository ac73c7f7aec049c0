package de.valvator.android.data.model

/** One block of a [Page]; the screen picks a layout per subtype. */
sealed class PageComponent {
    abstract val id: Int
    abstract val title: String?

    data class Heading(override val id: Int, override val title: String?, val text: String?) : PageComponent()

    data class Text(override val id: Int, override val title: String?, val text: String?) : PageComponent()

    /** [index] is the image the gallery shows. */
    data class Gallery(override val id: Int, override val title: String?, val images: List<PageImage>, var index: Int = 0) : PageComponent()

    data class Unknown(override val id: Int, override val title: String?) : PageComponent()
}
