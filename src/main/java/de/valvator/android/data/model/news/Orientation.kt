package de.valvator.android.data.model.news

/** Constants share the SDK's names: the converters map them with valueOf. */
enum class Orientation { LANDSCAPE, PORTRAIT }
