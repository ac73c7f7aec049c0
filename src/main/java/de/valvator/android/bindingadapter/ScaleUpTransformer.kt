/*
 * A Glide bitmap transformation that widens bitmaps narrower than 1080 pixels and passes wider
 * ones through unchanged, ignoring outWidth and outHeight.
 */
package de.valvator.android.bindingadapter

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

internal class ScaleUpTransformer : BitmapTransformation() {

    // Scales bitmaps narrower than MAX_WIDTH up to that width, keeping the aspect ratio.
    override fun transform(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        var result = source
        if (source.width < MAX_WIDTH) {
            // Integer division keeps the aspect ratio, for example 540x300 becomes 1080x600.
            val newHeight = (MAX_WIDTH * source.height) / source.width
            result = Bitmap.createScaledBitmap(
                source,
                MAX_WIDTH,
                newHeight,
                false
            )
        }
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key holds only the target width, so changing MAX_WIDTH changes this transformation's
        // disk cache key.
        messageDigest.update(ID.toByteArray())
    }

    companion object {
        private const val MAX_WIDTH = 1080
        private const val ID = "WIDTH=$MAX_WIDTH"
    }

}
