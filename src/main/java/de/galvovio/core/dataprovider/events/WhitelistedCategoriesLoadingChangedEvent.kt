/*
 * Stateless marker that WhitelistedCategoriesData raises when its loading state changes.
 */
package de.galvovio.core.dataprovider.events

class WhitelistedCategoriesLoadingChangedEvent
