package com.welvelin.pushwize.client.android

/**
 * The service that the notification's action and delete intents start to report their statistic.
 */
internal class PushwizePushHandlerStatisticsIntentService : PushwizeDeliveryStatisticsIntentService()
