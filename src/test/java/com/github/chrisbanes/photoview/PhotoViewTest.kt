package com.github.chrisbanes.photoview

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PhotoViewTest {

    private lateinit var view: PhotoView

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        view = PhotoView(context)
        view.setImageDrawable(BitmapDrawable(context.resources, Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888)))
        view.layout(0, 0, 1000, 1000)
    }

    private fun matrixValue(index: Int) = FloatArray(9).also { view.imageMatrix.getValues(it) }[index]

    private fun touch(time: Long, action: Int, vararg points: Pair<Float, Float>) {
        val down = start
        val properties = Array(points.size) { i -> MotionEvent.PointerProperties().apply { id = i; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(points.size) { i -> MotionEvent.PointerCoords().apply { x = points[i].first; y = points[i].second; pressure = 1f; size = 1f } }
        val event = MotionEvent.obtain(down, down + time, action, points.size, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    private val start = SystemClock.uptimeMillis()

    @Test
    fun doubleTapZoomsInAtThePointAndBackOut() {
        // The 500 px image is fitted into the 1000 px view at twice its size.
        assertEquals(2f, matrixValue(Matrix.MSCALE_X), 0.001f)
        val tap = 250f to 250f
        touch(0, MotionEvent.ACTION_DOWN, tap)
        touch(50, MotionEvent.ACTION_UP, tap)
        touch(150, MotionEvent.ACTION_DOWN, tap)
        touch(200, MotionEvent.ACTION_UP, tap)
        // Three times the fit, with the tapped point staying under the finger: 250 - 3 * 250.
        assertEquals(6f, matrixValue(Matrix.MSCALE_X), 0.001f)
        assertEquals(-500f, matrixValue(Matrix.MTRANS_X), 0.001f)

        touch(600, MotionEvent.ACTION_DOWN, tap)
        touch(650, MotionEvent.ACTION_UP, tap)
        touch(750, MotionEvent.ACTION_DOWN, tap)
        touch(800, MotionEvent.ACTION_UP, tap)
        assertEquals(2f, matrixValue(Matrix.MSCALE_X), 0.001f)
        assertEquals(0f, matrixValue(Matrix.MTRANS_X), 0.001f)
    }

    @Test
    fun pinchScalesByTheSpreadOfTheFingersUpToTheMaximum() {
        touch(0, MotionEvent.ACTION_DOWN, 400f to 500f)
        touch(10, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400f to 500f, 600f to 500f)
        // The gesture starts once the fingers have spread; from there a span of 400 to 600 scales by 1.5.
        touch(20, MotionEvent.ACTION_MOVE, 300f to 500f, 700f to 500f)
        touch(30, MotionEvent.ACTION_MOVE, 200f to 500f, 800f to 500f)
        assertEquals(3f, matrixValue(Matrix.MSCALE_X), 0.001f)

        // Spreading on stops at three times the fit.
        touch(40, MotionEvent.ACTION_MOVE, 0f to 500f, 1000f to 500f)
        touch(50, MotionEvent.ACTION_MOVE, -500f to 500f, 1500f to 500f)
        assertEquals(6f, matrixValue(Matrix.MSCALE_X), 0.001f)
    }
}
