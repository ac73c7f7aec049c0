/*
 * Displays a lineup entry as a uniform number on a colored background plus a name. The number
 * colors are read once from XML attributes at construction, with color resources as defaults, and
 * setLineupPlayer changes only the two texts.
 */
package de.galvovio.core.view.viewUtil.genericViews

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import de.galvovio.core.R
import de.galvovio.core.view.home.lineup.LineupPlayer

class LineupPlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?) {

        inflate(context, R.layout.view_lineup_player, this)

        context.obtainStyledAttributes(attrs, R.styleable.LineupPlayerView).run {
            try {
                // getColor returns the supplied resource color when the attribute is not set in
                // XML.
                val bgColor = getColor(R.styleable.LineupPlayerView_numberBackgroundColor, ContextCompat.getColor(context, R.color.lineup_player_number_background))
                numberIv.setImageDrawable(ColorDrawable(bgColor))

                val textColor = getColor(R.styleable.LineupPlayerView_numberTextColor, ContextCompat.getColor(context, R.color.lineup_player_number_text))
                numberTv.setTextColor(textColor)
            } finally {
                recycle()
            }
        }
    }

    /**
     * A null player clears both texts, since a TextView shows null text as empty.
     */
    fun setLineupPlayer(player: LineupPlayer?) {
        numberTv.text = player?.uniformNumber?.toString()
        nameTv.text = player?.name
    }

    /**
     * Looked up by id on every access, so these are valid only after the inflate in init.
     */
    private val numberTv get() = findViewById<TextView>(R.id.lineupPlayerNumberView)
    private val numberIv get() = findViewById<ShapeImageView>(R.id.lineupPlayerNumberBackgroundView)
    private val nameTv get() = findViewById<TextView>(R.id.lineupPlayerNameView)
}
