package de.valvator.android.data.tools

import android.content.Context
import de.valvator.android.R
import de.valvator.android.data.model.selfie.PostSelfieFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter

/**
 * The GPUImage filters a selfie can get once it is taken. The plain [GPUImageFilter] leaves the
 * picture as it is, so only the others count as active. [initialize] must run before the filters are
 * listed, since their names are string resources.
 */
object GPUImageFilterTools {

    private lateinit var context: Context

    fun initialize(context: Context) {
        this.context = context.applicationContext
    }

    fun createFilter(): GPUImageFilter = GPUImageFilter()

    fun getPostSelfieFilters(): List<PostSelfieFilter> = listOf(
        PostSelfieFilter(context.getString(R.string.selfie_filter_original), createFilter()),
        PostSelfieFilter(context.getString(R.string.selfie_filter_black_white), GPUImageGrayscaleFilter()),
        PostSelfieFilter(context.getString(R.string.selfie_filter_sepia), GPUImageSepiaToneFilter())
    )

    fun isFilterActive(filter: GPUImageFilter): Boolean = filter.javaClass != GPUImageFilter::class.java
}
