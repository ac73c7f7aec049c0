/*
 * Abstract fragment that shows one match's team stats in a RecyclerView with a pull-to-refresh
 * spinner. onCreateView inflates the layout, takes the adapter and layout manager from the
 * subclass's factory methods, and schedules a first spinner update. Pulling to refresh asks the
 * current match's stats data to reload, and TeamStatsDataLoadingChanged events bring the spinner
 * back in line with that data's loading flag. Subclasses supply the match id, which may be null
 * while no match is known.
 */
package de.galvovio.core.view.home.teamStats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.galvovio.core.R;
import de.galvovio.core.dataprovider.AData;
import de.galvovio.core.dataprovider.Data;
import de.galvovio.core.dataprovider.TeamStatsType;
import de.galvovio.core.dataprovider.events.TeamStatsDataLoadingChanged;
import de.galvovio.core.util.tracking.EbAnalyticsTracking;
import de.galvovio.core.view.ViewPagerMatchFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * TeamStatsFragment is responsible for displaying the team stats data for chosen stats
 * {@link TeamStatsType}.
 *
 * Inheriting fragments may implement different layouts for the TeamStatsFragment by implementing
 * different logic for createAdapter and createLayoutManager.
 */
public abstract class TeamStatsFragment extends ViewPagerMatchFragment {

	private static final TeamStatsType[] sForcedStatOrder = new TeamStatsType[] {
			TeamStatsType.possession,
			TeamStatsType.passes,
			TeamStatsType.accurate_passes_in_percentage,
			TeamStatsType.shots,
			TeamStatsType.shots_on_goal,
			TeamStatsType.duels_won,
			TeamStatsType.duels_won_in_percentage,
			TeamStatsType.corners,
			TeamStatsType.saves,
			TeamStatsType.fouls_committed,
			TeamStatsType.yellow_cards,
			TeamStatsType.yellow_red_cards,
			TeamStatsType.red_cards
	};

	protected RecyclerView recyclerView;
	protected SwipeRefreshLayout refreshLayout;
	protected View placeholderView;
	protected View noDataView;

	@Nullable
	private AbstractTeamStatsAdapter adapter;

	/**
	 * With no match id the spinner is left spinning because there is no data to show; otherwise it
	 * mirrors the loading flag of that match's stats data.
	 */
	private void updateRefreshing() {

		if (getMatchId() == null) {
			if (refreshLayout != null) {
				refreshLayout.setRefreshing(true);
			}

			return;
		}

		AData data = Data.getTeamStats().getTeamStats(getMatchId());

		if (refreshLayout != null) {
			refreshLayout.setRefreshing(data.isLoading());
		}
	}

	private void reloadData() {

		// A pull before a match id exists does nothing.
		if (getMatchId() == null) {
			return;
		}

		Data.getTeamStats().getTeamStats(getMatchId()).refresh(null);
	}

	@NonNull
	protected abstract RecyclerView.LayoutManager createLayoutManager();
	@NonNull
	protected abstract AbstractTeamStatsAdapter createAdapter();

	/**
	 * Posting defers the update to the spinner's message queue, so it runs after the current call;
	 * here that is after onCreateView has returned the view.
	 */
	protected void scheduleRefreshUpdate() {
		if (refreshLayout != null) {
			refreshLayout.post(this::updateRefreshing);
		}
	}

	@NonNull
	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.y, container, false);

		recyclerView = view.findViewById(R.id.k2);
		refreshLayout = view.findViewById(R.id.h4);
		placeholderView = view.findViewById(R.id.m1);
		noDataView = view.findViewById(R.id.y1);

		adapter = createAdapter();
		// Tells RecyclerView that changes to the adapter's content do not change its own size, so
		// it can skip full relayouts.
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(createLayoutManager());
		recyclerView.setAdapter(adapter);

		refreshLayout.setOnRefreshListener(this::reloadData);

		// Both state views start hidden, and nothing in this class shows them again.
		placeholderView.setVisibility(View.GONE);
		noDataView.setVisibility(View.GONE);

		scheduleRefreshUpdate();
		return view;
	}

	/**
	 * Null means no match yet; in that case updateRefreshing keeps the spinner on and reloadData
	 * skips the refresh.
	 */
	@Nullable
	protected abstract Integer getMatchId();

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onMatchChanged();
	}

	@Override
	protected void onPageActive() {
		EbAnalyticsTracking.getTrackingMap().teamStats();
	}

	@Nullable
	@Override
	public RecyclerView getRecyclerView() {
		return recyclerView;
	}

	// custom events
	@Subscribe
	public void onTeamStatsLoadingChangedEvent(@NonNull TeamStatsDataLoadingChanged event) {
		// Any such event makes the spinner mirror the current loading state of this fragment's
		// match.
		if (refreshLayout != null) {
			updateRefreshing();
		}
	}
}
