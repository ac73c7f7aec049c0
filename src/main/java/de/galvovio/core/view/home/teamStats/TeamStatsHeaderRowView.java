/*
 * Header row that shows only the label of a stat's type, read from its text resource; it ignores
 * the numbers in the value.
 */
package de.galvovio.core.view.home.teamStats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import de.galvovio.core.R;
import de.galvovio.core.dataprovider.TeamStatsData;

public class TeamStatsHeaderRowView extends LinearLayout {

	TextView titleView;

	public TeamStatsHeaderRowView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public void bindValue(TeamStatsData.MatchTeamStatsData.StatsValue value) {
		titleView.setText(value.getType().getTextResId());
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Looked up once after inflation, and bindValue needs this to have run first.
		titleView = (TextView) findViewById(R.id.I4);
	}
}
