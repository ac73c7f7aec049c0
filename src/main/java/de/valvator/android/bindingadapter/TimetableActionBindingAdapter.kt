/*
 * Adapters for the timetable action screen: a confetti burst on a KonfettiView and a label picked
 * from a numeric action code.
 */
package de.valvator.android.bindingadapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import de.valvator.android.R
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

@BindingAdapter("displayConfetti")
fun KonfettiView.playConfetti(shouldPlay: Boolean?) {
    if (shouldPlay == false) return

    // Each call starts a new emitter of 8-size accent-colored squares flying in all directions.
    // Each particle lives 2000 ms, and particles are emitted at 50 per second for 5000 ms.
    this.build().apply {
        addColors(ContextCompat.getColor(context, R.color.colorAccentVariant))
        setDirection(0.0, 359.0)
        setSpeed(1f, 3f)
        setFadeOutEnabled(true)
        setTimeToLive(2000L)
        addShapes(Shape.Square)
        addSizes(Size(8))
        setPosition(0f - 50f, this@playConfetti.width.toFloat() + 50f, -50f, -50f)
        streamFor(50, 5000L)
    }
}

@BindingAdapter("displayActionLabel")
fun TextView.bindActionLabel(action: Int?) {
    if(action == null) return
    // Codes 1 to 4 each pick a string resource; any other code leaves the current text unchanged.
    when(action) {
        1 ->  setText(R.string.bvb_home_uppercase)
        2 ->  setText(R.string.bvb_away_uppercase)
        3 ->  setText(R.string.team_home_uppercase)
        4 ->  setText(R.string.team_away_uppercase)
        else -> return
    }
}
