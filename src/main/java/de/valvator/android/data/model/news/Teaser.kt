package de.valvator.android.data.model.news

/** What a list shows of an article before it is opened. */
data class Teaser(val images: List<Image>, val title: String?, val subtitle: String?, val description: String?)
