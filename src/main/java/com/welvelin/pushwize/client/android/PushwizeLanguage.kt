package com.welvelin.pushwize.client.android

import java.util.Locale

/**
 * The language as the server takes it: a BCP 47 tag such as "de-DE".
 */
internal fun getLanguageCode(locale: Locale): String = locale.toLanguageTag()

/**
 * Reads a stored language tag back; null when it names no language.
 */
internal fun String.asLocale(): Locale? = Locale.forLanguageTag(this).takeIf { it.language.isNotEmpty() }
