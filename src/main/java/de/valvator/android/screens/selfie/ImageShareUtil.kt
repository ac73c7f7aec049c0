/*
 * Writes a bitmap as a JPEG into a fixed file in the app cache and offers it to other apps through
 * a send intent. shareImage calls saveBitmapToCache first and sends nothing if saving failed.
 */
package de.valvator.android.screens.selfie

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap

import androidx.core.content.FileProvider

import de.valvator.android.R
import de.galvovio.core.util.L

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImageShareUtil {

    private fun saveBitmapToCache(bitmap: Bitmap?, activity: Activity): File? {

        try {
            // first save the image (unencrypted) temporarily
            val externalFile = File(activity.cacheDir, activity.getString(R.string.croppedDirName))
            // Directory and file names come from string resources, so every share reuses the same
            // path and overwrites the last file.
            val selfieStorage = File(externalFile, activity.getString(R.string.croppedName))

            if(!externalFile.exists()) {
                externalFile.mkdirs()
            }

            // replace any older version
            if (selfieStorage.exists())
                selfieStorage.delete()

            // compress image for storage
            FileOutputStream(selfieStorage).use { fileOut ->
                bitmap?.compress(CameraUtil.getCompressFormat(), 80, fileOut)
                fileOut.flush()
            }

            return selfieStorage
        }
        catch (e: IOException){
            L.error(e.message)
            // Returning null makes shareImage skip sending.
            return null
        }
    }

    fun shareImage(bitmap: Bitmap?, activity: Activity) {

        saveBitmapToCache(bitmap, activity)?.let {
            // The authority is the package name plus .fileprovider and must match a FileProvider
            // that covers this cache path; otherwise getUriForFile throws.
            val contentUri = FileProvider.getUriForFile(activity,
                activity.packageName + ".fileprovider", it)

            val share = Intent(Intent.ACTION_SEND)

            share.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            share.putExtra(Intent.EXTRA_STREAM, contentUri)
            share.type = "image/jpg"
            activity.startActivity(share)
        }
    }
}
