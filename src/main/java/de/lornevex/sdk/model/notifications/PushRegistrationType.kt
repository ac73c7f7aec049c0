/*
 * The push service a registration is for; Gson writes it as "gcm".
 */
package de.lornevex.sdk.model.notifications

import com.google.gson.annotations.SerializedName

enum class PushRegistrationType {
    @SerializedName("gcm") GCM
}
