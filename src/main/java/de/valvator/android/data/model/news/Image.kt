package de.valvator.android.data.model.news

/**
 * A picture: a teaser picture carries all fields, a picture inside a text block only [caption] and
 * [contentUrl].
 */
data class Image(
    val alt: String? = null,
    val copyright: String? = null,
    val height: Int = 0,
    val orientation: Orientation? = null,
    val size: Size? = null,
    val contentUrl: String,
    val width: Int = 0,
    val caption: String? = null
)
