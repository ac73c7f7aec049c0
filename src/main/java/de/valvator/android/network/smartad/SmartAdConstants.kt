package de.valvator.android.network.smartad

import de.valvator.android.data.SharedPrefsDebug

internal object SmartAdConstants {
    /**
     * A setting; Retrofit rejects a base URL without a trailing slash.
     */
    val BASE_URL get() = SharedPrefsDebug.smartAdBaseUrl
    const val HASHED_USER_ID = "20CA9F8E-00E1-4007-9573-6D5A073C7F40"
}
