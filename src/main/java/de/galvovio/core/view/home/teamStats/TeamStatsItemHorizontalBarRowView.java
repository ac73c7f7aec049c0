/*
 * Row view that passes one StatsValue to the HorizontalStatsView found after inflation, setting
 * its percent mode, its header label and the first and second team values.
 */
package de.galvovio.core.view.home.teamStats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import de.galvovio.core.R;
import de.galvovio.core.dataprovider.StatsValueType;
import de.galvovio.core.dataprovider.TeamStatsData;
import de.galvovio.core.view.viewUtil.genericViews.HorizontalStatsView;

/**
 * TeamStatsItemHorizontalBarRowView updates a horizontal graph bar with the stats values of homeTeam
 * vs. awayTeam when values are given to the bindValue method.
 */
public class TeamStatsItemHorizontalBarRowView extends LinearLayout {

	HorizontalStatsView barView;

	public TeamStatsItemHorizontalBarRowView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("SetTextI18n")
	public void bindValue(TeamStatsData.MatchTeamStatsData.StatsValue value) {

		// For percentage types the label gets a unit suffix, so a label X becomes "X (%)", and the
		// bar view is switched to percent mode.
		boolean is_percentage = value.getType().getValueType() == StatsValueType.percentage;
		String labelText = getContext().getString(value.getType().getTextResId());

		if (is_percentage) {
			labelText = labelText + " (%)";
		}

		barView.setPercentValue(is_percentage);
		barView.setHeaderText(labelText);
		barView.setTeamStats(value.getFirstValue(), value.getSecondValue());
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// This must run before bindValue, which uses barView without a null check.
		barView = (HorizontalStatsView) findViewById(R.id.J4);
	}
}
