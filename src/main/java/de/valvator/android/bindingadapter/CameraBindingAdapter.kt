/*
 * Runs a bitmap through a GPUImage filter and shows the filtered result in the ImageView; a null
 * bitmap leaves the current image unchanged.
 */
package de.valvator.android.bindingadapter

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

@BindingAdapter("filter", "bitmap")
fun ImageView.setFilteredBitmap(filter: GPUImageFilter?, bitmap: Bitmap?) {
    if (bitmap != null) {
        val gpuImage = GPUImage(this.context)
        gpuImage.setFilter(filter)
        val filtered = gpuImage.getBitmapWithFilterApplied(bitmap)
        this.setImageBitmap(filtered)
    }
}
