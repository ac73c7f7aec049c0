/*
 * Shows the check-in layout and reads the match passed in the launching intent; subclasses supply
 * the UserPreference through getUserPreference.
 */
package de.galvovio.core.view.checkIn

import android.os.Bundle
import android.os.Parcelable
import de.galvovio.core.R
import de.galvovio.core.network.model.Match
import de.galvovio.core.util.UserPreference
import de.galvovio.core.view.EbActivity
import org.parceler.Parcels

abstract class CheckInActivity : EbActivity() {

    abstract fun getUserPreference(): UserPreference

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in)

        getUserPreference()

        // When there is no intent or no "key_match" extra, the let block is skipped and nothing is
        // unwrapped.
        intent?.getParcelableExtra<Parcelable>("key_match")?.let {
            val match: Match = Parcels.unwrap(it)
        }
    }

    companion object {

    }
}
