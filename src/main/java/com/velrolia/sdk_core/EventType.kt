/*
 * Lists the event kinds, each paired with its own integer code.
 */
package com.velrolia.sdk_core

internal enum class EventType(val value: Int) {
    TAP(5),
    IMPRESSION(1),
    VIEWABLE_MRC50(2),
    VIEWABLE_MRC100(3),
    VIEWABLE_MRC1(1000)
}
