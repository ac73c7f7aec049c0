// Stand-in for Fotoapparat (io.fotoapparat), which no registry serves. The camera is a device: this plain stand-in
// reads the lenses and flash from the device, shows a plain preview and takes a plain photo.
package io.fotoapparat.result

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import io.fotoapparat.parameter.Resolution
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

/** A photo as a bitmap, and the clockwise rotation that shows it upright. */
class BitmapPhoto(@JvmField val bitmap: Bitmap, @JvmField val rotationDegrees: Int)

/** Called on the main thread with the result, or null when it failed. */
interface WhenDoneListener<T> {
    fun whenDone(it: T?)
}

/** A result that the camera's worker thread makes; callbacks run on the main thread. */
class PendingResult<T> internal constructor(private val future: Future<T>, private val executor: ExecutorService) {

    /** A result made from this one on the worker thread. */
    fun <R> transform(transformer: (T) -> R): PendingResult<R> =
        PendingResult(executor.submit<R> { transformer(future.get()) }, executor)

    fun whenAvailable(callback: (T?) -> Unit) {
        executor.execute {
            val result = try {
                future.get()
            } catch (e: ExecutionException) {
                null
            }
            Handler(Looper.getMainLooper()).post { callback(result) }
        }
    }

    fun whenDone(listener: WhenDoneListener<T>) = whenAvailable { listener.whenDone(it) }
}

/** A photo just taken: its size and how to draw it. */
class PhotoResult internal constructor(
    private val resolution: Resolution,
    private val draw: (Bitmap) -> Unit,
    private val executor: ExecutorService
) {
    /** The photo as a bitmap of the size the transformer makes of the photo's size. */
    fun toBitmap(transformer: (Resolution) -> Resolution): PendingResult<BitmapPhoto> =
        PendingResult(executor.submit<BitmapPhoto> {
            val size = transformer(resolution)
            val bitmap = Bitmap.createBitmap(maxOf(1, size.width), maxOf(1, size.height), Bitmap.Config.ARGB_8888)
            draw(bitmap)
            BitmapPhoto(bitmap, 0)
        }, executor)
}
