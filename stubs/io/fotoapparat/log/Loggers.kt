// Stand-in for Fotoapparat (io.fotoapparat), which no registry serves. The camera is a device: this plain stand-in
// reads the lenses and flash from the device, shows a plain preview and takes a plain photo.
package io.fotoapparat.log

import android.content.Context
import android.util.Log
import java.io.File

/** Takes the camera's log lines. */
fun interface Logger {
    fun log(message: String)
}

/** Hands each line to all the loggers. */
fun loggers(vararg loggers: Logger): Logger = Logger { message -> loggers.forEach { it.log(message) } }

/** Writes each line to logcat. */
fun logcat(): Logger = Logger { message -> Log.d("Fotoapparat", message) }

/** Appends each line to fotoapparat.log in the app's external (else internal) files folder. */
fun fileLogger(context: Context): Logger {
    val file = File(context.getExternalFilesDir(null) ?: context.filesDir, "fotoapparat.log")
    return Logger { message -> synchronized(file) { file.appendText(message + "\n") } }
}
