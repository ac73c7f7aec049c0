package de.valvator.android.bindingadapter

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import androidx.databinding.BindingAdapter
import kotlin.math.max

/**
 * Animates the progress via [percentage] for the given [fixedDuration].
 * If [inverseAnimation] is set, the progress will be animated from the maximum down to the maximum minus [percentage]
 * @param fixedDuration The duration of the animation in milliseconds; if null, the duration depends on the target value
 * @param percentage The percentage the progress will be set in [1-100]
 * @param inverseAnimation = If set, the progress moves down from the maximum. If null, the progress moves from 1 to [percentage]
 */
@BindingAdapter(value = ["percentage", "fixedDuration", "inverseAnimation"], requireAll = false)
fun animateProgress(progressBar: ProgressBar, percentage: Float?, fixedDuration: Int?, inverseAnimation: Boolean?) {
    percentage ?: return
    // Progress units per percent: a max of 1000 gives 10.
    val percentageToMax = (progressBar.max / 100f)
    // Any non-null inverseAnimation, false included, selects the inverse direction. The normal
    // start of 1 is in raw units, not percent.
    val start = if (inverseAnimation != null) progressBar.max.toFloat() else 1f
    // Floored at 1 percent. With max 1000 and 30 percent, the normal end is 300 and the inverse
    // end is 700.
    val end = if (inverseAnimation != null) max((1f * percentageToMax), progressBar.max - (percentage * percentageToMax)) else max((1f * percentageToMax), percentage * percentageToMax)
    // Longer animations for larger targets: an end of 300 of 1000 takes 1200 ms, 700 takes 2800
    // ms.
    val durationBasedOnPercentage = (end / progressBar.max) * 4000
    val animation = ValueAnimator.ofFloat(start, end).setDuration(fixedDuration?.toLong() ?: durationBasedOnPercentage.toLong())
    animation.interpolator = DecelerateInterpolator()
    animation.addUpdateListener { updateProgressFromAnimator(progressBar, it) }
    animation.start()
}

private fun updateProgressFromAnimator(progressBar: ProgressBar, animation: ValueAnimator) {
    val value = animation.animatedValue as Float
    // The animated float is truncated to whole progress units.
    progressBar.progress = value.toInt()
}
