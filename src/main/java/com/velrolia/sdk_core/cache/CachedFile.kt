/*
 * Holds a cached file's bytes with its MIME type and optional encoding.
 */
package com.velrolia.sdk_core.cache

class CachedFile internal constructor(val mimeType: String, val encoding: String?, val data: ByteArray)
