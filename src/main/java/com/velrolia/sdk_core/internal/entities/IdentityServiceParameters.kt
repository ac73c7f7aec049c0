/*
 * Holds a client id and secret that only this class can assign.
 */
package com.velrolia.sdk_core.internal.entities

class IdentityServiceParameters {
    var clientId: String? = null
        private set
    var clientSecret: String? = null
        private set
}
