/*
 * Shows the selfie filters in a ViewPager, optionally with a dot indicator, and lets callers
 * render the filter on the current page onto a bitmap. An inner PagerAdapter inflates one
 * FanZoneFilterPage per entry of Data.getSelfieFilter().getFilters() and tracks the pages that are
 * live. Bus events about filter or location data re-apply filters to those pages. The
 * showIndicator attribute is read in the constructor and applied in onFinishInflate, where the
 * pager and adapter are also created. Because of that, getCurrentPage and the public page methods
 * need inflation to have finished.
 */
package de.galvovio.core.view.fanZone;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import de.galvovio.core.R;
import de.galvovio.core.dataprovider.Data;
import de.galvovio.core.dataprovider.events.LocationDataChangedEvent;
import de.galvovio.core.dataprovider.events.SelfieFilterDataChangedEvent;
import de.galvovio.core.util.Bus;
import de.galvovio.core.util.L;
import de.galvovio.core.view.viewUtil.genericViews.DotPagerIndicator;

import org.greenrobot.eventbus.Subscribe;

public class FanZoneSelfieFiltersView extends RelativeLayout {

//<editor-fold desc="~ View Bindings">
    ViewPager viewPager;
    DotPagerIndicator dotIndicator;
//</editor-fold>

// ------------------------------------------------------------------------------------------------------------

//<editor-fold desc="~ Fields">
    FanZoneSelfieFiltersAdapter adapter;
    /**
     * Read from the layout attribute in the constructor, which runs before onFinishInflate, so the
     * value is set by the time the indicator is shown or hidden there. It defaults to false.
     */
    boolean showIndicator;
//</editor-fold>

// ------------------------------------------------------------------------------------------------------------

//<editor-fold desc="~ Constructors Routine">
    public FanZoneSelfieFiltersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }
//</editor-fold>

// ------------------------------------------------------------------------------------------------------------

//<editor-fold desc="~ Public API">
    public boolean isCurrentPageComplete() {
        // When the pager is on a position whose page is not instantiated, or there are no filters,
        // there is no page, and that counts as complete. Otherwise the page's isReady() decides.
        FanZoneFilterPage currentFilter = getCurrentPage();

        return (null == currentFilter) || currentFilter.isReady();
    }

    public void registerBus() {
        Bus.register(this);
    }

    public void unregisterBus() {
        Bus.unregister(this);
    }

    public void renderCurrentFilter(Bitmap src) {
        FanZoneFilterPage currentPage = getCurrentPage();

        if (null == currentPage) {
            L.debug(this, "No current filter. Nothing to render.");
            return;
        }

        // If no page is instantiated at the current position, nothing is drawn and only a debug
        // line is logged.
        currentPage.renderFilter(src);
    }
//</editor-fold>

// ------------------------------------------------------------------------------------------------------------

//<editor-fold desc="~ Private API">
    private void readAttributes(AttributeSet attrs) {
        // If the attribute is absent, the boolean falls back to false. The array is recycled once
        // the one value has been read.
        final TypedArray attrsArray = getContext().obtainStyledAttributes(attrs, R.styleable.N);
        if (attrsArray == null) {
            return;
        }

        showIndicator = attrsArray.getBoolean(R.styleable.N_showIndicator, false);

        attrsArray.recycle();
    }
//</editor-fold>

// ------------------------------------------------------------------------------------------------------------

//<editor-fold desc="~ Subclasses">
    private class FanZoneSelfieFiltersAdapter extends PagerAdapter {

        /**
         * Keyed by pager position. Holds only pages that are currently instantiated, because destroyItem
         * drops an entry when the pager releases that page.
         */
        private final SparseArray<FanZoneFilterPage> pages = new SparseArray<>();

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The entry is dropped before the parent check, so the map loses the page even when
            // its view has already been detached.
            pages.remove(position);

            View view = (View) object;
            ViewGroup parent = (ViewGroup) view.getParent();
            if (null == parent) {
                L.debug(this, "Can't destroy item that was already destroyed!");
                return;
            }

            parent.removeView(view);
        }

        @Override
        public int getCount() {
            // In the layout editor preview the count is 0, so Data is never touched there.
            return isInEditMode() ? 0 : Data.getSelfieFilter().getFilters().length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is added to the container before it gets its filter, and then it is stored
            // by position so getPageAt and refreshPages can find it later.
            FanZoneFilterPage page = (FanZoneFilterPage) LayoutInflater.from(getContext()).inflate(R.layout.v0, container, false);

            container.addView(page);

            page.setFilter(Data.getSelfieFilter().getFilters()[position]);

            pages.put(position, page);

            return page;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Nullable
        FanZoneFilterPage getPageAt(int position) {
            return pages.get(position);
        }

        void refreshPages() {
            // Only live pages get a new filter. The loop limit and the array index both come from
            // getFilters(). For example, with 3 filters and pages 0 and 1 live, pages 0 and 1 are
            // updated and the missing page 2 is skipped.
            for (int i = 0; i < getCount(); i++) {
                FanZoneFilterPage page = pages.get(i);
                if (null != page) {
                    page.setFilter(Data.getSelfieFilter().getFilters()[i]);
                }
            }
        }
    }
//</editor-fold>

// ------------------------------------------------------------------------------------------------------------

//<editor-fold desc="~ Public Events">
    @Subscribe
    public void onLocationDataChanged(LocationDataChangedEvent event) {
        // The filter count does not change here, so the live pages just get their current filter
        // from Data again.
        adapter.refreshPages();
    }

    @Subscribe
    public void onSelfieFilterDataChanged(SelfieFilterDataChangedEvent event) {
        // The count is refreshed first so the pager knows the new number of pages. Live pages then
        // get their new filters, and the indicator is bound again to the new count. This happens
        // whether or not it is shown.
        adapter.notifyDataSetChanged();
        adapter.refreshPages();

        dotIndicator.setViewPager(viewPager);
    }
//</editor-fold>

// ------------------------------------------------------------------------------------------------------------

//<editor-fold desc="~ Helpers">
    @Nullable
    FanZoneFilterPage getCurrentPage() {
        // This needs adapter and viewPager, which are set only in onFinishInflate.
        return adapter.getPageAt(viewPager.getCurrentItem());
    }

    public int getCurrentSelectedIndex() {
        // Returns 0 when the pager has not been bound yet.
        if(null != viewPager)
            return viewPager.getCurrentItem();
        else
            return 0;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
//</editor-fold>

// ------------------------------------------------------------------------------------------------------------

//<editor-fold desc="~ Overrides">
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        viewPager = findViewById(R.id.u2);
        dotIndicator = findViewById(R.id.t2);

        // The adapter has to exist before setAdapter, and getCurrentPage relies on it too.
        adapter = new FanZoneSelfieFiltersAdapter();

        viewPager.setAdapter(adapter);

        if(showIndicator){
            dotIndicator.setViewPager(viewPager);
            dotIndicator.setVisibility(View.VISIBLE);
        }
        else
            dotIndicator.setVisibility(View.GONE);
    }
//</editor-fold>
}
