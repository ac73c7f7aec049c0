/*
 * Groups a user's entity data: the "description" object and the "url" object, which maps onto Urls
 * from the stream package.
 */
package de.lornevex.sdk.model.payloads.twitter

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.stream.payloads.twitter.Urls

data class UserEntities(
    @SerializedName("description")
    private var description: Description,
    @SerializedName("url")
    private var urls: Urls
)
