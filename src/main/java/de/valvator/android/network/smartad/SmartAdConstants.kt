package de.valvator.android.network.smartad

internal object SmartAdConstants {
    /**
     * Retrofit rejects a base URL without a trailing slash.
     */
    const val BASE_URL = "https://www3.smartadserver.com/"
    const val HASHED_USER_ID = "20CA9F8E-00E1-4007-9573-6D5A073C7F40"
}
