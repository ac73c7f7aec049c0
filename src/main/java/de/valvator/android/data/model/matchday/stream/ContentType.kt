package de.valvator.android.data.model.matchday.stream

/** The network an embedded post comes from. */
enum class ContentType {
    FACEBOOK,
    TWITTER,
    INSTAGRAM
}
