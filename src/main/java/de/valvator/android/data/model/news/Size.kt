package de.valvator.android.data.model.news

/** The URLs of one picture in three sizes. */
data class Size(val large: String, val medium: String, val small: String)
