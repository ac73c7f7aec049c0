package de.valvator.android.screens.selfie

import android.Manifest
import android.app.ActivityManager
import android.content.ContentUris
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.location.Location
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import de.galvovio.core.EbApplication
import de.galvovio.core.dataprovider.Data
import de.valvator.android.AppHarness
import de.valvator.android.AppHarness.currentFragment
import de.valvator.android.AppHarness.findViewsOf
import de.valvator.android.AppHarness.navController
import de.valvator.android.R
import de.valvator.android.StartMain
import de.valvator.android.data.model.selfie.PreSelfieFilter
import de.valvator.android.data.model.selfie.PreSelfieFilterType
import de.valvator.android.screens.geolocation.GeoLocationViewModel
import io.fotoapparat.result.BitmapPhoto
import io.fotoapparat.view.CameraView
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import jp.co.cyberagent.android.gpuimage.GPUImageView
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics

/**
 * The selfie screen in the started app: the club's distance frame shows how far the device is from the stadium, a
 * photo is taken through the camera stand-in with the frame drawn on it and saved to the device's pictures. (The
 * colour filters after the photo render through OpenGL, which Robolectric doesn't have.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartMain.StartApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelfieFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun stopServers() = AppHarness.closeServers()

    private fun camera(id: String, facing: Int) {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        Shadow.extract<ShadowCameraCharacteristics>(characteristics).set(CameraCharacteristics.LENS_FACING, facing)
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera(id, characteristics)
    }

    /** A plain activity under the app theme, for the screen's views on their own. */
    private fun activity(): FragmentActivity {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    @Test
    fun selfieWithDistanceFrameIsSaved() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        camera("0", CameraCharacteristics.LENS_FACING_BACK)
        camera("1", CameraCharacteristics.LENS_FACING_FRONT)
        val main = AppHarness.launchMain().get()
        // a device with OpenGL ES 2 (the selfie preview is a GPUImageView)
        shadowOf(main.getSystemService(ActivityManager::class.java))
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        // the selfie frames come from the club's files, which load when first asked for
        Data.getSelfieFilter().filters
        AppHarness.runUntil(10_000) { Data.getSelfieFilter().filters.takeIf { it.size > 1 } }
        // nothing in the app navigates here (see the report): the screen is a destination of the main graph
        main.navController.navigate(R.id.selfieFragment)
        AppHarness.runFor(2_000)
        val root = (main.currentFragment as SelfieFragment).requireView()

        // the device's location as the fused provider's callback posts it: about 111 km north of the stadium, then
        // a few metres from it
        val location = ViewModelProvider(main)[GeoLocationViewModel::class.java].getLocation() as MutableLiveData<Location?>
        val stadium = EbApplication.getInstance().clubConfiguration
        val distance = { root.findViewsOf(SelfieFilterView::class.java).first().findViewById<TextView>(R.id.filterDistance).text.toString() }
        location.postValue(Location("fused").apply { latitude = stadium.latitude + 1.0; longitude = stadium.longitude })
        AppHarness.runFor(1_000)
        assertEquals("111", distance())
        location.postValue(Location("fused").apply { latitude = stadium.latitude + 0.0001; longitude = stadium.longitude })
        AppHarness.runFor(1_000)
        assertEquals("0", distance())

        root.findViewById<View>(R.id.clickSelfieBtn).performClick()
        val preview = root.findViewById<GPUImageView>(R.id.selfieImageView)
        assertNotNull(AppHarness.runUntil(5_000) { preview.takeIf { it.visibility == View.VISIBLE } })

        // the bytes the media store's file gets (Robolectric's fake media store can't close a real file on Java 17)
        val collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val file = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(collection, 1), file)
        root.findViewById<View>(R.id.saveSelfieBtn).performClick()
        val columns = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME)
        app.contentResolver.query(collection, columns, null, null, null)!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(1L, it.getLong(0))
            assertTrue(it.getString(1), it.getString(1).matches(Regex("Selfie_\\d+\\.jpg")))
        }
        val photo = BitmapFactory.decodeByteArray(file.toByteArray(), 0, file.size())
        // the stand-in camera's photo is plain grey: the distance frame drawn on it leaves other pixels
        val pixels = IntArray(photo.width * photo.height).also { photo.getPixels(it, 0, photo.width, 0, 0, photo.width, photo.height) }
        assertTrue(pixels.any { abs(Color.red(it) - Color.red(Color.GRAY)) > 60 })
    }

    /** A club without selfie frames: the photo is left as taken (was NullPointerException: no page to draw with). */
    @Test
    fun photoWithoutFramesIsLeftAsTaken() {
        val activity = activity()
        shadowOf(activity.getSystemService(ActivityManager::class.java))
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        val container = activity.layoutInflater.inflate(R.layout.fragment_selfie, null)
            .findViewById<SelfieFiltersContainer>(R.id.selfieFiltersContainer)
        // the screen hands the container the club's frames, here none, and draws the frame on each photo
        container.setFilters(emptyList())
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        container.renderFilter(photo)
        assertEquals(Color.GRAY, photo.getPixel(20, 15))
    }

    /** An immutable upright photo is cropped to the preview (was "cannot use a recycled source in createBitmap"). */
    @Test
    fun immutableUprightPhotoIsCropped() {
        val activity = activity()
        // turning the photo by 0 degrees gives back the immutable photo itself, which the crop still reads
        val photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, false)
        val preview = CameraView(activity).apply { layout(0, 0, 300, 300) }
        val cropped = CameraUtil(activity).processPhoto(BitmapPhoto(photo, 0), preview, isMirrored = false)!!
        assertEquals(listOf(300, 300), listOf(cropped.width, cropped.height))
        assertFalse(cropped.isRecycled)
    }

    /** A loaded frame the pager binds again (as after each move of the device) is still drawn (was not: not ready). */
    @Test
    fun loadedFrameSetAgainIsStillDrawn() {
        val activity = activity()
        // the frame's image: a black picture on this machine
        val picture = folder.newFile("frame.png").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
        val frame = PreSelfieFilter(picture.path, PreSelfieFilterType.IMAGE_FILTER, null, null, false)
        val page = activity.layoutInflater.inflate(R.layout.view_selfie_filter_screen, null) as SelfieFilterView
        activity.setContentView(page)
        page.setFilter(frame)
        assertNotNull(AppHarness.runUntil(5_000) { page.takeIf { it.isReady() } })
        page.setFilter(frame)
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        page.drawFilter(photo)
        assertEquals(Color.BLACK, photo.getPixel(20, 15))
    }
}
