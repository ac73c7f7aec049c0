/*
 * Provides selfie filters as LiveData and wraps the GPU image filter tools. Pre-capture filters
 * come from the selfie filter data provider and are mapped to app models. Post-capture filters
 * come from GPUImageFilterTools. initFilterTools hands the tools a context, and the other tool
 * calls go through that same object.
 */
package de.valvator.android.data.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.valvator.android.data.model.selfie.PostSelfieFilter
import de.valvator.android.data.model.selfie.PreSelfieFilter
import de.valvator.android.data.model.selfie.PreSelfieFilterSize
import de.valvator.android.data.model.selfie.PreSelfieFilterType
import de.valvator.android.data.tools.GPUImageFilterTools
import de.galvovio.core.dataprovider.Data
import de.galvovio.core.dataprovider.SelfieFilterData
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class SelfieRepository {

    private val preFilters = MutableLiveData<List<PreSelfieFilter>>()
    private val postFilters = MutableLiveData<List<PostSelfieFilter>>()

    /**
     * Unknown types fall back to EMPTY_FILTER, and unknown sizes map to a null size.
     */
    private fun toPreFilter(filter: SelfieFilterData.SelfieFilter): PreSelfieFilter {
        return PreSelfieFilter(
            filter.url,
            when (filter.type) {
                SelfieFilterData.SelfieFilterType.IMAGE_LOCATION_FILTER -> PreSelfieFilterType.IMAGE_LOCATION_FILTER
                SelfieFilterData.SelfieFilterType.IMAGE_FILTER -> PreSelfieFilterType.IMAGE_FILTER
                SelfieFilterData.SelfieFilterType.LOCATION_FILTER -> PreSelfieFilterType.LOCATION_FILTER
                else -> PreSelfieFilterType.EMPTY_FILTER
            },
            when (filter.size) {
                SelfieFilterData.SelfieFilterSize.FILTER_SIZE_LARGE -> PreSelfieFilterSize.FILTER_SIZE_LARGE
                SelfieFilterData.SelfieFilterSize.FILTER_SIZE_MEDIUM -> PreSelfieFilterSize.FILTER_SIZE_MEDIUM
                SelfieFilterData.SelfieFilterSize.FILTER_SIZE_SMALL -> PreSelfieFilterSize.FILTER_SIZE_SMALL
                else -> null
            },
            filter.imageResId,
            filter.hasImageResource()
        )
    }

    fun createGpuFilter(): GPUImageFilter {
        return GPUImageFilterTools.createFilter()
    }

    fun loadPostFilters(): LiveData<List<PostSelfieFilter>> {
        // postValue delivers asynchronously, so the returned LiveData may not yet hold the list
        // when this method returns.
        postFilters.postValue(GPUImageFilterTools.getPostSelfieFilters())

        return postFilters
    }

    fun loadPreFilters(): LiveData<List<PreSelfieFilter>> {
        // Empty filters are only kept when there is no more than one filter
        preFilters.postValue((Data.getSelfieFilter().getFilters().map { toPreFilter(it) }).let {
            // Example: [EMPTY, IMAGE] becomes [IMAGE], while a lone [EMPTY] stays, so a
            // single-entry list is never emptied; a list made only of several empty filters, such
            // as [EMPTY, EMPTY], becomes empty.
            if (it.size > 1) {
                it.filter { filter -> filter.preSelfieFilterType != PreSelfieFilterType.EMPTY_FILTER }
            } else {
                it
            }
        })

        return preFilters
    }

    fun initFilterTools(context: Context) {
        GPUImageFilterTools.initialize(context)
    }

    fun isFilterActive(filter: GPUImageFilter?): Boolean {
        // A null filter counts as inactive; otherwise the tools decide.
        return filter?.run {
            GPUImageFilterTools.isFilterActive(this)
        } ?: false
    }

}
