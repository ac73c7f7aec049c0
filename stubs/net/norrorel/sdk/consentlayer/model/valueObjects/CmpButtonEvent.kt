/*
 * Stand-in for the consent platform SDK's button events (net.norrorel.sdk.consentlayer.model.valueObjects),
 * outside code: the choices the stand-in consent layer offers.
 */
package net.norrorel.sdk.consentlayer.model.valueObjects

enum class CmpButtonEvent {
    ACCEPT_ALL,
    REJECT_ALL
}
