/*
 * Downloads an image from a URL and decodes it into a bitmap sized for a notification's big
 * picture. The whole stream is read into a byte array first. getOptionsForBitmap decodes only the
 * bounds of those bytes to choose a power-of-two sample size. The full decode then uses that
 * sample size.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.util.TypedValue

import java.io.IOException

object PushwizeImageUtil {
    @JvmStatic
    fun getBigPictureBitmapFromUrl(context: Context, imageUrl: String): Bitmap? {
        return try {
            PushwizeIOUtil.getInputStream(imageUrl).use { inputStream ->
                val data = PushwizeIOUtil.getBytesFromStream(inputStream)
                val options = getOptionsForBitmap(context, data, BIG_PICTURE_IMAGE_SIZE)
                BitmapFactory.decodeByteArray(data, 0, data.size, options)
            }
        } catch (e: IOException) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.e("Pushwize", "Failed to download and process image for notification", e)
            }
            // Any IOException makes the caller get null instead of an exception, and it is logged
            // only when PushwizeLog.LOG_ENABLED is set.
            null
        }
    }

    private fun getOptionsForBitmap(
        context: Context,
        input: ByteArray,
        size: Float
    ): BitmapFactory.Options {
        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeByteArray(input, 0, input.size, options)

        val metrics = context.resources.displayMetrics
        val pixelSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            size,
            metrics
        ).toInt()

        // Calculate inSampleSize
        var inSampleSize = 1

        // Doubles the sample size only while both halved dimensions still reach the target. For
        // example, 4000x3000 with a 900px target gives 2: 2000 and 1500 pass, then 1000 passes but
        // 750 fails.
        while (options.outWidth / inSampleSize / 2 >= pixelSize &&
            options.outHeight / inSampleSize / 2 >= pixelSize)
        {
            inSampleSize *= 2
        }

        // A fresh Options leaves inJustDecodeBounds false, so the next decode produces pixels.
        return BitmapFactory.Options().apply {
            this.inSampleSize = inSampleSize
        }
    }

    private const val BIG_PICTURE_IMAGE_SIZE = 450f
}
