package de.valvator.android.data.sdk

import de.valvator.android.data.R
import de.valvator.android.data.SharedPrefsPolls
import de.lornevex.sdk.config.SigningConfiguration as SdkSigningConfiguration

/**
 * Signs the app's poll votes: the voter id the app keeps for polls and the club's signing secret from the settings.
 */
class SigningConfiguration : SdkSigningConfiguration(
    SharedPrefsPolls.userId,
    SharedPrefsPolls.context.getString(R.string.lornevex_signing_secret)
)
