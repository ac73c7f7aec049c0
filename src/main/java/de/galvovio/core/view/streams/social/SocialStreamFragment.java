/*
 * Shows the shared social stream as a pager page, with pull to refresh and an offline placeholder.
 * onCreateView builds the list and an adapter whose row mapping depends on isSocialOnly. onResume
 * and the bus change events then copy the stream's items, more-data flag and loading flag into the
 * adapter, the placeholder and the spinner. The adapter's load-more callback pages the stream,
 * becoming the active page records a social view in analytics tracking, and row clicks are
 * ignored.
 */
package de.galvovio.core.view.streams.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.galvovio.core.R;
import de.galvovio.core.dataprovider.Data;
import de.galvovio.core.dataprovider.events.SocialStreamChangedEvent;
import de.galvovio.core.dataprovider.events.SocialStreamLoadingChangedEvent;
import de.galvovio.core.network.model.stream.StreamItemModel;
import de.galvovio.core.util.L;
import de.galvovio.core.util.tracking.EbAnalyticsTracking;
import de.galvovio.core.view.ViewPagerFragment;
import de.galvovio.core.view.home.AbstractStreamAdapter;

import org.greenrobot.eventbus.Subscribe;

public class SocialStreamFragment extends ViewPagerFragment implements AbstractStreamAdapter.StreamAdapterListener {

    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;
    protected View emptyView;
    /**
     * Null until onCreateView runs; updateAdapterData checks this before it touches any view.
     */
    @Nullable private SocialStreamAdapter adapter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.E, container, false);

        recyclerView = view.findViewById(R.id.k2);
        refreshLayout = view.findViewById(R.id.h4);
        emptyView = view.findViewById(R.id.m1);

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(inflater.getContext());
        recyclerView.setLayoutManager(mLayoutManager);

        // isSocialOnly is read once, when the adapter is built, so the row mapping stays fixed for
        // this view.
        adapter = new SocialStreamAdapter(view.getContext(), this, isSocialOnly());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(() -> Data.getSocialStream().refresh(null, true));
        return view;
    }

    @Override
    protected void onPageActive() {
        EbAnalyticsTracking.getTrackingMap().social();
    }

    @Override
    public void onLoadMore() {
        Data.getSocialStream().loadNextPage();
    }

    /**
     * Returns the list, or null before onCreateView has run.
     */
    @Nullable @Override public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Nullable
    public Integer getHeaderCount() {
        return null;
    }

    @Nullable
    @Override
    public Integer getMatchId() {
        return null;
    }

    @Override
    public void onRowClick(@NonNull StreamItemModel itemModel, AbstractStreamAdapter.RowType rowType) {
    }

    @Override
    public void onResume() {
        super.onResume();
        updateAdapterData();
        updateRefreshState();
    }

    private void updateAdapterData() {
        if (adapter == null) {
            L.warn(this, "Not updating data: Out of lifecycle");
            return;
        }
        StreamItemModel[] streamItems = Data.getSocialStream().getData();
        // The placeholder shows only when the stream is empty and the device is offline. With 0
        // items offline it shows; with 0 items online, or 3 items offline, it is hidden.
        boolean showPlaceholder = !(streamItems.length >= 1 || Data.getNetworkConnectivity().isOnline());
        emptyView.setVisibility(showPlaceholder ? View.VISIBLE : View.GONE);
        adapter.setItems(streamItems, Data.getSocialStream().hasMoreData());
    }

    public void updateRefreshState() {
        refreshLayout.setRefreshing(Data.getSocialStream().isLoading());
    }

    @Override public int getTitleRes() {
        return R.string.H;
    }

    /**
     * Each change event recomputes both the list contents and the placeholder visibility.
     */
    @Subscribe
    public void onDataChangedEvent(SocialStreamChangedEvent event) {
        updateAdapterData();
    }

    @Subscribe
    public void onDataLoadingChangedEvent(SocialStreamLoadingChangedEvent event) {
        updateRefreshState();
    }

    /**
     * Always false here, which gives per-network row types; a subclass that returns true gets the
     * generic social row for every item.
     */
    public boolean isSocialOnly() { return false; }
}
