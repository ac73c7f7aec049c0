/*
 * Stand-in for the consent platform SDK's error kinds (net.norrorel.sdk.common.CmpError), outside code.
 */
package net.norrorel.sdk.common

enum class CmpError {
    ConsentLayerError
}
