package de.galvovio.core.view.viewUtil.genericViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import de.galvovio.core.R;
import de.galvovio.core.util.Util;
import de.galvovio.core.view.viewUtil.AndroidAnimationBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager indicator -
 * some small dots for each page are being shown and the current page will be animated.
 * Can be used in conjunction with a view pager.
 */
public class DotPagerIndicator extends LinearLayoutCompat
        implements ViewPager.OnPageChangeListener {
    /**
     * Default dot drawable.
     */
    private static final @DrawableRes
    int defaultDotDrawable = R.drawable.B;

    /**
     * Page count currently known.
     */
    private int pageCount = 0;

    /**
     * Currently displayed page index to check for actual real changes and for animations.
     */
    private int selectedIndex = -1;

    /**
     * Reference to each dot in an array.
     */
    private final @NonNull
    List<ImageView> dotViews;

    /**
     * The resource to show as the dot.
     */
    private @DrawableRes
    int dotDrawable = defaultDotDrawable;

    /**
     * Size of each dot.
     */
    private int dotSize = 10;
    /**
     * Spacing of each dot.
     */
    private int dotSpacing = 10;

    /**
     * Scale of the selected dot.
     */
    private float selectedScale = 1.4f;

    public DotPagerIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotPagerIndicator(@NonNull Context context,
                             @Nullable AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        dotViews = new ArrayList<>();
        setOrientation(LinearLayoutCompat.HORIZONTAL);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.B, 0, 0);
        try {
            // The fallback value 10 is raw pixels, not dp.
            dotSize = attributes.getDimensionPixelSize(
                    R.styleable.B_dotSize, 10);
            dotSpacing = attributes.getDimensionPixelSize(
                    R.styleable.B_dotSpacing, 10);
            dotDrawable = attributes.getResourceId(
                    R.styleable.B_dotDrawable, defaultDotDrawable);

            selectedScale = attributes.getFloat(
                    R.styleable.B_dotSelectedScale, 1.4f);
        } finally {
            attributes.recycle();
        }
    }

    /**
     * Create an image view, ready for display, centered
     * and with the dot size of this indicator.
     * @return A new image view for usage as a dot.
     */
    private @NonNull
    ImageView createDotView() {
        ImageView imageView = new ImageView(getContext());
        // Frame layout params are used because each dot sits centered in its own FrameLayout
        // container.
        imageView.setLayoutParams(new FrameLayout.LayoutParams(dotSize, dotSize, Gravity.CENTER));
        imageView.setImageResource(dotDrawable);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    /**
     * Create a FrameLayout with the configured margin and an image view
     * to display inside.
     * @return A fully configured and ready-to-be-added
     * container for a dot image view.
     */
    private @NonNull
    FrameLayout createDotContainer(int index) {
        FrameLayout dotContainer = new FrameLayout(getContext());
        ImageView dotView = createDotView();
        // Dots start at the alpha of the unselected state.
        dotView.setAlpha(0.5f);
        dotContainer.addView(dotView);
        // dotViews is filled in container order, so the list index equals the page index.
        dotViews.add(dotView);
        // The container is a fixed 1.4 times the dot size, e.g. 14 px for a 10 px dot. That leaves
        // room for a dot scaled by the default selectedScale, but the factor does not follow the
        // selectedScale attribute.
        LayoutParams containerParams =
                new LayoutParams((int) (dotSize*1.4f), (int) (dotSize*1.4f));
        // Every dot but the first is spaced from its predecessor
        if (index > 0) {
            containerParams.setMargins(dotSpacing, 0, 0, 0);
        }
        dotContainer.setLayoutParams(containerParams);
        return dotContainer;
    }

    /**
     * Set a view pager later.
     * @param pager the view pager
     */
    public void setViewPager(@NonNull ViewPager pager) {
        pager.addOnPageChangeListener(this);
        if (pager.getAdapter() != null) {
            // At most 15 dots are shown. Pages from index 15 on have no dot, and selecting them is
            // ignored.
            setPageCount(pager.getAdapter().getCount() <= 15
                    ? pager.getAdapter().getCount()
                    : 15);
        }
    }

    /**
     * Remove all dots and add new dots according to the page count.
     * @param pageCount Amount of dots to display.
     */
    void setPageCount(int pageCount) {
        // An unchanged count keeps the existing dots and selection.
        if (pageCount == this.pageCount) return;
        this.pageCount = pageCount;
        removeAllViews();
        dotViews.clear();
        for (int i = 0; i < pageCount; i++) {
            addView(createDotContainer(i));
        }
        // Resetting to -1 stops setSelectedIndex from returning early on an unchanged index, so
        // the rebuilt dots get the highlight again. An old index beyond the new count leaves no
        // dot selected.
        int oldValue = selectedIndex;
        selectedIndex = -1;
        setSelectedIndex(oldValue);
    }

    /**
     * Set selected index (should be the index of the visible page).
     * @param selected Index of the current view
     */
    void setSelectedIndex(int selected) {
        // Indices outside 0 to pageCount-1 are ignored, which also covers a pager with no pages.
        if (selected < 0) return;
        if (selected > pageCount-1) return;
        if (selected == selectedIndex) return;

        // Animate the previously selected view back
        ImageView dotView = dotViews.get(Util.clampInt(selectedIndex, 0, dotViews.size()-1));

        // When nothing was selected yet (-1), the clamp picks dot 0, which is already in this
        // unselected state.
        new AndroidAnimationBuilder(dotView)
                .scaleX(1f)
                .scaleY(1f)
                .duration(150)
                .alpha(0.5f)
                .ease()
                .start();

        // Animate the newly selected view and recover
        dotView = dotViews.get(Util.clampInt(selected, 0, dotViews.size()-1));

        new AndroidAnimationBuilder(dotView)
                .scaleX(selectedScale)
                .duration(50)
                .then()
                .scaleY(selectedScale)
                .duration(100)
                .alpha(1f)
                .start();

        selectedIndex = selected;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Rounding moves the highlight once a swipe passes halfway: position 2 with offset 0.6
        // selects 3.
        setSelectedIndex(Math.round(position+positionOffset));
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {

    }
}
