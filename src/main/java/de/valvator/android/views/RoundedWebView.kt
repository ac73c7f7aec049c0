/*
 * A WebView whose outline is a rectangle with 4 dp rounded corners, so elevation shadows and any
 * clipping to the outline follow the rounded shape. The outline provider is rebuilt on every size
 * change so that it uses the new width and height.
 */
package de.valvator.android.views

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.webkit.WebView
import de.valvator.android.extensions.dpToPx

class RoundedWebView protected constructor() : WebView(null) {

    companion object

    private fun getShadowProvider(): ViewOutlineProvider {
        return object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val viewWidth = view.width
                val viewHeight = view.height
                // The outline covers the full view bounds, with the corner radius converted from 4
                // dp to pixels using the view's context.
                outline.setRoundRect(
                    0,
                    0,
                    viewWidth,
                    viewHeight,
                    4f.dpToPx(context)
                )
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, ow: Int, oh: Int) {
        super.onSizeChanged(w, h, ow, oh)
        outlineProvider = getShadowProvider()
    }
}
