/*
 * Lays out stats as a flat list of header and item rows and exposes that same list to a
 * sticky-header layout through getAdapterData. Each Row's RowType ordinal is its RecyclerView view
 * type, which onCreateViewHolder maps back to the enum to pick the layout. The single StatsHolder
 * class then binds whichever row view that layout produced.
 */
package de.galvovio.core.view.home.teamStats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

import de.galvovio.core.R;
import de.galvovio.core.dataprovider.TeamStatsData;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of an AbstractTeamStatsAdapter that supports headers / stickyness via the
 * StickyHeaderHandler interface.
 */
public class StickyTeamStatsAdapter extends AbstractTeamStatsAdapter implements StickyHeaderHandler {

	/**
	 * Each constant carries the layout inflated for rows of that type; view types are these
	 * ordinals, so both directions of the mapping depend on the same enum order.
	 */
	private enum RowType {
		HEADER(R.layout.t1),
		STATS_ITEM(R.layout.u1);

		private final int layout;

		RowType(@LayoutRes int layout) {
			this.layout = layout;
		}
	}

	private static class Row {
		RowType rowType;
		TeamStatsData.MatchTeamStatsData.StatsValue statsValue;
	}

	/**
	 * Rows of this subclass implement StickyHeader, the marker the sticky-header library looks for
	 * among the entries returned by getAdapterData.
	 */
	private static class HeaderRow extends Row implements StickyHeader {}

	@NonNull
	private List<Row> rows = new ArrayList<>();

	@NonNull
	@Override
	protected TeamStatsData.MatchTeamStatsData.StatsValue getStatsValue(int position) {
		return rows.get(position).statsValue;
	}

	@NonNull
	@Override
	public StatsHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		RowType rowType = RowType.values()[viewType];
		View view = LayoutInflater.from(parent.getContext()).inflate(rowType.layout, parent, false);

		return new StatsHolder(view);
	}

	@Override
	public List<?> getAdapterData() {
		return rows;
	}

	@Override
	public int getItemCount() {
		return rows.size();
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an id follows the slot rather than the row content.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return rows.get(position).rowType.ordinal();
	}

	static class StatsHolder extends AbstractTeamStatsAdapter.AbstractStatsHolder {
		StatsHolder(View view) {
			super(view);
		}

		@Override
		void bindValue(@NonNull TeamStatsData.MatchTeamStatsData.StatsValue value) {
			// Row views of any other type are left unbound, with nothing logged.
			if (itemView instanceof TeamStatsItemRowView) {
				((TeamStatsItemRowView)itemView).bindValue(value);
			} else if (itemView instanceof TeamStatsHeaderRowView) {
				((TeamStatsHeaderRowView)itemView).bindValue(value);
			}
		}
	}
}
