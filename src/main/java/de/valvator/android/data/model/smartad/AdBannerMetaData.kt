/*
 * Wraps one Ad object that Gson reads from the JSON key "ad".
 */
package de.valvator.android.data.model.smartad

import com.google.gson.annotations.SerializedName
import de.valvator.android.network.smartad.model.Ad

data class AdBannerMetaData(
    @SerializedName("ad")
    val ad: Ad
)
