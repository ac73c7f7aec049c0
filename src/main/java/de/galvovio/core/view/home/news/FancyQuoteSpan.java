/*
 * Draws a solid stripe in one colour in a paragraph's leading margin and reserves room for that
 * stripe plus a gap before the text.
 */
package de.galvovio.core.view.home.news;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * Marks quoted text with a coloured stripe at the leading edge, followed by a gap.
 */
public class FancyQuoteSpan implements LeadingMarginSpan {

    private final int stripeWidth;
    private final int gapWidth;
    @ColorInt
    private final int color;

    public FancyQuoteSpan(int stripeWidth, int gapWidth, @ColorInt int color) {
        this.stripeWidth = stripeWidth;
        this.gapWidth = gapWidth;
        this.color = color;
    }

    /**
     * The same margin is reserved for the first line and for every later line, for example 4 + 16
     * = 20 px.
     */
    @Override
    public int getLeadingMargin(boolean first) {
        return stripeWidth + gapWidth;
    }

    @Override
    public void drawLeadingMargin(@NonNull Canvas canvas, @NonNull Paint paint, int x, int dir, int top, int baseline,
                                  int bottom, @NonNull CharSequence text, int start, int end, boolean first,
                                  @NonNull Layout layout) {
        // The Paint is the one the layout draws the text with, so its style and colour are saved
        // here and restored afterwards; otherwise the text would be drawn in the stripe colour.
        Paint.Style style = paint.getStyle();
        int paintColor = paint.getColor();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // dir is 1 for left-to-right and -1 for right-to-left text, so the stripe always grows
        // from x toward the text. For example, x = 1080, dir = -1 and a width of 4 give the span
        // 1076 to 1080.
        canvas.drawRect(x, top, x + dir * stripeWidth, bottom, paint);
        paint.setStyle(style);
        paint.setColor(paintColor);
    }
}
