/*
 * An exception with an optional message and underlying cause.
 */
package com.velrolia.sdk_core.cache

class CacheException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
