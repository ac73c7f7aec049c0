/*
 * Base for a menu screen that lists IMoreMenuPage entries in a RecyclerView. Subclasses supply the
 * entries through getMenuPages, and onCreateView builds the list and its adapter from them. Every
 * later setUserVisibleHint(true), including the calls made from onViewCreated and onResume, asks
 * for the entries again and replaces the adapter's items, so changed entries appear without
 * rebuilding the view.
 */
package de.galvovio.core.view.moreMenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.galvovio.core.R;
import de.galvovio.core.util.tracking.EbAnalyticsTracking;
import de.galvovio.core.view.EbFragment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class MenuFragment extends EbFragment {
    /**
     * Holds one menu entry's resource ids, optional subtitle and navigation event, and exposes
     * them only through getters.
     */
    static public class MoreMenuPage implements IMoreMenuPage {
        @StringRes
        private int titleRes;

        @LayoutRes
        private int layoutRes;

        @DrawableRes
        private int iconRes;

        @Nullable
        private String subtitle;

        @NonNull
        private NavigationEventFunction navigationEvent;

        @Override
        @StringRes
        public int getTitleRes() {
            return titleRes;
        }

        @Override
        @Nullable
        public String getSubtitle() {
            return subtitle;
        }

        @Override
        public NavigationEventFunction getNavigationEvent() {
            return navigationEvent;
        }

        @Override
        @LayoutRes
        public int getLayoutRes() {
            return layoutRes;
        }

        @Override
        public int getIconRes() {
            return iconRes;
        }
    }

    public interface IMoreMenuPage {
        @StringRes
        int getTitleRes();

        @Nullable
        String getSubtitle();

        NavigationEventFunction getNavigationEvent();

        /**
         * MoreMenuAdapter also uses this as the RecyclerView view type, so each entry chooses its
         * own row layout.
         */
        @LayoutRes
        int getLayoutRes();

        @DrawableRes
        int getIconRes();
    }

    public interface VisibilityFunction {}

    /**
     * Supplies the object that is posted on the bus when the entry's row is tapped.
     */
    public interface NavigationEventFunction {
        Object getEvent();
    }

    protected RecyclerView recyclerView;

    /**
     * Null until onCreateView. setUserVisibleHint checks for this, since a fragment's hint can be
     * set before its view exists.
     */
    private MoreMenuAdapter adapter;

    private void initAdapter(@NonNull List<IMoreMenuPage> items) {
        adapter = new MoreMenuAdapter(items);
        recyclerView.setAdapter(adapter);
    }

    protected int getLayoutId() {
        return R.layout.z;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        recyclerView = (RecyclerView) root.findViewById(R.id.j1);
        // Tells RecyclerView that changes to the adapter's contents do not change the
        // RecyclerView's own size.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(inflater.getContext());
        recyclerView.setLayoutManager(manager);
        // getMenuPages is called here and again on every visible refresh, so it is queried several
        // times in one lifecycle.
        initAdapter(getMenuPages());
        return root;
    }

    @Override
    protected void onPageActive() {
        EbAnalyticsTracking.getTrackingMap().menu();
        EbAnalyticsTracking.getTrackingMap().normalPath("More");
    }

    @NonNull
    public abstract List<IMoreMenuPage> getMenuPages();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && adapter != null) {
            adapter.setItems(getMenuPages());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the current hint so that a fragment which is visible refreshes its items on
        // each resume.
        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs the same refresh right after the view and the adapter have been created.
        setUserVisibleHint(getUserVisibleHint());
    }
}
