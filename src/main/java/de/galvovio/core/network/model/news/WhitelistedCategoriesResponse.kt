/*
 * Gson fills the category list from the JSON "data" key, and getData returns that list, or an
 * empty list when the key is absent.
 */
package de.galvovio.core.network.model.news

import com.google.gson.annotations.SerializedName

import de.galvovio.core.network.IBackendResponse

class WhitelistedCategoriesResponse : IBackendResponse<List<WhitelistedCategory>> {
    @SerializedName("data")
    private var categories: @JvmSuppressWildcards List<WhitelistedCategory> = ArrayList()

    override fun getData(): List<WhitelistedCategory> = categories
}
