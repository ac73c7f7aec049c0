/*
 * Sets up the data layer at startup: Kotpref, then the Lornevex SDK with the current locale and
 * debug log level, then the Room database. init must run before database is read or
 * refreshDatabase is called, because the lateinit field throws until it is set. setSdkLocale hands
 * a changed locale to the running SDK.
 */
package de.valvator.android.data

import android.content.Context
import androidx.room.Room
import com.chibatching.kotpref.Kotpref
import com.chibatching.kotpref.gsonpref.gson
import com.google.gson.Gson
import de.valvator.android.data.database.BvbDatabase
import de.valvator.android.data.repositories.LanguageRepository
import de.valvator.android.data.sdk.EndpointConfiguration
import de.valvator.android.data.sdk.SdkConfiguration
import de.valvator.android.data.sdk.SigningConfiguration
import de.lornevex.sdk.LornevexSdk

object DataModule {

    lateinit var database: BvbDatabase

    private fun initDatabase(context: Context) {
        // When the schema version changes without a migration, the tables are dropped and
        // recreated, so stored data is lost instead of the app crashing.
        database = Room.databaseBuilder(context, BvbDatabase::class.java, "bvb.db").fallbackToDestructiveMigration().build()
    }

    private fun initSdk(context: Context) {
        val sdkConfiguration = SdkConfiguration(context)
        val endpointConfiguration = EndpointConfiguration()
        val signingConfiguration = SigningConfiguration()
        val locale = LanguageRepository.getCurrentLocale()
        val logLevel = SharedPrefsDebug.logLevel
        LornevexSdk.initialize(
            context,
            sdkConfiguration,
            endpointConfiguration,
            signingConfiguration,
            locale,
            logLevel
        )
    }

    suspend fun refreshDatabase() {
        database.refreshDao().refresh()
    }

    fun init(context: Context) {
        // Kotpref must be ready before initSdk reads SharedPrefsDebug.logLevel, and the check
        // avoids a second initialisation.
        if (!Kotpref.isInitialized) {
            Kotpref.init(context)
        }
        Kotpref.gson = Gson()
        initSdk(context)
        initDatabase(context)
    }

    fun setSdkLocale() {
        val locale = LanguageRepository.getCurrentLocale()
        LornevexSdk.updateLocale(locale)
    }
}
