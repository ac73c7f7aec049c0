/*
 * Cloud messaging exception signalling an unavailable service, built from a message only.
 */
package com.welvelin.pushwize.client.android

class PushwizeCloudServiceUnavailableException(errorMessage: String) : PushwizeCloudMessagingException(errorMessage)
