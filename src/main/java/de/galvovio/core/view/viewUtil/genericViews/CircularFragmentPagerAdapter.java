/*
 * A PagerAdapter that creates and restores its own fragments and, in infinite mode, loops
 * getRealCount() pages by exposing five copies of them as virtual positions. Fragments and their
 * saved states are kept per virtual position. destroyItem saves state and queues a removal,
 * instantiateItem reuses or creates a fragment and queues an add, and finishUpdate commits the
 * shared transaction. Acting as the pager's page-change listener, the adapter jumps back to the
 * middle copy without animation whenever scrolling stops elsewhere. setViewPager must come before
 * any call that reads the current item.
 */
package de.galvovio.core.view.viewUtil.genericViews;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Objects;

public abstract class CircularFragmentPagerAdapter extends PagerAdapter
        implements ViewPager.OnPageChangeListener {

    /**
     * Recentering keeps the current item in the middle of these copies, with two full copies on
     * each side.
     */
    private static final int FRAGMENTS_COUNT = 5;

    @NonNull
    protected final FragmentManager fragmentManager;
    /**
     * Both lists are indexed by virtual position and padded with nulls as positions are reached.
     */
    private final ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final boolean infinite;
    private ViewPager viewPager;
    private FragmentTransaction currentTransaction = null;
    private Fragment currentPrimaryItem = null;
    String currentItemClassName = "";

    public CircularFragmentPagerAdapter(@NonNull FragmentManager fragmentManager, boolean infinite) {
        this.fragmentManager = fragmentManager;
        this.infinite = infinite;
    }

    /**
     * Maps a real index to the virtual position nearest the current item. For 5 real pages with
     * the current item at 10 (real 0), index 4 gives a diff of 4, which exceeds 5/2, so diff
     * becomes -1 and the result is 9 rather than 14. Results below 0 or at getCount() are shifted
     * by one cycle. In non-infinite mode the result is the index modulo the count, and an empty
     * adapter gives 0.
     */
    private int toRealPosition(int position) {
        final int realCount = getRealCount();
        if (realCount < 1) {
            return 0;
        }
        if (!infinite) {
            return position % getRealCount();
        }
        final int selected = viewPager.getCurrentItem();
        int diff = (position % realCount) - (selected % realCount);
        if (Math.abs(diff) > realCount / 2) {
            if (diff < 0) {
                diff = (diff + realCount) % realCount;
            } else {
                diff -= realCount;
            }
        }
        position = selected + diff;
        if (position < 0) {
            position += realCount;
        } else if (position >= getCount()) {
            position -= realCount;
        }
        return position;
    }

    public abstract int getRealCount();

    /**
     * Maps any position to the same real index in the middle copy: with 4 real pages, 17 becomes 1
     * + 8 = 9. An empty adapter counts as one page.
     */
    private int toVirtualPosition(int position) {
        final int realCount = Math.max(getRealCount(), 1);
        return position % realCount + realCount * 2;
    }

    /**
     * With 4 real pages, item 9 needs no move, while 13 maps to 9 and does.
     */
    private boolean needsRecenter() {
        return toVirtualPosition(viewPager.getCurrentItem()) != viewPager.getCurrentItem();
    }

    private void recenter() {
        if (!infinite) {
            return;
        }
        viewPager.setCurrentItem(toVirtualPosition(viewPager.getCurrentItem()), false);
    }

    /**
     * This is the current virtual item modulo the real count, or 0 when there are no pages.
     */
    public int getRealPosition() {
        final int realCount = getRealCount();
        if (realCount < 1) {
            return 0;
        }
        return viewPager.getCurrentItem() % realCount;
    }

    @NonNull
    public abstract Fragment getItem(int position);

    public void setRealCurrentItem(int realPosition, boolean animate) {
        viewPager.setCurrentItem(toRealPosition(realPosition), animate);
    }

    @SuppressLint("CommitTransaction")
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;

        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        while (savedStates.size() <= position) {
            savedStates.add(null);
        }
        // State is saved by virtual position, and only for fragments where isAdded() is true.
        savedStates.set(position, fragment.isAdded() ? fragmentManager.saveFragmentInstanceState(fragment) : null);
        fragments.set(position, null);

        currentTransaction.remove(fragment);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        // While isDestroyed() is true, the transaction stays pending for a later call.
        if (currentTransaction != null && !fragmentManager.isDestroyed()) {
            // The queued adds and removes are applied before this call returns.
            currentTransaction.commitNowAllowingStateLoss();
            currentTransaction = null;
        }
    }

    @Override
    public final int getCount() {
        if (infinite) {
            return getRealCount() * FRAGMENTS_COUNT;
        }
        return getRealCount();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager treat every page as removed on notifyDataSetChanged,
        // so all pages are rebuilt.
        return POSITION_NONE;
    }

    @SuppressLint("CommitTransaction")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // If we already have this item instantiated, there is nothing
        // to do.  This can happen when we are restoring the entire pager
        // from its saved state, where the fragment manager has already
        // taken care of restoring the fragments we previously had instantiated.
        if (fragments.size() > position) {
            Fragment f = fragments.get(position);
            if (f != null) {
                return f;
            }
        }

        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        // getItem receives the real index, while the saved state is looked up by virtual position,
        // so each copy of a page restores its own state. The state has to be set before the
        // fragment is added.
        Fragment fragment = getItem(position % Math.max(1, getRealCount()));
        if (savedStates.size() > position) {
            Fragment.SavedState fss = savedStates.get(position);
            if (fss != null) {
                fragment.setInitialSavedState(fss);
            }
        }

        while (fragments.size() <= position) {
            fragments.add(null);
        }
        // New fragments start with the menu and user-visible hint off; setPrimaryItem turns these
        // on for the selected page.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        fragments.set(position, fragment);
        if (!fragment.isAdded()) {
            currentTransaction.add(container.getId(), fragment);
        }

        return fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Posting defers the jump until the scroll-state callback has returned; in non-infinite
        // mode recenter returns without moving.
        if (state == ViewPager.SCROLL_STATE_IDLE && needsRecenter()) {
            viewPager.post(() -> recenter());
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Objects.equals tolerates a fragment whose view is still null.
        return Objects.equals(((Fragment) object).getView(), view);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        final String className = object.getClass().getName();
        // A page whose fragment is the last primary item does not change the primary item.
        if (object == currentPrimaryItem) {
            return;
        }
        // Records the class name of each new primary fragment in a package-visible field.
        currentItemClassName = className;

        Fragment fragment = (Fragment) object;
        // The first primary item only needs switching on; after that, the previous item is
        // switched off before the new one is switched on.
        if (currentPrimaryItem == null) {
            currentPrimaryItem = fragment;
            currentPrimaryItem.setUserVisibleHint(true);
            currentPrimaryItem.setMenuVisibility(true);
            return;
        }

        if (fragment != currentPrimaryItem) {
            currentPrimaryItem.setMenuVisibility(false);
            currentPrimaryItem.setUserVisibleHint(false);
            currentPrimaryItem = fragment;
            currentPrimaryItem.setUserVisibleHint(true);
            currentPrimaryItem.setMenuVisibility(true);
        }
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        // Fragments are added by the container's id, so a ViewPager without one cannot host them.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    /**
     * Required before any method that reads the current item, since those dereference viewPager.
     * The previous pager loses this listener, and the posted recenter moves the initial item to
     * the middle copy, for example 0 to twice the real count.
     */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.setAdapter(this);
        this.viewPager.addOnPageChangeListener(this);
        viewPager.post(() -> CircularFragmentPagerAdapter.this.recenter());
    }
}
