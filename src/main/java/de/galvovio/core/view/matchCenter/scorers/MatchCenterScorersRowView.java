/*
 * Adds two numeric columns to the shared scorer row. onFinishInflate looks up both text views, and
 * bindData lets the base class bind its own fields before writing the player's assists and points
 * through the inherited formatNumber.
 */
package de.galvovio.core.view.matchCenter.scorers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.R;
import de.galvovio.core.network.model.ScorerPlayer;
import de.galvovio.core.view.matchCenter.BaseMatchCenterScorersRowView;

public class MatchCenterScorersRowView extends BaseMatchCenterScorersRowView<ScorerPlayer> {

    TextView assistsText;
    TextView pointsText;

    public MatchCenterScorersRowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(@NonNull ScorerPlayer player) {
        super.bindData(player);
        assistsText.setText(formatNumber(player.getAssists()));
        pointsText.setText(formatNumber(player.getPoints()));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // bindData writes to these two fields, so it may only run after onFinishInflate; before
        // that both are null.
        assistsText = (TextView) findViewById(R.id.i4);
        pointsText = (TextView) findViewById(R.id.t4);
    }


}
