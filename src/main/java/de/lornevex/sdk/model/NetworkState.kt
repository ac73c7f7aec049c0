/*
 * Pairs a request Status with an optional message, and offers shared success and running
 * instances.
 */
package de.lornevex.sdk.model

/** MARK:- Network State Class **/
data class NetworkState(
    val status: Status,
    val msg: String? = null
) {
    companion object {
        val SUCCESS = NetworkState(status = Status.SUCCESS)
        val RUNNING = NetworkState(status = Status.RUNNING)
    }
}
