/*
 * Declares a class whose private constructor allows no instances from outside it.
 */
package de.lornevex.sdk.paging

class DefaultPagingConfig private constructor()
