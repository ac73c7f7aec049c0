package de.valvator.android.screens.splash

import android.animation.ValueAnimator
import android.content.Context
import android.location.Location
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import de.valvator.android.R
import de.valvator.android.common.HeartBeatValueAnimator
import de.valvator.android.extensions.distanceToStadium

/**
 * Custom ConstraintLayout that hosts an animated heart which is updated to represent the distance
 * to the stadium.
 */
class HeartView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Assigned in init, so it is always set before setHeartSize can cancel or start it.
     */
    private lateinit var pulseAnimator: ValueAnimator

    init {
        // The layout must be inflated first, or initPulseAnimator would find no iv_heart view.
        inflateLayout(context)
        initPulseAnimator()
    }

    private fun inflateLayout(context: Context) {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.view_heart,
            this,
            true
        )
    }

    private fun initPulseAnimator() {
        val heart = findViewById<ImageView>(R.id.iv_heart)
        pulseAnimator = HeartBeatValueAnimator.createHeartBeat(heart)
    }

    /**
     * Scale the heart with the given [scale] factor as with [ViewPropertyAnimator.scaleY] and
     * [ViewPropertyAnimator.scaleX].
     */
    private fun scaleHeart(scale: Float) {
        // The scale animates from the heart's current scale to the target, not from 1.0.
        findViewById<ImageView>(R.id.iv_heart).animate().apply {
            scaleX(scale)
            scaleY(scale)
        }.start()
    }

    /**
     * Set the caption of the view according to the provided [distance]. Distances from 0 to 99
     * use the close-range caption, all other values the default one.
     */
    private fun setCaption(distance: Int) {
        findViewById<TextView>(R.id.tv_label).apply {
            text = context.getString(
                if (distance in 0..99)
                    R.string.splash_caption_close
                else
                    R.string.splash_caption_bvb
            )
            visibility = VISIBLE
        }
    }

    /**
     * Set the distance label to the provided [distance]. The value is interpreted as a distance
     * in m; values outside 0..999 are shown in km.
     */
    private fun setDistanceText(distance: Int) {
        findViewById<TextView>(R.id.tv_distance_to_stadium).apply {
            // An integer number of metres, e.g. 999 shows as 999 m and 1500 as 1 km, because
            // integer division truncates. Negative values also take the km branch, where -500
            // shows as 0.
            text = if (distance in 0..999)
                context.getString(
                    R.string.splash_distance_m,
                    distance
                )
            else
                context.getString(
                    R.string.splash_distance_km,
                    distance / 1000
                )
            visibility = VISIBLE
        }
    }

    /**
     * Adjust the size of the heart to represent the provided [distance]. The size range is
     * between 0.7f and 1.0f.
     */
    private fun setHeartSize(distance: Int) {
        // Stop any running pulse first; only the 0..999 branch restarts it, so farther distances
        // leave the heart still.
        pulseAnimator.cancel()
        when (distance) {
            in 0..999 -> {
                scaleHeart(1.0F)
                // Only pulse when close to the stadium
                pulseAnimator.start()
            }
            in 1000..8999 -> {
                scaleHeart(1.0F)
            }
            in 9000..108999 -> {
                scaleHeart(0.85F)
            }
            else -> {
                scaleHeart(0.7F)
            }
        }
        findViewById<View>(R.id.iv_heart).apply {
            visibility = VISIBLE
        }
    }

    /**
     * Sets the user location to [location] which will be used to update the view. A null value
     * will result in a generic default state.
     */
    fun setUserLocation(location: Location?) {
        // Without a location the heart shows full size and does not pulse; the distance and
        // caption labels are never set, so they keep their layout visibility.
        if (location == null) {
            // Default heart size
            setHeartSize(1000)
            return
        }
        val distance = location.distanceToStadium()
        setHeartSize(distance)
        setDistanceText(distance)
        setCaption(distance)
    }
}
