/*
 * Thrown for a tag name over the length limit; Locale.ROOT keeps the number in the message
 * independent of the device locale.
 */
package com.welvelin.pushwize.client.android

import java.util.Locale

class PushwizeTagNameTooLongException
internal constructor(tag: String, val tagNameLengthLimit: Int) : PushwizeRegistrationDataException(
    String.format(
        Locale.ROOT,
        "Tag name too long: \"%s\" shouldn't exceed %d characters",
        tag,
        tagNameLengthLimit
    )
)
