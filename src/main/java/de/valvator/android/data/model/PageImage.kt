/*
 * One image of a page gallery, with an optional description and source.
 */
package de.valvator.android.data.model

data class PageImage(val url: String, val description: String?, val source: String?)
