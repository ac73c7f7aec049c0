/*
 * A poll's state, pending, open or closed, read from the lower-case JSON names.
 */
package de.lornevex.sdk.model.payloads.poll

import com.google.gson.annotations.SerializedName

enum class PollStatus {
    @SerializedName("pending") PENDING,
    @SerializedName("open") OPEN,
    @SerializedName("closed") CLOSED
}
