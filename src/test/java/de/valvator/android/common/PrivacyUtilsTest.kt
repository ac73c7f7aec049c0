/*
 * Runs PrivacyUtils against real Kotpref preferences and a Firebase app, setting a privacy level
 * and then asking which permissions are held. Each test initialises Kotpref and Firebase before
 * creating PrivacyUtils. The second test runs the main looper forward 500 ms, so anything posted
 * within that time has run before it checks whether an activity was started.
 */
package de.valvator.android.common

import android.os.Looper
import com.chibatching.kotpref.Kotpref
import com.google.firebase.FirebaseApp
import de.valvator.android.data.model.PrivacyPermission
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The privacy levels of the privacy dialog: each grants its permissions and revokes the others. */
@RunWith(RobolectricTestRunner::class)
class PrivacyUtilsTest {

    @Test
    fun aLevelGrantsItsPermissionsAndRevokesTheRest() {
        val context = RuntimeEnvironment.getApplication()
        Kotpref.init(context)
        // The default Firebase app is created only when none exists, so a later test in the same
        // process does not initialise it twice.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        val privacy = PrivacyUtils(context)

        privacy.setPrivacyLevel(PrivacyPermission.ALL, enabled = true)
        assertTrue(privacy.hasAllPermissions(PrivacyPermission.ALL))

        // Stepping down from ALL to MINIMUM must revoke permissions outside the minimum level,
        // such as SMART_AD.
        privacy.setPrivacyLevel(PrivacyPermission.MINIMUM, enabled = true)
        assertTrue(privacy.hasAllPermissions(PrivacyPermission.MINIMUM))
        assertFalse(privacy.hasPermission(PrivacyPermission.SMART_AD))
    }

    /** Granting every permission revokes none on the way, so no restart of the app is scheduled. */
    @Test
    fun grantingAllRestartsNothing() {
        val context = RuntimeEnvironment.getApplication()
        Kotpref.init(context)
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)

        PrivacyUtils(context).setPrivacyLevel(PrivacyPermission.ALL, enabled = true)
        // A restart would show up as the next started activity once the posted work has run within
        // the 500 ms idled here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNull(shadowOf(context).nextStartedActivity)
    }
}
