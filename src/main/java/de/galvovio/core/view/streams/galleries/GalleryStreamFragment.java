/*
 * Shows the shared gallery stream in a swipe-to-refresh list and keeps the list in step with it.
 * onCreateView builds the list and its adapter. onResume and the bus change events then copy the
 * stream's items, more-data flag and loading flag into the adapter and the refresh spinner. Pull
 * to refresh, the adapter's load-more callback and an empty stream that has more pages all ask the
 * stream for data. Tapping a gallery row posts a navigation event that carries the row's gallery
 * payload.
 */
package de.galvovio.core.view.streams.galleries;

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
import de.galvovio.core.dataprovider.Data;
import de.galvovio.core.dataprovider.GalleryStreamData;
import de.galvovio.core.dataprovider.events.GalleryStreamChangedEvent;
import de.galvovio.core.dataprovider.events.GalleryStreamLoadingChangedEvent;
import de.galvovio.core.network.model.stream.StreamItemGallerySource;
import de.galvovio.core.network.model.stream.StreamItemModel;
import de.galvovio.core.util.Bus;
import de.galvovio.core.util.L;
import de.galvovio.core.view.EbFragment;
import de.galvovio.core.view.events.NavigateToGalleryEvent;
import de.galvovio.core.view.home.AbstractStreamAdapter;

import org.greenrobot.eventbus.Subscribe;

public class GalleryStreamFragment extends EbFragment implements AbstractStreamAdapter.StreamAdapterListener {

    protected RecyclerView      recyclerView;
    protected SwipeRefreshLayout refreshLayout;

    /**
     * Null until onCreateView runs; updateAdapterData skips its work while it is still null.
     */
    @Nullable private GalleryStreamAdapter adapter;

    @Override @Nullable public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.H, container, false);

        recyclerView = view.findViewById(R.id.k2);
        refreshLayout = view.findViewById(R.id.h4);

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(inflater.getContext());
        recyclerView.setLayoutManager(mLayoutManager);

        // The fragment itself is the listener, so load-more requests and row clicks from the
        // adapter come back to onLoadMore and onRowClick.
        adapter = new GalleryStreamAdapter(view.getContext(), this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(() -> refreshData());
        return view;
    }

    /**
     * Pull to refresh reloads the stream through refresh(null, true) instead of fetching the next
     * page.
     */
    private void refreshData() {
        Data.getGalleryStream().refresh(null, true);
    }

    @Override protected void onPageActive() {
    }

    @Override public void onLoadMore() {
        Data.getGalleryStream().loadNextPage();
    }

    @Nullable public Integer getHeaderCount() {
        return null;
    }

    @Nullable @Override public Integer getMatchId() {
        return null;
    }

    /**
     * Navigates only when the item carries a gallery payload and the row is a gallery row; any
     * other click is ignored.
     */
    @Override public void onRowClick(@NonNull StreamItemModel itemModel, AbstractStreamAdapter.RowType rowType) {
        final StreamItemGallerySource galleryPayload = itemModel.getGalleryPayload();
        if (galleryPayload != null && rowType.equals(AbstractStreamAdapter.RowType.GALLERY_ROW)) {
            Bus.post(new NavigateToGalleryEvent(galleryPayload));
        }
    }

    /**
     * Syncs the list and the spinner with the stream on each resume, without waiting for a change
     * event.
     */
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
        GalleryStreamData data = Data.getGalleryStream();
        adapter.setItems(data.getData(), data.hasMoreData());
    }

    private void updateRefreshState() {
        GalleryStreamData data = Data.getGalleryStream();
        refreshLayout.setRefreshing(data.isLoading());
    }

    /**
     * After updating the list, keeps fetching while the stream is empty but reports more data. For
     * example, an empty result with hasMoreData true posts loadNextPage, and any later change
     * event with the same state repeats this until items arrive or hasMoreData turns false.
     */
    @Subscribe public void onDataChangedEvent(GalleryStreamChangedEvent event) {
        updateAdapterData();
        GalleryStreamData streamData = Data.getGalleryStream();
        StreamItemModel[] data = streamData.getData();
        if (data.length < 1 && streamData.hasMoreData()) {
            // The load is posted through a Handler on the current looper with a 1 ms delay, so it
            // runs after this event handler returns instead of inside it.
            new Handler().postDelayed(() -> Data.getGalleryStream().loadNextPage(), 1);
        }
    }

    @Subscribe public void onDataLoadingChangedEvent(GalleryStreamLoadingChangedEvent event) {
        updateRefreshState();
    }
}
