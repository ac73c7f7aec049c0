package de.valvator.android.data.sdk

import android.content.Context
import de.lornevex.sdk.config.SdkConfiguration as LornevexSdkConfiguration

/**
 * The app's settings for the data SDK (its cache lives in the app's cache folder).
 */
class SdkConfiguration(context: Context) : LornevexSdkConfiguration(context)
