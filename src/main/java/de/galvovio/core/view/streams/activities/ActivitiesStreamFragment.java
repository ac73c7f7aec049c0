/*
 * Shows the shared activities stream as a filterable list on a view pager page.
 * Data.getActivitiesStream() holds the items, and the fragment only starts refreshes, next-page
 * loads and filter changes. Bus events bring the results back: a data change sets the filtered
 * items on the adapter again, and a loading change syncs the spinner. An ad banner requested in
 * onCreateView is inserted into or removed from the adapter. Clicks on news, video and gallery
 * rows post navigation events on the bus.
 */
package de.galvovio.core.view.streams.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.galvovio.core.R;
import de.galvovio.core.advertising.AdManager;
import de.galvovio.core.advertising.AdPageShared;
import de.galvovio.core.advertising.EbSASBannerView;
import de.galvovio.core.dataprovider.ActivitiesStreamData;
import de.galvovio.core.dataprovider.Data;
import de.galvovio.core.dataprovider.events.ActivitiesStreamChangedEvent;
import de.galvovio.core.dataprovider.events.ActivitiesStreamLoadingChangedEvent;
import de.galvovio.core.network.model.stream.StreamItemModel;
import de.galvovio.core.util.Bus;
import de.galvovio.core.util.L;
import de.galvovio.core.view.ViewPagerFragment;
import de.galvovio.core.view.events.NavigateToGalleryEvent;
import de.galvovio.core.view.events.NavigateToNewsDetailsEvent;
import de.galvovio.core.view.events.NavigateToVideoEvent;
import de.galvovio.core.view.home.AbstractStreamAdapter;
import de.galvovio.core.view.viewUtil.genericViews.CustomFilterBar;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class ActivitiesStreamFragment extends ViewPagerFragment implements AbstractStreamAdapter.StreamAdapterListener, CustomFilterBar.ICustomFilterBarDelegate {

    protected RecyclerView streamList;

    protected SwipeRefreshLayout swipeRefresh;

    protected CustomFilterBar filterBar;

    /**
     * Stays null until onCreateView has run, and refreshStream treats null as "no view yet".
     */
    @Nullable
    private ActivitiesStreamAdapter adapter;

    /**
     * 0 is not a valid resource id, so no title resource is supplied.
     */
    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    protected void onPageActive() {
    }

    @Override
    @Nullable
    protected RecyclerView getRecyclerView() {
        return streamList;
    }

    /**
     * Only starts the reload; the new items and the loading state come back through the two bus
     * handlers.
     */
    private void refreshData() {
        Data.getActivitiesStream().refresh(null, true);
    }

    /**
     * Re-reads the filtered items and the hasMoreData flag. If the filtered items are null, the
     * adapter keeps its current rows.
     */
    private void refreshStream() {
        if (adapter == null) {
            L.warn(this, "Not updating data: Out of lifecycle");
            return;
        }
        filterBar.refreshSelection();
        ActivitiesStreamData data = Data.getActivitiesStream();
        if (data.getFilteredItems() != null) {
            adapter.setItems(data.getFilteredItems(), data.hasMoreData());
        }
    }

    public void updateRefreshing() {
        ActivitiesStreamData data = Data.getActivitiesStream();
        swipeRefresh.setRefreshing(data.isLoading());
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activities_stream, container, false);
        filterBar = view.findViewById(R.id.filter_bar);
        streamList = view.findViewById(R.id.stream_list);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        // Adapter changes never resize the RecyclerView itself, which lets it skip a full
        // relayout.
        streamList.setHasFixedSize(true);
        // This layout manager logs IndexOutOfBoundsException during layout instead of crashing.
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(inflater.getContext());
        streamList.setLayoutManager(layoutManager);
        // These five types are the same types that ActivitiesStreamAdapter maps to rows.
        filterBar.setUp(this, new StreamItemModel.StreamItemType[]{StreamItemModel.StreamItemType.NEWS, StreamItemModel.StreamItemType.VIDEO, StreamItemModel.StreamItemType.GALLERY, StreamItemModel.StreamItemType.FACEBOOK, StreamItemModel.StreamItemType.TWEET});
        adapter = createAdapter();
        streamList.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(() -> refreshData());

        // RecyclerView rejects adapter updates while isComputingLayout is true, so both callbacks
        // skip the banner change in that case, and the change is then not applied.
        AdManager.INSTANCE.loadWithInflater(inflater,
                R.layout.stream_ad_banner,
                streamList, AdPageShared.HOME_NEWS,
                new AdManager.SimpleAdResponseCallback() {
                    @Override
                    public void onAdLoaded(@NotNull EbSASBannerView view) {
                        if (streamList != null && !streamList.isComputingLayout()) {
                            adapter.setBannerView(view);
                        }
                    }

                    @Override
                    public void adLoadingFailed(@Nullable Exception e) {
                        if (streamList != null && !streamList.isComputingLayout()) {
                            adapter.clearBannerView();
                        }
                    }
                });

        // With no animator, setting the items again swaps the rows without change animations.
        streamList.setItemAnimator(null);

        return view;
    }

    @Override
    public void onLoadMore() {
        ActivitiesStreamData data = Data.getActivitiesStream();
        data.loadNextPage();
    }

    @Nullable
    public Integer getRowBackgroundColor() {
        return null;
    }

    @Nullable
    @Override
    public Integer getMatchId() {
        return null;
    }

    /**
     * At most one branch matches because type is a single value. Social rows post nothing, and a
     * news row posts only when it has a news payload.
     */
    @Override
    public void onRowClick(@NonNull StreamItemModel item, AbstractStreamAdapter.RowType type) {

        if (type.equals(AbstractStreamAdapter.RowType.NEWS) && item.getNewsPayload() != null) {
            Bus.post(new NavigateToNewsDetailsEvent(item.getNewsPayload()));
        }

        if (type.equals(AbstractStreamAdapter.RowType.VIDEO_ROW)) {
            Bus.post(new NavigateToVideoEvent(item));
        }

        if (type.equals(AbstractStreamAdapter.RowType.GALLERY_ROW)) {
            Bus.post(new NavigateToGalleryEvent(item.getGalleryPayload()));
        }
    }

    /**
     * Changes only the filter in the shared stream data; the list shows it once refreshStream
     * reads the filtered items again.
     */
    @Override
    public void onFilterSelected(StreamItemModel.StreamItemType type) {
        Data.getActivitiesStream().setTypeEnabled(type);
    }

    /**
     * Reads the data and the loading state again, so the list matches changes made while the
     * fragment was paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshStream();
        updateRefreshing();
    }

    /**
     * Example: only videos are enabled and the page just loaded holds 20 news items, so 0 items
     * are left after filtering; if hasMoreData is true, the next page is requested. This repeats
     * one page at a time until an item passes the filter or no data is left.
     */
    @Subscribe
    public void onDataChangedEvent(ActivitiesStreamChangedEvent ev) {
        refreshStream();
        ActivitiesStreamData data = Data.getActivitiesStream();

        // Nothing left after filtering but more pages exist: load the next page
        if (data.getFilteredItems() != null && data.getFilteredItems().length < 1 && data.hasMoreData()) {
            // The handler uses the looper of the current thread. The load runs 1 ms later, after
            // this event dispatch has finished.
            Handler handler = new Handler();
            handler.postDelayed(() -> Data.getActivitiesStream().loadNextPage(), 1L);
        }
    }

    @Subscribe
    public void onDataLoadingChangedEvent(ActivitiesStreamLoadingChangedEvent ev) {
        updateRefreshing();
    }

    /**
     * Uses getActivity() as the context, so it only works while the fragment is attached, as it is
     * in onCreateView.
     */
    @NonNull
    public ActivitiesStreamAdapter createAdapter() {
        return new ActivitiesStreamAdapter(getActivity(), this);
    }

    public static class CustomLinearLayoutManager extends LinearLayoutManager {
        CustomLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Swallow inconsistency crashes of the RecyclerView during layout
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                // The exception is logged and not rethrown, so this layout pass ends here.
                L.error(" IOOBE in RecyclerView " + e.getLocalizedMessage());
            }
        }
    }
}
