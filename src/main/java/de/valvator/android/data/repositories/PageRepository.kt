/*
 * Each call returns a new LiveData for the page with the given handle. It gives the
 * NetworkBoundResourceLornevexLiveData base a Lornevex.getPage call and a PageConverter mapping
 * from the SDK page to the app's Page model.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.NetworkBoundResourceLornevexLiveData
import de.valvator.android.data.model.Page
import de.valvator.android.data.repositories.converters.PageConverter
import de.lornevex.sdk.Lornevex
import de.lornevex.sdk.model.pages.Page as ResponsePage

object PageRepository {
    fun getPage(handle: String) = object : NetworkBoundResourceLornevexLiveData<Page, ResponsePage>() {
        override fun createCall() = Lornevex.getPage(handle)
        override fun processResponse(item: ResponsePage) = PageConverter.convert(item)
    }.asLiveData()
}
