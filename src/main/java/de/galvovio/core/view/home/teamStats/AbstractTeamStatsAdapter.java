package de.galvovio.core.view.home.teamStats;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.galvovio.core.dataprovider.TeamStatsData;

/**
 * Abstract RecyclerView adapter to manage the TeamStatsData data to create a stats list.
 */
public abstract class AbstractTeamStatsAdapter extends RecyclerView.Adapter<AbstractTeamStatsAdapter.AbstractStatsHolder> {

	/**
	 * Returns the StatsValue of the TeamStatsData at the given position.
	 *
	 * @param position Index of the stats item to display.
	 * @return TeamStatsData.MatchTeamStatsData.StatsValue TeamStatsData value object.
	 */
	@NonNull
	protected abstract TeamStatsData.MatchTeamStatsData.StatsValue getStatsValue(int position);

	/**
	 * Final, so every subclass binds the same way: it supplies the value for a position, and its
	 * holder decides how to show it.
	 */
	@Override
	public final void onBindViewHolder(AbstractStatsHolder holder, int position) {
		holder.bindValue(getStatsValue(position));
	}

	/**
	 * Each adapter's holder casts its item view to the row view type it expects.
	 */
	static abstract class AbstractStatsHolder extends RecyclerView.ViewHolder {
		AbstractStatsHolder(View itemView) {
			super(itemView);
		}

		abstract void bindValue(@NonNull TeamStatsData.MatchTeamStatsData.StatsValue value);
	}
}
