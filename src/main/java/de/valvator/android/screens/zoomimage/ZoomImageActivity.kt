/*
 * Shows a ZoomImageFragment built from the navigation arguments' URL list and selected URL.
 */
package de.valvator.android.screens.zoomimage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.navArgs
import de.valvator.android.R

class ZoomImageActivity : AppCompatActivity() {
    private val args: ZoomImageActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zoom_image)
        // Skipped on recreation, because the fragment manager then restores the existing fragment
        // with its saved position, and replacing it would reset the selection.
        if (savedInstanceState == null) {
            val fragment = ZoomImageFragment.newInstance(
                args.imageUrls.toCollection(ArrayList()),
                args.selectedImageUrl)
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit()
        }
    }
}
