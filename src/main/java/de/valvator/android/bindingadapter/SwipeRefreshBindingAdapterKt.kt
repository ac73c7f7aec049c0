/*
 * Adapters that style a SwipeRefreshLayout and drive its spinner from bound values.
 */
@file:JvmName("SwipeRefreshBindingAdapterKt")

package de.valvator.android.bindingadapter

import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.valvator.android.R

@BindingAdapter("bvbColorScheme")
fun setBvbColorScheme(swipeRefreshLayout: SwipeRefreshLayout, hasBvbColorScheme: Boolean?) {
    // Any non-null value, false included, applies the white background and the yellow_dark spinner
    // colour.
    if (hasBvbColorScheme != null) {
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white)
        swipeRefreshLayout.setColorSchemeResources(R.color.yellow_dark)
    }
}

@BindingAdapter("refreshing")
fun setRefreshing(swipeRefreshLayout: SwipeRefreshLayout, isRefreshing: Boolean?) {
    // A null leaves the spinner in its current state.
    if(isRefreshing == null) return
    swipeRefreshLayout.isRefreshing = isRefreshing
}
