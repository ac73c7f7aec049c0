/*
 * Shows each StatsValue in statsValues as one horizontal-bar row. The base class's final
 * onBindViewHolder fetches the value through getStatsValue and hands it to StatsHolder, which
 * passes it to the row view inflated from layout v1; getItemCount bounds the positions that reach
 * getStatsValue.
 */
package de.galvovio.core.view.home.teamStats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import de.galvovio.core.R;
import de.galvovio.core.dataprovider.TeamStatsData;
import de.galvovio.core.util.L;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal-Bar implementation of an AbstractTeamStatsAdapter.
 * Displays the team0 and team1 stats values as horizontal bars relative to each other.
 */
public class HorizontalBarTeamStatsAdapter extends AbstractTeamStatsAdapter {

	@NonNull
	private List<TeamStatsData.MatchTeamStatsData.StatsValue> statsValues = new ArrayList<>();

	@NonNull
	@Override
	protected TeamStatsData.MatchTeamStatsData.StatsValue getStatsValue(int position) {
		return statsValues.get(position);
	}

	@Override
	public AbstractTeamStatsAdapter.AbstractStatsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// Every row uses the same layout whatever the viewType, and its root must be a
		// TeamStatsItemHorizontalBarRowView for binding to work.
		View view = inflater.inflate(R.layout.v1, parent, false);
		return new StatsHolder(view);
	}

	@Override
	public int getItemCount() {
		return statsValues.size();
	}

	public static class StatsHolder extends AbstractTeamStatsAdapter.AbstractStatsHolder {
		StatsHolder(View view) {
			super(view);
		}

		@Override
		void bindValue(@NonNull TeamStatsData.MatchTeamStatsData.StatsValue value) {
			if (itemView instanceof TeamStatsItemHorizontalBarRowView) {
				((TeamStatsItemHorizontalBarRowView)itemView).bindValue(value);
			} else {
				// A root of any other type leaves the row unbound and only logs an error.
				L.error("Couldn't bind stats value, wrong layout used for stats item!");
			}
		}
	}
}
