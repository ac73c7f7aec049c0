/*
 * Writes a bitmap into the shared image collection through MediaStore and reports the outcome with
 * a short toast.
 */
package de.valvator.android.screens.selfie

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import de.valvator.android.R

object StorageUtil {

  fun saveBitmap(bitmap: Bitmap?, context: Context) {
    // A null bitmap returns without any toast.
    if (bitmap == null) return

    // The millisecond timestamp goes into the display name, so separate saves get different names.
    val dateString = System.currentTimeMillis().toString()
    val info = context.resources.getString(R.string.title_selfie_file_name, dateString)

    val contentResolver = context.applicationContext.contentResolver

    // From API 29 onward the primary external volume is addressed explicitly.
    val collection = if (Build.VERSION.SDK_INT >= 29) {
      MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    } else {
      MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }

    val values = ContentValues().apply {
      put(MediaStore.Images.Media.DISPLAY_NAME, info)
    }

    val imageUri = contentResolver.insert(collection, values)

    // A failed insert gives the problem message; a successful insert writes the data and gives the
    // success message.
    val resultMessage = if (imageUri == null) {
      R.string.title_selfie_save_problem
    } else {
      contentResolver.openOutputStream(imageUri).use {
        // Quality 80 of 100 applies to lossy formats, and use closes the stream even if compress
        // throws.
        bitmap.compress(CameraUtil.getCompressFormat(), 80, it)
        it?.flush()
      }
      R.string.title_selfie_save_success
    }

    Toast.makeText(context, resultMessage, Toast.LENGTH_SHORT).show()
  }
}
