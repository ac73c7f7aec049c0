// Stand-in for Fotoapparat (io.fotoapparat), which no registry serves. The camera is a device: this plain stand-in
// reads the lenses and flash from the device, shows a plain preview and takes a plain photo.
package io.fotoapparat.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

/** Shows the camera preview: a plain fill while the camera runs, in a colour per lens. */
class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    internal fun showPreview(color: Int) = setBackgroundColor(color)

    internal fun hidePreview() = setBackgroundColor(Color.BLACK)
}
