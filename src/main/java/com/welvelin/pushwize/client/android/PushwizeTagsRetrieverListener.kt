package com.welvelin.pushwize.client.android

/**
 * Receives the tags that the Pushwize server holds for the device.
 */
interface PushwizeTagsRetrieverListener : PushwizeListener<Set<String>>
