/*
 * Checks that SPNSInboxItemPriority.parse maps "high" to HIGH, and that matching is
 * case-sensitive: "HIGH" and unknown values such as "urgent" both fall back to DEFAULT.
 */
package com.zallavex.spns.client.android

import org.junit.Assert.assertEquals
import org.junit.Test

class SPNSInboxItemPriorityTest {

    @Test
    fun parsesKnownValuesAndFallsBackToDefault() {
        assertEquals(SPNSInboxItemPriority.HIGH, SPNSInboxItemPriority.parse("high"))
        assertEquals(SPNSInboxItemPriority.DEFAULT, SPNSInboxItemPriority.parse("HIGH"))
        assertEquals(SPNSInboxItemPriority.DEFAULT, SPNSInboxItemPriority.parse("urgent"))
    }
}
