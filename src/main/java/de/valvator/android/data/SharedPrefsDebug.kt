package de.valvator.android.data

import de.valvator.android.R
import com.chibatching.kotpref.KotprefModel
import com.chibatching.kotpref.enumpref.enumValuePref
import de.lornevex.sdk.config.LogLevel

object SharedPrefsDebug : KotprefModel() {

    override val kotprefName: String = context.getString(R.string.shared_prefs_debug)

    var showInterstitialAds by booleanPref(true)

    var showMockAds by booleanPref(false)

    /**
     * Commits synchronously, so the value is on disk once the setter returns.
     */
    var useStagingApi by booleanPref(
        default = false,
        commitByDefault = true
    )

    /** The data SDK's backend, read at init; defaults to the resource setting. */
    var baseUrl by stringPref(context.getString(R.string.lornevex_base_url))

    /** The older core's backend; defaults to the resource setting. */
    var coreBaseUrl by stringPref(context.getString(R.string.core_base_url))

    var useFakeNetRadio by booleanPref(false)

    var useMockedNetworkResponses by booleanPref(false)

    /**
     * Read only in DataModule.initSdk, so a change takes effect on the next init.
     */
    var logLevel by enumValuePref(LogLevel.NONE)

    var isOpponentLineUpComplete by booleanPref(true)

    var useBundesligaMatchForLineUp by booleanPref(false)

    var forceSquadBubble by booleanPref(false)

    var showBubbles by booleanPref(false)

    var isDeveloper by booleanPref(false)

    /** The SmartAd JSON ad service, read when SmartAdService is first used; defaults to the resource setting. */
    var smartAdBaseUrl by stringPref(context.getString(R.string.smartad_base_url))

    /** The betting partner's fixtures service, read when a BwinService is built; defaults to the resource setting. */
    var bwinBaseUrl by stringPref(context.getString(R.string.bwin_base_url))

    /** Switches of the debug screen's feature toggles. */
    var isFeatureOneEnabled by booleanPref(false)

    var isFeatureTwoEnabled by booleanPref(false)

    var isFeatureThreeEnabled by booleanPref(false)

    var isFeatureFourEnabled by booleanPref(false)
}
