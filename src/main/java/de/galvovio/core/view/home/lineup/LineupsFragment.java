/*
 * Shows the lineups of the selected match in a list with sticky headers, fed from the shared Data
 * providers for match facts and squads. onCreateView creates the adapter through createAdapter and
 * loads once, and onViewCreated then wires the RecyclerView and pull-to-refresh. Later loads come
 * from visibility changes, resume and EventBus events. loadData copies the teams from cached facts
 * and passes the facts plus a squad to the adapter, while reloadData only asks the providers to
 * refresh. The teams list is shared state: it decides the empty view and whether a loading-state
 * event retries loadData.
 */
package de.galvovio.core.view.home.lineup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

import de.galvovio.core.R;
import de.galvovio.core.dataprovider.BaseSquadData;
import de.galvovio.core.dataprovider.Data;
import de.galvovio.core.dataprovider.MatchFactsData;
import de.galvovio.core.dataprovider.events.ConnectivityChangedEvent;
import de.galvovio.core.dataprovider.events.MatchFactsChangedEvent;
import de.galvovio.core.dataprovider.events.MatchFactsLoadingStateChangedEvent;
import de.galvovio.core.network.model.Match;
import de.galvovio.core.network.model.MatchFactsResponse;
import de.galvovio.core.network.model.Squad;
import de.galvovio.core.network.model.Team;
import de.galvovio.core.util.L;
import de.galvovio.core.util.tracking.EbAnalyticsTracking;
import de.galvovio.core.view.ViewPagerMatchFragment;
import de.galvovio.core.view.matchCarousel.MatchSelectedInMatchCarouselMatchCenterEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public abstract class LineupsFragment extends ViewPagerMatchFragment {

    protected View emptyView;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;
    private AbstractLineupAdapter adapter;
    @NonNull
    private List<Team> teams = new ArrayList<>();
    /**
     * Last value given to setUserVisibleHint; onResume reloads only while it is true.
     */
    private boolean isVisibleToUser;

    /**
     * Squads of the given tournament, or the current season's squad when no tournament id is
     * known.
     */
    private BaseSquadData getSquadData(@Nullable Integer tournamentId) {
        if (tournamentId != null) {
            return Data.getSquads().getTournamentSquadData(tournamentId);
        } else {
            return Data.getCurrentSeasonSquad();
        }
    }

    /**
     * Requests fresh match facts, then reads the tournament id from the facts cached at this
     * moment, which may still be the earlier result, and refreshes that squad data; without a
     * match only the current season squad is refreshed.
     */
    private void reloadData() {
        Integer matchId = getMatch() != null ? getMatch().getId() : null;
        Integer tournamentId = null;
        if (matchId != null) {
            MatchFactsData.MatchFactsDataItem matchFactsData = Data.getMatchFacts().getItem(matchId);
            matchFactsData.refresh(null);

            MatchFactsResponse.MatchFacts matchFacts = matchFactsData.getFacts();
            if (matchFacts != null) {
                tournamentId =  matchFacts.getTournamentId();
            }
        }
        getSquadData(tournamentId).refresh(null);
    }

    private void loadData() {
        Match match = getMatch();
        Integer matchId = (match != null) ? getMatch().getId() : null;
        L.log("+++ loadData called with " + matchId);
        // Without a match the teams are dropped so the empty view can appear; the adapter keeps
        // its last data.
        if (matchId == null) {
            L.log("+++ lineups matchId is NULL ");
            teams.clear();
            return;
        }
        MatchFactsResponse.MatchFacts matchFacts = Data.getMatchFacts().getItem(matchId).getFacts();

        if (matchFacts != null && matchFacts.getTeams() != null) {
            teams.clear();
            teams.addAll(matchFacts.getTeams());
            // The log reads teams 0 and 1, so it is written only when the facts hold at least two
            // teams.
            if (matchFacts.getTeams().size() >= 2) {
                L.log("+++ lineups matchId is there " + matchId +  ", teams are: " + matchFacts.getTeams().get(0).getName() +
                        matchFacts.getTeams().get(1).getName());
            }

            Squad localSquad = null;
            // The same tournament-or-season choice as reloadData, so the squad shown matches the
            // one refreshed.
            BaseSquadData squadData = getSquadData(matchFacts.getTournamentId());
            if (squadData.getData() != null) {
                // If the squad data is not loaded yet, the adapter receives a null squad.
                localSquad = squadData.getData().getSquad();
            }
            setRefreshing(false);
            adapter.setData(matchFacts, localSquad);
        } else {
            // Missing facts leave both the teams and the adapter as they were.
            L.log("+++ matchFacts is NULL ");
        }
    }

    private void updateEmptyView() {
        // The empty view appears only when nothing is loaded and the device is offline; online
        // with no teams it stays hidden.
        boolean isEmpty = teams.isEmpty() && !Data.getNetworkConnectivity().isOnline();
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onMatchChanged() {
        loadData();
        adapter.notifyDataSetChanged();
    }

    @NonNull
    protected AbstractLineupAdapter createAdapter() {
        return new SingleListLineupsAdapter();
    }

    protected void setRefreshing(final boolean refreshing) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.p, container, false);
        // Created here so that onMatchChanged below and onViewCreated later both find an adapter.
        adapter = createAdapter();
        onMatchChanged();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        this.isVisibleToUser = isVisibleToUser;
        // Hints that arrive before onCreateView find no adapter and only store the flag.
        if (isVisibleToUser && adapter != null) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        updateEmptyView();
        if (this.isVisibleToUser) {
            loadData();
        }
    }

    @Subscribe
    public void onEvent(@NonNull ConnectivityChangedEvent event) {
        updateEmptyView();
    }

    /**
     * Priority 1 makes EventBus deliver this before the default-priority onMatchFactsChangedEvent,
     * so teams are cleared and the spinner stopped before loadData fills them again.
     */
    @Subscribe(priority = 1)
    public void onEvent(@NonNull MatchFactsChangedEvent event) {
        teams.clear();
        refreshLayout.setRefreshing(false);
    }

    @Subscribe
    public void onEvent(@NonNull MatchFactsLoadingStateChangedEvent event) {
        if (refreshLayout != null) {
            Match match = getMatch();
            // The spinner follows whether the current match's facts are loading; while no teams
            // are loaded, each state change retries loadData.
            refreshLayout.setRefreshing(match != null && Data.getMatchFacts().getItem(match.getId()).isLoading());
            if (teams.isEmpty()) {
                loadData();
            }
        }
    }

    @Subscribe
    public void onMatchFactsChangedEvent(MatchFactsChangedEvent event) {
        loadData();
    }

    @Subscribe
    public void onMatchSelectedInMatchCarouselMatchCenterEvent(final MatchSelectedInMatchCarouselMatchCenterEvent event) {
        loadData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.k2);
        refreshLayout = view.findViewById(R.id.h4);
        emptyView = view.findViewById(R.id.m1);
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
            // Keeps up to 25 off-screen rows ready without rebinding.
            recyclerView.setItemViewCacheSize(25);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // The adapter is also the StickyHeaderHandler that tells the manager which rows are
            // headers.
            recyclerView.setLayoutManager(new StickyLayoutManager(getActivity(), adapter));

            recyclerView.setAdapter(adapter);
            refreshLayout.setRefreshing(false);
        }

        loadData();
        // Pull-to-refresh only asks the providers for new data; the list changes when an event,
        // resume or visibility change calls loadData.
        refreshLayout.setOnRefreshListener(this::reloadData);

    }

    @Override
    protected void onPageActive() {
        // Records a lineup page view each time this page becomes active.
        EbAnalyticsTracking.getTrackingMap().matchdayLineups();
    }

    @Nullable
    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public int getTitleRes() {
        return R.string.G;
    }

    /**
     * Base for lineup adapters; being a StickyHeaderHandler lets it serve the StickyLayoutManager,
     * and setData accepts facts and squad, either of which may be null.
     */
    public abstract static class AbstractLineupAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements StickyHeaderHandler {

        public abstract void setData(@Nullable MatchFactsResponse.MatchFacts matchFacts, @Nullable Squad squad);
    }
}
