/*
 * Row view that shows a home and an away value for one stat along with the two team names, and
 * sets a CutOffLayout to the away side's share. bindValue reads the names and values through four
 * protected getters, so a subclass can change which team or value fills each slot without touching
 * the layout logic. The child views it writes to are found once in onFinishInflate.
 */
package de.galvovio.core.view.home.teamStats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.R;
import de.galvovio.core.dataprovider.StatsValueType;
import de.galvovio.core.dataprovider.TeamStatsData;
import de.galvovio.core.view.viewUtil.genericViews.CutOffLayout;

/**
 * TeamStatsItemRowView represents a list layout to display team stats values, where the
 * first relative widget is a line that is filled based on a percent value relative to its parent view's
 * width.
 */
public class TeamStatsItemRowView extends RelativeLayout {

	TextView titleView;
	TextView subtitleView;

	TextView homeValueView;
	View homeBarView;
	TextView awayValueView;
	View awayBarView;

	TextView homeSummaryView;
	View homeSummaryBarView;
	TextView awaySummaryView;
	View awaySummaryBarView;

	CutOffLayout cutOffView;

	public TeamStatsItemRowView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("SetTextI18n")
	public void bindValue(TeamStatsData.MatchTeamStatsData.StatsValue value) {
		titleView.setText(getTitle(value));
		subtitleView.setText(getSubtitle(value));

		boolean is_percentage = value.getType().getValueType() == StatsValueType.percentage;

		// The bar views are shown only for percentage stats and hidden for counts.
		final View[] barViews = new View[] {homeBarView, awayBarView, homeSummaryBarView, awaySummaryBarView};
		for (View barView : barViews) {
			barView.setVisibility(is_percentage ? View.VISIBLE : View.GONE);
		}

		int homeValue = getHomeValue(value);
		int awayValue = getAwayValue(value);

		// Each value appears twice, once in the value views and once in the summary views.
		homeValueView.setText(Integer.toString(homeValue));
		awayValueView.setText(Integer.toString(awayValue));
		homeSummaryView.setText(Integer.toString(homeValue));
		awaySummaryView.setText(Integer.toString(awayValue));

		// Percentage stats use the away value directly, so 40 gives 0.4. Counts use the away
		// share, so home 6 and away 2 give 2/8 = 0.25. When both are zero the split falls back to
		// 0.5 instead of dividing 0 by 0.
		float relativePercent = is_percentage
				? (awayValue) / 100f
				: homeValue + awayValue == 0
					? 0.5f :(awayValue) / (float)(homeValue + awayValue);

		cutOffView.setCutOffPercentage(relativePercent);
	}

	/**
	 * The title is the home team's name and the subtitle the away team's name.
	 */
	@NonNull
	protected String getTitle(@NonNull TeamStatsData.MatchTeamStatsData.StatsValue value) {
		return value.getHomeTeam().getName();
	}

	protected int getHomeValue(@NonNull TeamStatsData.MatchTeamStatsData.StatsValue value) {
		return value.getFirstValue();
	}

	@NonNull
	protected String getSubtitle(@NonNull TeamStatsData.MatchTeamStatsData.StatsValue value) {
		return value.getAwayTeam().getName();
	}

	protected int getAwayValue(@NonNull TeamStatsData.MatchTeamStatsData.StatsValue value) {
		return value.getSecondValue();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		titleView = (TextView) findViewById(R.id.D4);
		subtitleView = (TextView) findViewById(R.id.K4);

		homeValueView = (TextView) findViewById(R.id.F4);
		homeBarView = findViewById(R.id.E4);

		awayValueView = (TextView) findViewById(R.id.H4);
		awayBarView = findViewById(R.id.G4);
		cutOffView = (CutOffLayout) findViewById(R.id.C4);

		homeSummaryView = (TextView) findViewById(R.id.M4);
		homeSummaryBarView = findViewById(R.id.L4);

		awaySummaryView = (TextView) findViewById(R.id.O4);
		awaySummaryBarView = findViewById(R.id.N4);
	}
}
