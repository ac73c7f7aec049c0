/*
 * Pushwize exception for communication failures. It can carry a response code, which stays null
 * when a constructor without one is used.
 */
package com.welvelin.pushwize.client.android

class PushwizeCommunicationException : PushwizeException {

    var responseCode: Int? = null

    constructor(message: String) : super(message) {}

    constructor(message: String, cause: Throwable) : super(message, cause) {}

    constructor(message: String, responseCode: Int?) : super(message) {
        this.responseCode = responseCode
    }

    constructor(message: String, responseCode: Int?, cause: Throwable) : super(message, cause) {
        this.responseCode = responseCode
    }

}
