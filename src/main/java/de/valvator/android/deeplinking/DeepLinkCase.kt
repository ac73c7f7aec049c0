package de.valvator.android.deeplinking

/**
 * One way a deep link reaches [DeepLinkActivity]: reads the link's path segments from [T], or an
 * empty list when the input carries no link of this kind.
 */
interface DeepLinkCase<T> {
    fun toSegments(input: T?): List<String>
}
