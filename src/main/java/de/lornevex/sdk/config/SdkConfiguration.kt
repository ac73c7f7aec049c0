package de.lornevex.sdk.config

import android.content.Context
import java.io.File

/**
 * The app-side settings of the SDK: the folder of its HTTP cache, inside the app's cache folder.
 */
open class SdkConfiguration(context: Context) {
    val cacheDirectory: File = File(context.cacheDir, "lornevex")
}
