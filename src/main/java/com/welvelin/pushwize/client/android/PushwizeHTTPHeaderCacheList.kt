package com.welvelin.pushwize.client.android

/**
 * The stored header caches, one for each URL.
 */
class PushwizeHTTPHeaderCacheList : ArrayList<PushwizeHTTPHeaderCache>()
