/*
 * Starts Firebase in the Robolectric application and checks the project id that its resource
 * options carry. It then reaches analytics, Crashlytics, messaging and dynamic links, so that each
 * entry point must work after that start.
 */
package de.valvator.android

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FirebaseSetUpTest {
    @Test
    fun firebaseStartsFromItsResourceOptions() {
        val app = FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The app must be non-null before its options are read, because the !! on the next line
        // depends on this assertion.
        assertNotNull(app)
        assertEquals("placeholder-project", app!!.options.projectId)
        Firebase.analytics.setAnalyticsCollectionEnabled(false)
        FirebaseCrashlytics.getInstance().recordException(Exception("test"))
        assertNotNull(FirebaseMessaging.getInstance())
        assertNotNull(Firebase.dynamicLinks)
    }
}
