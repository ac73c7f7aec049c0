/*
 * Hosts the privacy-level dialog layout and can show an interstitial ad.
 */
package de.valvator.android.screens.privacy

import android.os.Bundle
import de.valvator.android.BvbBaseActivity
import de.valvator.android.R
import de.valvator.android.advertising.AdManager
import de.valvator.android.data.model.advertisement.AdPlacement

class PrivacyLevelDialogActivity : BvbBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacylevel)
    }

    /**
     * Passes this activity to AdManager to load an interstitial ad for the given placement.
     */
    fun showAd(adPlacement: AdPlacement) {
        AdManager.loadInterstitialAd(adPlacement, this)
    }
}
