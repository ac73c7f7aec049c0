/*
 * Base for a squad page that reads the current season's squad from Data and lists it through a
 * SquadAdapter with sticky headers and pull-to-refresh. onCreateView finds the views and loads the
 * cached squad before onViewCreated builds the adapter from it, so the first pass already has
 * data. A refresh asks Data to reload; the loading-changed event then rereads the squad, stops the
 * spinner and passes the list to the adapter. The empty view shows only when there are no players
 * and the device is offline.
 */
package de.galvovio.core.view.matchCenter.squad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brandongogetap.stickyheaders.StickyLayoutManager;

import de.galvovio.core.R;
import de.galvovio.core.dataprovider.Data;
import de.galvovio.core.dataprovider.events.ConnectivityChangedEvent;
import de.galvovio.core.dataprovider.events.CurrentSeasonsLoadingChangedEvent;
import de.galvovio.core.network.model.Squad;
import de.galvovio.core.network.model.SquadPlayer;
import de.galvovio.core.network.model.SquadResponse;
import de.galvovio.core.util.tracking.EbAnalyticsTracking;
import de.galvovio.core.view.ViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class SquadFragment extends ViewPagerFragment {

    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected View emptyView;
    private SquadAdapter adapter;
    /**
     * Never null: loadSquad replaces it only with a non-null player list and otherwise keeps the
     * earlier one.
     */
    @NonNull private List<SquadPlayer> players = new ArrayList<>();

    private void updateEmptyState() {
        // Example: no players while online still hides the empty view, since loading may be in
        // progress; no players while offline shows it.
        boolean error = players.isEmpty() && !Data.getNetworkConnectivity().isOnline();
        emptyView.setVisibility( error ? View.VISIBLE : View.GONE );
    }

    private void loadSquad() {
        // Data may be null before the first load completes, and then the current list is kept.
        SquadResponse squadResponse = Data.getCurrentSeasonSquad().getData();
        if (squadResponse != null) {
            Squad squad = squadResponse.getSquad();
            if (squad != null && squad.getPlayers() != null) {
                players = squad.getPlayers();
            }
        }
    }

    protected void setRefreshing(Boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.F, container, false);
        refreshLayout = v.findViewById(R.id.h4);
        recyclerView = v.findViewById(R.id.d3);
        emptyView = v.findViewById(R.id.m1);

        loadSquad();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateEmptyState();
    }

    @Subscribe
    public void onEvent(ConnectivityChangedEvent event) {
        updateEmptyState();
    }

    /**
     * Delivered on the main thread because the handler touches the refresh layout and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CurrentSeasonsLoadingChangedEvent event) {
        loadSquad();

        setRefreshing(false);
        // The event can arrive before onViewCreated has created the adapter; the loaded list is
        // then picked up when the adapter is built.
        if (adapter != null) {
            adapter.setPlayers(players);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on onCreateView having already run loadSquad, so the adapter starts with the
        // cached players.
        adapter = createAdapter(players);

        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
            // The adapter also serves as the StickyHeaderHandler, giving the layout manager its
            // item list.
            recyclerView.setLayoutManager(new StickyLayoutManager(getActivity(), adapter));
            recyclerView.setAdapter(adapter);
        }

        // The reload result is not handled here; the spinner is cleared in the
        // CurrentSeasonsLoadingChangedEvent handler.
        refreshLayout.setOnRefreshListener(() -> Data.getCurrentSeasonSquad().refresh(null));
    }

    @Override
    protected void onPageActive() {
        EbAnalyticsTracking.getTrackingMap().squad();
    }

    @Nullable
    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @NonNull
    protected SquadAdapter createAdapter(@NonNull final List<SquadPlayer> players) {
        return new SquadAdapter(players, getActivity());
    }

}
