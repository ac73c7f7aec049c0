/*
 * Shows the video stream from the shared Data.getVideoStream() provider in a RecyclerView with
 * pull-to-refresh. onCreateView builds the list and its adapter. After that, onResume and
 * VideoStreamChangedEvent copy the provider's items and hasMoreData flag into the adapter, while
 * onResume and VideoStreamLoadingChangedEvent copy the provider's loading flag onto the refresh
 * spinner. Paging runs through onLoadMore, called by the adapter, and through an automatic
 * next-page request when the provider is empty but has more. The filter, match id, empty state and
 * row click hooks do nothing or return null.
 */
package de.galvovio.core.view.streams.videos;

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
import de.galvovio.core.dataprovider.VideoStreamData;
import de.galvovio.core.dataprovider.events.VideoStreamChangedEvent;
import de.galvovio.core.dataprovider.events.VideoStreamLoadingChangedEvent;
import de.galvovio.core.network.model.stream.StreamItemModel;
import de.galvovio.core.util.L;
import de.galvovio.core.view.EbFragment;
import de.galvovio.core.view.home.AbstractStreamAdapter;
import de.galvovio.core.view.viewUtil.genericViews.CustomFilterBar;

import org.greenrobot.eventbus.Subscribe;

public class VideoStreamFragment extends EbFragment implements AbstractStreamAdapter.StreamAdapterListener, CustomFilterBar.ICustomFilterBarDelegate
{
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;

    @Nullable
    private VideoStreamAdapter adapter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        final boolean attachToRoot = false;
        View view = inflater.inflate(R.layout.fragment_video_stream, container, attachToRoot);

        recyclerView = view.findViewById(R.id.recycler_view);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);

        // The list's own size does not change when items change, so RecyclerView can skip relayout
        // of the list itself on updates.
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(inflater.getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new VideoStreamAdapter(view.getContext(), this);
        recyclerView.setAdapter(adapter);

        // A pull only asks the provider to refresh; the spinner state is set later from loading
        // events through updateRefreshing.
        swipeRefreshLayout.setOnRefreshListener(this::requestRefresh);

        return view;
    }

    @Override
    protected void onPageActive()
    {
    }

    /**
     * Called by the adapter when more rows are wanted; new items arrive later through
     * VideoStreamChangedEvent.
     */
    @Override
    public void onLoadMore()
    {
        Data.getVideoStream().loadNextPage();
    }

    private void requestRefresh()
    {
        Data.getVideoStream().refresh(null, true);
    }

    @Nullable
    public Integer getEmptyStateResId()
    {
        return null;
    }

    @Override
    public void onFilterSelected(StreamItemModel.StreamItemType filter)
    {

    }

    @Nullable
    @Override
    public Integer getMatchId()
    {
        return null;
    }

    @Override
    public void onRowClick(@NonNull StreamItemModel item, AbstractStreamAdapter.RowType type)
    {
        // No specific action defined here.
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The provider may have changed while the fragment was paused, so the adapter and spinner
        // are both resynced from its current state.
        updateAdapter();

        updateRefreshing();
    }

    @Subscribe
    public void onDataChangedEvent(VideoStreamChangedEvent event)
    {
        updateAdapter();

        // Load the next page right away if nothing is shown yet but more data is available
        final VideoStreamData dataProvider = Data.getVideoStream();
        if(dataProvider.getData().length < 1 && dataProvider.hasMoreData())
        {
            // Posting to the Handler of the current thread runs loadNextPage after this subscriber
            // returns, rather than starting a load from inside the change event.
            new Handler().postDelayed(() -> {
                Data.getVideoStream().loadNextPage();
            }, 1);
        }
    }

    @Subscribe
    public void onDataLoadingChangedEvent(VideoStreamLoadingChangedEvent event)
    {
        updateRefreshing();
    }

    private void updateAdapter()
    {
        // The adapter is only set once onCreateView has run, so events or resumes before that only
        // log and are skipped.
        if (adapter == null)
        {
            L.log(this, "Not updating data: Out of lifecycle");
            return;
        }

        final VideoStreamData dataProvider = Data.getVideoStream();
        adapter.setItems(dataProvider.getData(), dataProvider.hasMoreData());
    }

    /**
     * Relies on onCreateView having set swipeRefreshLayout; the spinner shows exactly while the
     * provider reports isLoading().
     */
    private void updateRefreshing()
    {
        final VideoStreamData dataProvider = Data.getVideoStream();
        swipeRefreshLayout.setRefreshing(dataProvider.isLoading());
    }
}
