/*
 * Shows one goal as a carousel row with the minute and the scorer's name. The constructor inflates
 * its own layout and finds the text views, and bindData fills them from a Goal.
 */
package de.galvovio.core.view.matchCarousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.R;
import de.galvovio.core.network.model.Goal;
import de.galvovio.core.network.model.Player;
import de.galvovio.core.view.viewUtil.DataBindableView;

public class MatchCarouselScorerRowView extends LinearLayout implements DataBindableView<Goal> {

    TextView minuteText;
    TextView hiddenText;
    TextView playerText;

    public MatchCarouselScorerRowView(Context context) {
        this(context, null, 0);
    }

    public MatchCarouselScorerRowView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout's children directly, so the
        // findViewById lookups below can find them.
        LinearLayout.inflate(getContext(), R.layout.r0, this);

        minuteText = findViewById(R.id.q2);
        hiddenText = findViewById(R.id.r2);
        playerText = findViewById(R.id.s2);
    }

    @Override
    public void bindData(@NonNull Goal goal) {
        // Example: 45 elapsed minutes show as 45'. Without a minute the text is cleared, so a
        // reused row keeps no old value.
        if( goal.getMinutesElapsed() != null )
            minuteText.setText(goal.getMinutesElapsed() + "'");
        else
            minuteText.setText("");

        Player player = goal.getPlayer();

        // The extra text view is hidden on every bind.
        hiddenText.setVisibility(View.GONE);

        if( player != null ) {
            // A player with no club id counts as scoring for the goal's club. When both ids are
            // known and differ, the name gets an own-goal prefix, e.g. a player of club 7 scoring
            // a goal credited to club 3.
            if( player.getClubId() == null || goal.getClubId().equals(player.getClubId()) )
                playerText.setText(player.getNicknameOrName());
            else
                playerText.setText("(own-goal) " + player.getNicknameOrName());
        } else {
            playerText.setText("");
        }
    }
}
