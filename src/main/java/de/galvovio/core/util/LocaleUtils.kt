/*
 * Resolves the user's language setting to a Locale and supplies a few hard-coded translations,
 * depending on a config name. The constructor builds the name-to-locale table and the default from
 * that config string. locale and getLocalizedString read the language setting from Data lazily on
 * first use and cache the result. init creates the single instance that getInstance returns, so
 * init must run before any lookup.
 */
package de.galvovio.core.util

import android.text.TextUtils
import androidx.collection.ArraySet
import de.galvovio.core.dataprovider.Data
import de.galvovio.core.dataprovider.SettingsData
import java.util.Locale

class LocaleUtils(config: String) {

    // Define here the supported locales per flavour and the default locale
    lateinit var defaultLocale: Locale
    private val supportedLocales: ArrayList<Locale>
    /**
     * Keys are Locale.toString() forms such as "de_DE"; a key may resolve to a locale other than
     * its own, for example under bvb_config "en_US" yields Locale.UK.
     */
    private val localesByName: HashMap<String, Locale>
    /**
     * Null until loadLocalizations runs; getLocalizedString triggers that on its first call.
     */
    private var hardCodedLocalizations: HashMap<String, String>? = null


    private val configName : String

    /**
     * If the config string matches none of the four names, both collections stay empty and
     * defaultLocale stays unassigned, so reading it throws UninitializedPropertyAccessException.
     */
    init {
        configName = config
        supportedLocales = ArrayList()
        localesByName = HashMap()
        if (configName == fcnConfig) {
            localesByName[ENGLISH_SOUTH_AFRICA_LOCALE.toString()] = GERMAN_LOCALE
            localesByName[US_LOCALE.toString()] = US_LOCALE
            localesByName[GERMAN_LOCALE.toString()] = GERMAN_LOCALE

            supportedLocales.add(GERMAN_LOCALE)
            supportedLocales.add(ENGLISH_SOUTH_AFRICA_LOCALE)
            
            defaultLocale = GERMAN_LOCALE
        } else if (configName == whuConfig) {
            localesByName[US_LOCALE.toString()] = US_LOCALE
            localesByName[UK_LOCALE.toString()] = UK_LOCALE

            supportedLocales.add(US_LOCALE)
            supportedLocales.add(UK_LOCALE)

            defaultLocale = UK_LOCALE
        } else if (configName == bscConfig) {
            localesByName[GERMAN_LOCALE.toString()] = GERMAN_LOCALE
            localesByName[UK_LOCALE.toString()] = UK_LOCALE

            supportedLocales.add(GERMAN_LOCALE)
            supportedLocales.add(UK_LOCALE)

            defaultLocale = GERMAN_LOCALE
        } else if (configName == bvbConfig) {
            localesByName[US_LOCALE.toString()] = UK_LOCALE
            localesByName[GERMAN_LOCALE.toString()] = GERMAN_LOCALE
            supportedLocales.add(GERMAN_LOCALE)
            supportedLocales.add(UK_LOCALE)
            defaultLocale = GERMAN_LOCALE
        }

    }

    /**
     * Empty names and names missing from localesByName both fall back to Locale.GERMANY, not to
     * defaultLocale.
     */
    private fun localeForName(name: String): Locale {
        if (TextUtils.isEmpty(name)) {
            return GERMAN_LOCALE
        }

        return localesByName[name] ?: GERMAN_LOCALE
    }

    /**
     * Cached result of loadCurrentLocale; a later change of the language setting is only seen
     * after loadCurrentLocale is called again.
     */
    private var currentLocale: Locale? = null
    val locale: Locale
        get() {
            if (currentLocale == null) loadCurrentLocale()
            return currentLocale ?: GERMAN_LOCALE
        }

    /**
     * Used for localizing content
     * @param key The translation key
     * @return The hard coded localization for given key, or the key itself if there is none
     */
    fun getLocalizedString(key: String): String {
        if (hardCodedLocalizations == null) loadLocalizations()
        // Stored keys are lowercase, so the lookup ignores case: "Fans" and "FANS" both return
        // "Fäns" when that table is loaded.
        val lcaseKey = key.lowercase(Locale.getDefault())
        return if (hardCodedLocalizations!!.containsKey(lcaseKey)) {
            hardCodedLocalizations!![lcaseKey]!!
        } else {
            // Keys without an entry come back unchanged, in their original casing.
            key
        }
    }

    fun loadLocalizations() {
        // Replaces the whole table, so calling this again after the language setting changes drops
        // the old entries.
        hardCodedLocalizations = HashMap()
        if (configName == fcnConfig) {
            // Only fcn_config with the stored language equal to "en_ZA" gets entries; every other
            // case leaves the table empty.
            if(Data.getSettings().getStringSetting(SettingsData.SettingsDataEntry.SETTINGS_LANGUAGE)  == ENGLISH_SOUTH_AFRICA_LOCALE.toString()){
                hardCodedLocalizations!!["fans"] = "Fäns"
                hardCodedLocalizations!!["nachwuchs"] = "Nouchwux"
                hardCodedLocalizations!!["profis"] = "Broffis"
            }
        }
    }

    fun loadCurrentLocale() {
        currentLocale = localeForName(Data.getSettings().getStringSetting(SettingsData.SettingsDataEntry.SETTINGS_LANGUAGE))
    }


    companion object {

        /**
         * These are the names that init's config argument is compared against.
         */
        private var fcnConfig = "fcn_config"
        private var whuConfig = "whu_config"
        private var bscConfig = "bsc_config"
        private var bvbConfig = "bvb_config"

        fun getBvbConfig(): String {
            return bvbConfig
        }

        fun getSouthAfricaLocale() : Locale {
            return ENGLISH_SOUTH_AFRICA_LOCALE
        }

        fun getGermanLocale() : Locale {
            return GERMAN_LOCALE
        }
        /**
         * Throws until init has run.
         */
        fun getInstance(): LocaleUtils {
            if (instance != null) {
                return instance!!
            } else {
                throw RuntimeException("LocaleUtils wasn't initialized. Call init(config) in your application class")
            }
        }

        private val ENGLISH_SOUTH_AFRICA_LOCALE = Locale("en", "ZA")
        private val US_LOCALE = Locale.US
        private val GERMAN_LOCALE = Locale.GERMANY
        fun getUkLocale(): Locale {
            return UK_LOCALE
        }

        private val UK_LOCALE = Locale.UK

        private val GERMAN_LOCALE_ALT = Locale.GERMANY

        init {
            ArraySet(listOf(GERMAN_LOCALE_ALT, UK_LOCALE))
        }

        /**
         * This must be called at application start.
         * Initializes the instance.
         * @param config The config name as string
         */
        fun init(config: String) {
            // Each call replaces the instance, discarding the cached locale and localization table
            // of the previous one.
            instance = LocaleUtils(config)
        }


        private var instance: LocaleUtils? = null

    }
}
