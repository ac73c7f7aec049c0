package de.valvator.android.data.tools

import android.content.Context
import de.galvovio.core.EbApplication
import de.valvator.android.R
import de.valvator.android.data.model.selfie.PostSelfieFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter

/**
 * The GPUImage filters a selfie can get once it is taken. The plain [GPUImageFilter] leaves the
 * picture as it is, so only the others count as active. The filters' names are string resources, read
 * through the application until [initialize] hands in a context (the selfie screen lists them first).
 */
object GPUImageFilterTools {

    private var context: Context = EbApplication.getInstance()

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
