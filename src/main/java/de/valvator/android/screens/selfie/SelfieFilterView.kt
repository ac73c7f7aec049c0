/*
 * Shows one pre-selfie filter as an overlay page: an image fetched with Glide or taken from a
 * bundled fallback, and, for location filters, a corner box that shows a distance value. setFilter
 * is the entry point. It stores the filter, starts the image load only for a new filter, and
 * refreshes the location box, whose dimensions come from the filter's size class. A LoadingState
 * field tracks the single image request so isReady can tell whether drawFilter may copy the image.
 * drawFilter then paints the same overlay onto a captured selfie bitmap, scaling from view
 * coordinates to bitmap pixels.
 */
package de.valvator.android.screens.selfie

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import de.valvator.android.R
import de.valvator.android.common.AppPermissionsUtil
import de.valvator.android.data.model.selfie.PreSelfieFilter
import de.valvator.android.data.model.selfie.PreSelfieFilterSize
import de.valvator.android.extensions.distanceToStadium
import de.galvovio.core.util.L
import kotlin.math.max
import kotlin.math.min

@SuppressLint("ViewConstructor")
class SelfieFilterView @JvmOverloads constructor(
  context: Context?,
  attrs: AttributeSet?,
): FrameLayout(context!!, attrs) {

  /**
   * Moves from INIT to LOADING when a Glide request starts, then to LOADED or FAILED from the
   * request listener; setFilter puts it back to INIT for a new filter.
   */
  private enum class LoadingState {
    INIT, LOADING, LOADED, FAILED
  }

  /**
   * Set only by setFilter; markFailed, applyFilterSize, isReady and drawFilter dereference it with
   * !!, so they throw if called before the first setFilter.
   */
  private var selfieFilter: PreSelfieFilter? = null
  private var loadingState: LoadingState = LoadingState.INIT

  override fun onFinishInflate() {
    super.onFinishInflate()
  }

  private fun updateImage(filter: PreSelfieFilter) {
    val hasImage = filter.preSelfieFilterType.hasImage()
    val hasLocation = filter.preSelfieFilterType.hasLocation()
    val hasLocationPermission = AppPermissionsUtil.hasLocationPermission(context)

    // The image is shown for image filters unless the filter also needs location and permission is
    // missing; for example, an image-plus-location filter without permission hides the image
    // entirely.
    if (hasImage && (!hasLocation || hasLocationPermission)) {
      findViewById<ImageView>(R.id.mainImage).visibility = View.VISIBLE
      val imageUrl = filter.imageUrl
      // With no URL, the fallback resource is set directly and loadingState stays INIT; isReady
      // still reports true through hasFallbackImageResource.
      if (TextUtils.isEmpty(imageUrl)) {
        if (filter.hasFallbackImageResource) {
          val fallbackImageResource = filter.fallbackImageResource!!
          findViewById<ImageView>(R.id.mainImage).setImageResource(fallbackImageResource)
        } else {
          markFailed()
        }
      } else {
        // Only one request is made per filter: a call while LOADING, LOADED or FAILED returns
        // without reloading until setFilter resets the state.
        if (loadingState != LoadingState.INIT) {
          return
        } else {
          L.log("$loadingState              $imageUrl")
        }
        loadingState = LoadingState.LOADING
        var glideOptions = RequestOptions.priorityOf(Priority.HIGH)
        val glideRequest = Glide
          .with(this)
          .load(imageUrl)
        // The fallback resource also serves as the placeholder shown while the remote image loads.
        if (filter.hasFallbackImageResource) {
          glideOptions = glideOptions.placeholder(filter.fallbackImageResource!!)
        }
        glideRequest
          .apply(glideOptions)
          .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
              e: GlideException?,
              model: Any?,
              target: Target<Drawable>,
              isFirstResource: Boolean
            ): Boolean {
              markFailed()
              // Returning false lets Glide go on and update the ImageView itself, so both
              // callbacks only record the state.
              return false
            }

            override fun onResourceReady(
              resource: Drawable,
              model: Any,
              target: Target<Drawable>?,
              dataSource: DataSource,
              isFirstResource: Boolean
            ): Boolean {
              markLoaded()
              return false
            }
          })
          .into(findViewById<ImageView>(R.id.mainImage))
      }
    } else {
      findViewById<ImageView>(R.id.mainImage).visibility = View.GONE
    }
  }

  private fun markFailed() {
    loadingState = LoadingState.FAILED
    // The failure label appears only when there is no fallback image.
    if (!selfieFilter!!.hasFallbackImageResource) {
      findViewById<TextView>(R.id.failLabel).visibility = View.VISIBLE
    }
  }

  private fun markLoaded() {
    loadingState = LoadingState.LOADED
    // Hides a label that an earlier failure on this view may have left visible.
    findViewById<TextView>(R.id.failLabel).visibility = View.GONE
  }

  private fun updateLocation(filter: PreSelfieFilter) {
    if (filter.location != null) {
      // The extension's result divided by 1000 becomes the label text, with no unit or rounding
      // added here.
      val distanceToStadiumKm = filter.location!!.distanceToStadium() / 1000
      findViewById<TextView>(R.id.filterDistance).text = "$distanceToStadiumKm"
    } else {
      // A filter without a location shows a fixed symbol instead of a number.
      findViewById<TextView>(R.id.filterDistance).text = "\u221E"
    }
    // Size dimens are reapplied after every location update, so the box keeps its size class.
    applyFilterSize()
  }

  private fun updateLocationVisibility(filter: PreSelfieFilter) {
    if (!filter.preSelfieFilterType.hasLocation()) {
      // INVISIBLE, unlike GONE, keeps the box's space in the layout.
      findViewById<LinearLayout>(R.id.locationFilterTopRight).visibility = View.INVISIBLE
    } else {
      updateLocation(filter)
      findViewById<LinearLayout>(R.id.locationFilterTopRight).visibility = View.VISIBLE
    }
  }

  private fun applyFilterSize() {
    // A filter with no size class keeps the layout's own dimensions; the else branch below does
    // the same for any other enum value.
    if (selfieFilter!!.preSelfieFilterSize == null) {
      return
    }

    val containerSizePixelId: Int
    val distanceFontSizePixelId: Int
    val labelsFontSizePixelId: Int
    when (selfieFilter!!.preSelfieFilterSize) {
      PreSelfieFilterSize.FILTER_SIZE_SMALL -> {
        containerSizePixelId = R.dimen.pre_selfie_filter_size_small
        distanceFontSizePixelId = R.dimen.font_size_watermark_small_distance
        labelsFontSizePixelId = R.dimen.font_size_watermark_small_labels
      }
      PreSelfieFilterSize.FILTER_SIZE_MEDIUM -> {
        containerSizePixelId = R.dimen.pre_selfie_filter_size_medium
        distanceFontSizePixelId = R.dimen.font_size_watermark_medium_distance
        labelsFontSizePixelId = R.dimen.font_size_watermark_medium_labels
      }
      PreSelfieFilterSize.FILTER_SIZE_LARGE -> {
        containerSizePixelId = R.dimen.pre_selfie_filter_size_large
        distanceFontSizePixelId = R.dimen.font_size_watermark_large_distance
        labelsFontSizePixelId = R.dimen.font_size_watermark_large_labels
      }
      else -> { return }
    }

    // Example: FILTER_SIZE_SMALL sets the box width and the logo's width and height to the pixel
    // value of pre_selfie_filter_size_small. Text sizes are set in raw pixels so the dimen values
    // are not scaled a second time.
    val containerSize = resources.getDimensionPixelSize(containerSizePixelId)
    findViewById<LinearLayout>(R.id.locationFilterTopRight).layoutParams.width = containerSize
    // Reassigning the logo's params makes it request layout, but the box's width is changed in
    // place, which is why requestLayout is called on the box at the end.
    findViewById<ImageView>(R.id.markLogo).layoutParams =
      findViewById<ImageView>(R.id.markLogo).layoutParams.apply {
        this.height = containerSize
        this.width = containerSize
      }
    findViewById<TextView>(R.id.filterDistance)
      .setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(distanceFontSizePixelId).toFloat())
    findViewById<TextView>(R.id.filterLabel1)
      .setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(labelsFontSizePixelId).toFloat())
    findViewById<TextView>(R.id.filterLabel2)
      .setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(labelsFontSizePixelId).toFloat())
    findViewById<LinearLayout>(R.id.locationFilterTopRight).requestLayout()
  }

  /**
   * The reset happens only for a new filter. An equal filter is not reloaded; its location (set
   * on the same filter when the device moves) is shown again.
   */
  fun setFilter(filter: PreSelfieFilter) {
    // The comparison uses equals, so an equal but distinct filter object keeps the current image
    // and loading state.
    if (selfieFilter != filter) {
      loadingState = LoadingState.INIT
      selfieFilter = filter
      updateImage(filter)
    }
    updateLocationVisibility(filter)
  }

  fun isReady(): Boolean {
    // Ready means drawFilter has something to draw: no image is needed, the remote image has
    // loaded, or a fallback resource exists, which makes it true in every loading state.
    return !selfieFilter!!.preSelfieFilterType.hasImage()
            || loadingState == LoadingState.LOADED
            || selfieFilter!!.hasFallbackImageResource
  }

  fun drawFilter(selfie: Bitmap) {
    // Leaves the bitmap unchanged when not ready.
    if (!isReady()) {
      L.warn(this, "Filter not ready. Not rendering filter.")
      return
    }

    // Draws straight into the given bitmap, so the bitmap must be mutable or the Canvas
    // constructor throws.
    val canvas = Canvas(selfie)
    val filter = selfieFilter!!

    if (filter.preSelfieFilterType.hasImage()) {
      val filterImage = findViewById<ImageView>(R.id.mainImage)
      // Expects the ImageView to hold a BitmapDrawable; any other drawable type makes this cast
      // throw.
      val drawable = filterImage.drawable as BitmapDrawable
      val image = drawable.bitmap

      val viewAspectRatio = filterImage.width.toFloat() / filterImage.height
      val canvasAspectRatio = canvas.width.toFloat() / canvas.height
      val imageAspectRatio = image.width.toFloat() / image.height

      // Fits a rectangle of the view's aspect ratio into the canvas, centred. Example: a 1000x500
      // view (ratio 2) on a 1000x1000 canvas gives a height of 1000 / 2 = 500 and a top of 250, so
      // the rect is (0, 250, 1000, 750). A view with ratio 0.5 gives a width of 500 and the rect
      // (250, 0, 750, 1000).
      val canvasStretchRect = if (viewAspectRatio >= canvasAspectRatio) {
        val width = canvas.width / viewAspectRatio
        val top = (canvas.height - width) / 2
        RectF(
          0f,
          top,
          canvas.width.toFloat(),
          top + width
        )
      } else {
        val height = canvas.height * viewAspectRatio
        val left = (canvas.width - height) / 2
        RectF(
          left,
          0f,
          left + height,
          canvas.height.toFloat()
        )
      }

      // Scales the image to fill the stretch rect, keeping its ratio and centring it, so it spills
      // past the rect's shorter sides. Example: stretch rect (0, 250, 1000, 750) and image ratio 4
      // give a width of 4 * 500 = 2000 and a left of -500, so the target is (-500, 250, 1500,
      // 750); image ratio 1 gives a height of 1000 and a top of 0.
      val targetRect = if (imageAspectRatio >= viewAspectRatio) {
        val width = imageAspectRatio * canvasStretchRect.height()
        val left = canvasStretchRect.left + (canvasStretchRect.width() - width) / 2
        RectF(
          left,
          canvasStretchRect.top,
          left + width,
          canvasStretchRect.top + canvasStretchRect.height()
        )
      } else {
        val height = canvasStretchRect.width() / imageAspectRatio
        val top = canvasStretchRect.top + (canvasStretchRect.height() - height) / 2
        RectF(
          canvasStretchRect.left,
          top,
          canvasStretchRect.right,
          top + height
        )
      }

      // A null source rect draws the whole bitmap scaled into targetRect.
      canvas.drawBitmap(image, null, targetRect, null)
    }

    if (filter.preSelfieFilterType.hasLocation()) {
      // Maps view pixels to bitmap pixels with one uniform factor; max(..., 1) avoids division by
      // zero before layout. Example: a 500x1000 view over a 1000x1500 bitmap gives scales of 2 and
      // 1.5, so the factor is 1.5.
      val hScale = canvas.width.toFloat() / max(width, 1)
      val vScale = canvas.height.toFloat() / max(height, 1)
      val scale = min(hScale, vScale)

      // Translating first, in bitmap pixels, and then scaling lets the box draw itself from its
      // own origin at the matching spot and size.
      canvas.translate(
        findViewById<LinearLayout>(R.id.locationFilterTopRight).left * scale,
        findViewById<LinearLayout>(R.id.locationFilterTopRight).top * scale
      )
      canvas.scale(scale, scale)
      findViewById<LinearLayout>(R.id.locationFilterTopRight).draw(canvas)
    }
  }
}
