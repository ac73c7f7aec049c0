package de.valvator.android.data.sdk

import de.valvator.android.data.R
import de.valvator.android.data.SharedPrefsDebug
import de.lornevex.sdk.config.EndpointConfiguration as SdkEndpointConfiguration

/**
 * The app's backend for the data SDK: the production base URL setting (default from the resources) or (debug switch)
 * the staging base URL, and the club, from the app's resources.
 */
class EndpointConfiguration : SdkEndpointConfiguration(
    if (SharedPrefsDebug.useStagingApi) SharedPrefsDebug.context.getString(R.string.lornevex_staging_base_url)
    else SharedPrefsDebug.baseUrl,
    SharedPrefsDebug.context.resources.getInteger(R.integer.lornevex_club_id)
)
