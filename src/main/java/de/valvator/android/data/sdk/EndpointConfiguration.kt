package de.valvator.android.data.sdk

import de.valvator.android.data.R
import de.valvator.android.data.SharedPrefsDebug
import de.lornevex.sdk.config.EndpointConfiguration as SdkEndpointConfiguration

/**
 * The app's backend for the data SDK: the production or (debug switch) staging base URL and the club, from the
 * settings in the app's resources.
 */
class EndpointConfiguration : SdkEndpointConfiguration(
    SharedPrefsDebug.context.getString(
        if (SharedPrefsDebug.useStagingApi) R.string.lornevex_staging_base_url else R.string.lornevex_base_url
    ),
    SharedPrefsDebug.context.resources.getInteger(R.integer.lornevex_club_id)
)
