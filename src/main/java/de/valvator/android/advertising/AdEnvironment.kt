/*
 * Lists the two ad environments that placement mappings can be selected for.
 */
package de.valvator.android.advertising

enum class AdEnvironment {
    DEBUG, PRODUCTION
}
