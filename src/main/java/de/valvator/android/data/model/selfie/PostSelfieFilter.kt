package de.valvator.android.data.model.selfie

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/**
 * Data-class equality compares both filterName and filter.
 */
data class PostSelfieFilter(
    /**
     * The filter's name.
     */
    val filterName: String,

    /**
     * The [GPUImageFilter] that should be applied to a selfie
     */
    val filter: GPUImageFilter
)
