package com.velrolia.sdk_core.internal

/**
 * Declares no members, so it fixes no request contract by itself.
 */
interface SDKHttpClient
