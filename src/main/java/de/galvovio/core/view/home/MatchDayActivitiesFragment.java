/*
 * Hosts the match-day stream in a swipe-to-refresh RecyclerView and acts as the adapter's
 * listener. onCreateView inflates the layout, builds the adapter through createAdapter and wires
 * pull-to-refresh to a refresh of the current match's activities. onResume and data-changed events
 * call onMatchChanged, while loading-changed events call showLoadingState, and both events are
 * ignored unless Util.areIntegersEqual matches their match id with getMatchId. Row taps become
 * navigation events posted on the Bus.
 */
package de.galvovio.core.view.home;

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
import de.galvovio.core.dataprovider.events.MatchDayActivitiesChangedEvent;
import de.galvovio.core.dataprovider.events.MatchDayActivitiesLoadingChangedEvent;
import de.galvovio.core.network.model.stream.StreamItemModel;
import de.galvovio.core.util.Bus;
import de.galvovio.core.util.GifProvider;
import de.galvovio.core.util.L;
import de.galvovio.core.util.Util;
import de.galvovio.core.util.tracking.EbAnalyticsTracking;
import de.galvovio.core.view.ViewPagerMatchFragment;
import de.galvovio.core.view.events.AttachFragmentEvent;
import de.galvovio.core.view.events.NavigateToNewsDetailsEvent;
import de.galvovio.core.view.events.NavigateToVideoEvent;
import de.galvovio.core.view.image.ZoomableImageFragment;

import org.greenrobot.eventbus.Subscribe;

public abstract class MatchDayActivitiesFragment extends ViewPagerMatchFragment implements AbstractStreamAdapter.StreamAdapterListener {

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;

    protected View loadingView;
    protected View emptyView;

    protected SwipeRefreshLayout swipeRefreshLayout;

    @Nullable
    private MatchdayActivitiesAdapter adapter;

    /**
     * Called from the pull-to-refresh gesture; it does nothing while no match id is known.
     */
    private void reloadData() {
        if (getMatchId() == null) {
            return;
        }

        Data.getMatchDayActivities().getActivities(getMatchId()).refresh(null, true);
    }

    /**
     * Overridable factory, called on each onCreateView, so a recreated view gets a new adapter
     * with this fragment as listener.
     */
    @NonNull
    protected MatchdayActivitiesAdapter createAdapter() {
        return new MatchdayActivitiesAdapter(getActivity(), this);
    }

    protected abstract void showLoadingState();

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_match_day_activities, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        loadingView = view.findViewById(R.id.loading_view);
        emptyView = view.findViewById(R.id.empty_view);

        // Tells RecyclerView that adapter changes do not change its own size, so it need not
        // re-measure itself on every update.
        recyclerView.setHasFixedSize(true);

        this.layoutManager = new LinearLayoutManager(inflater.getContext());
        recyclerView.setLayoutManager(this.layoutManager);

        this.adapter = createAdapter();
        recyclerView.setAdapter(this.adapter);

        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });

        return view;
    }

    @Override
    public void onLoadMore() {
        if (getMatchId() == null) {
            L.error("Missing matchId. Can't load more data.");
            return;
        }

        Data.getMatchDayActivities().getActivities(getMatchId()).loadNextPage();
    }

    @Override
    public void onRowClick(@NonNull StreamItemModel model, AbstractStreamAdapter.RowType rowType) {
        Object o = null;

        if (rowType.equals(AbstractStreamAdapter.RowType.NEWS)) {
            o = new NavigateToNewsDetailsEvent(model.getNewsPayload());
        } else if (rowType.equals(AbstractStreamAdapter.RowType.VIDEO_ROW)) {
            o = new NavigateToVideoEvent(model);
        } else if (rowType.equals(AbstractStreamAdapter.RowType.IMAGE_ROW)) {

            String url = model.getImageUrl();

            if (url != null && !GifProvider.Companion.isGifUrl(url))
                o = new AttachFragmentEvent(ZoomableImageFragment.Companion.newInstance(model.getImageUrl(), model.getComment()), true);
        }

        if (o != null)
            Bus.post(o);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows the loading state first, then onMatchChanged brings the view up to date for the
        // current match.
        showLoadingState();
        onMatchChanged();
    }

    @Subscribe
    public void onDataChangedEvent(@NonNull MatchDayActivitiesChangedEvent event) {
        // Events for any other match are dropped.
        if (!Util.areIntegersEqual(event.getMatchId(), getMatchId())) {
            return;
        }

        onMatchChanged();
    }

    @Subscribe
    public void onDataLoadingChangedEvent(@NonNull MatchDayActivitiesLoadingChangedEvent event) {
        if (!Util.areIntegersEqual(event.getMatchId(), getMatchId())) {
            return;
        }

        showLoadingState();
    }

    @Override
    protected void onPageActive() {
        EbAnalyticsTracking.getTrackingMap().matchdayHome();
    }

    @Nullable
    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
