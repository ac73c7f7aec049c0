package de.lornevex.sdk

/**
 * Implemented by [Lornevex].
 */
interface PublicApiLiveData
