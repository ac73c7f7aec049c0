/*
 * A row view for goal-getter players that adds nothing to BaseMatchCenterScorersRowView beyond
 * fixing its type parameter to GoalGetterPlayer and passing the constructor arguments through.
 */
package de.galvovio.core.view.matchCenter.goalgetters;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.network.model.GoalGetterPlayer;
import de.galvovio.core.view.matchCenter.BaseMatchCenterScorersRowView;

public class MatchCenterGoalGettersRowView extends BaseMatchCenterScorersRowView<GoalGetterPlayer> {

    public MatchCenterGoalGettersRowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
