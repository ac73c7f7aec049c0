/*
 * Draws up to nine rounded page indicators stacked near the right edge of a RecyclerView, beneath
 * its items. Positions are grouped in blocks of MAX_VISIBLE_PAGES. onDraw works out how many
 * indicators to show for the block holding the last visible item and which one to highlight.
 * drawIndicator places each rectangle using dimensions that are read once at construction.
 */
package de.valvator.android.screens.news

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.valvator.android.R

/**
 * ItemDecoration for RecyclerView which draws vertical page indicators.
 * An indicator is highlighted when the first and last visible items fall on it.
 */
class VerticalPageIndicatorDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

  private val unselectedPaint = Paint().apply {
    style = Paint.Style.FILL
    color = ContextCompat.getColor(context, R.color.gray_light)
  }

  private val selectedPaint = Paint().apply {
    style = Paint.Style.FILL
    color = ContextCompat.getColor(context, R.color.yellow_dark)
  }

  private val paddingEnd = context.resources.getDimensionPixelSize(R.dimen.page_indicator_padding_end)
  private val indicatorHeight =
    context.resources.getDimensionPixelSize(R.dimen.page_indicator_height)
  private val spacing = context.resources.getDimensionPixelSize(R.dimen.page_indicator_spacing)
  private val marginTop = context.resources.getDimensionPixelSize(R.dimen.page_indicator_margin_top)
  private val marginEnd = context.resources.getDimensionPixelSize(R.dimen.page_indicator_margin_end)
  private val cornerRadius =
    context.resources.getDimensionPixelSize(R.dimen.page_indicator_corner_radius).toFloat()

  /**
   * This draws on the receiver and takes only the width from the parameter; onDraw passes the same
   * canvas as both. The indicator is paddingEnd wide and ends marginEnd from the right edge. For
   * position 2, the top is marginTop + 2 × indicatorHeight + 2 × spacing.
   */
  private fun Canvas.drawIndicator(canvas: Canvas, position: Int, isSelected: Boolean) {
    val left = canvas.width - paddingEnd - marginEnd
    val top = marginTop + position * indicatorHeight + spacing * position
    val right = canvas.width - marginEnd
    val bottom = top + indicatorHeight
    val rect = RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
    val paint = if (isSelected) selectedPaint else unselectedPaint
    drawRoundRect(rect, cornerRadius, cornerRadius, paint)
  }

  override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    super.onDraw(canvas, parent, state)
    // Any layout manager other than LinearLayoutManager throws IllegalUsageException on the first
    // draw.
    val layoutManager = parent.layoutManager as? LinearLayoutManager
      ?: throw IllegalUsageException("This decoration can be used only with LinearLayoutManager")
    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
    val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

    val pages = when {
      state.itemCount == 0 -> 0
      // With 20 items, 20 - 20 % 9 = 18. While the last visible position is below 18, all 9
      // indicators show; from position 18 on, only the 20 % 9 = 2 leftover ones do. A count
      // divisible by 9 always gives 9.
      state.itemCount - state.itemCount % MAX_VISIBLE_PAGES > lastVisiblePosition -> MAX_VISIBLE_PAGES
      else -> state.itemCount % MAX_VISIBLE_PAGES
    }

    for (position in 0 until pages) {
      // Position 11 maps to indicator 11 % 9 = 2. While two neighbouring items are both partly
      // visible, their indices differ and no indicator is highlighted.
      val isSelected = position == (firstVisiblePosition % MAX_VISIBLE_PAGES) &&
          (position == (lastVisiblePosition % MAX_VISIBLE_PAGES))
      canvas.drawIndicator(canvas, position, isSelected)
    }
  }

  /**
   * As an inner class, each instance holds a reference to its decoration.
   */
  inner class IllegalUsageException(override val message: String) : IllegalAccessException()

  companion object {
    private const val MAX_VISIBLE_PAGES = 9
  }
}
