/*
 * Places one player view per lineup player on a pitch, at coordinates from
 * PositionUtil.selectPositions for the team's formation. setTeam rebuilds the children and the
 * position array together, and measure and layout pair child i with positions[i]. Until positions
 * is set, the view measures like a plain ViewGroup and lays out no children. The colors read from
 * XML in init are applied to every player view that setTeam creates.
 */
package de.galvovio.core.view.viewUtil.genericViews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import de.galvovio.core.R
import de.galvovio.core.view.home.lineup.LineupPlayer
import de.galvovio.core.view.home.lineup.LineupTeam
import de.galvovio.core.view.viewUtil.Position
import de.galvovio.core.view.viewUtil.PositionUtil
import de.galvovio.core.view.viewUtil.ScreenUtil
import kotlin.math.max

/**
 * A view displaying the formation of a [LineupTeam].
 */
class FormationPitchView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    // Scaled by this view's width and height in onLayout and indexed like the children; null until
    // setTeam runs.
    private var positions: Array<Position>? = null
    private val playerViews: MutableList<FormationPlayerView> = mutableListOf()

    /**
     * The background color of the number view of the player view.
     */
    @ColorInt
    private var numberBackgroundColor: Int = 0

    /**
     * The text color of the number view of the player view.
     */
    @ColorInt
    private var numberTextColor: Int = 0

    init {
        context.obtainStyledAttributes(attrs, R.styleable.b1).apply {
            try {
                numberBackgroundColor =
                    getColor(R.styleable.b1_numberBackgroundColor, ContextCompat.getColor(context, R.color.i))
                numberTextColor =
                    getColor(R.styleable.b1_numberTextColor, ContextCompat.getColor(context, R.color.j))
            } finally {
                recycle()
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val positions = positions
        if (positions != null) {
            // Example: with width 1000, height 1500 and position (0.4, 0.6), the child's left edge
            // is at 400 and its bottom edge at 900. So y marks the child's bottom, not its top.
            val parentWidth = right - left
            val parentHeight = bottom - top
            for (i in positions.indices) {
                val view = getChildAt(i)
                // getChildAt returns null past the last child, so positions beyond the player
                // count are skipped. Children beyond positions.size are never laid out.
                if (view != null) {
                    val posLeft = (positions[i].x * parentWidth).toInt()
                    val posBottom = (positions[i].y * parentHeight).toInt()
                    view.layout(
                        posLeft, posBottom - view.measuredHeight,
                        posLeft + view.measuredWidth, posBottom
                    )
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val positions = positions ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height is at least 670dp even when the parent offers less; width is taken as offered,
        // whatever the spec mode.
        val minHeight = ScreenUtil.dpToPxWithContext(context, 670f).toInt()

        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val measuredHeight = max(minHeight, MeasureSpec.getSize(heightMeasureSpec))

        val eachWidth = PositionUtil.divideByFive(measuredWidth).toInt()
        val eachHeight = PositionUtil.divideByFiveAndHalf(measuredHeight).toInt()
        for (i in positions.indices) {
            val view = getChildAt(i)
            // Every player view gets the same exact size, the values PositionUtil returns for the
            // measured width and height.
            view?.measure(
                MeasureSpec.makeMeasureSpec(eachWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(eachHeight, MeasureSpec.EXACTLY)
            )
        }
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * Sets the [LineupTeam] of which the formation should be displayed.
     *
     * @param lineupTeam the [LineupTeam].
     */
    fun setTeam(lineupTeam: LineupTeam) {
        removeAllViews()
        playerViews.clear()

        // sortedBy puts a null formationPosition first. The filter then drops players at position
        // 0 but keeps nulls, so child order follows formation order.
        lineupTeam.players.sortedBy { it.formationPosition }
            .filter { it.formationPosition == null || it.formationPosition != 0 }
            .forEach {
                val playerView =
                    inflate(context, R.layout.O, null) as FormationPlayerView
                playerView.setNumberBackgroundColor(numberBackgroundColor)
                playerView.setNumberTextColor(numberTextColor)
                playerView.setPlayer(it)
                playerViews.add(playerView)
                addView(playerView)
            }

        // Assigned after the children exist. addView has already requested a new layout pass, and
        // that pass will use these positions.
        positions = PositionUtil.selectPositions(lineupTeam.formation)
        invalidate()
    }
}
