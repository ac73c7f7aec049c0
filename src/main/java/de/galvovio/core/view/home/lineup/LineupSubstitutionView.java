/*
 * Renders one lineup row with uniform number, name and icons for substitution, scored goals and
 * cards, all filled from a LineupPlayer in bind. The constructor inflates the row layout and
 * starts with the substitution block and both card icons hidden. Each bind sets every icon again,
 * so a reused view does not keep state from its previous player. Hidden icons are made INVISIBLE
 * with zero width, and shown ones get a fixed width of 15dp.
 */
package de.galvovio.core.view.home.lineup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.R;
import de.galvovio.core.network.model.Card;
import de.galvovio.core.network.model.Goal;
import de.galvovio.core.network.model.Player;
import de.galvovio.core.view.viewUtil.ScreenUtil;

import java.util.ArrayList;
import java.util.Objects;

public class LineupSubstitutionView extends LinearLayout {

    private TextView uniformNumberText;
    private TextView nameText;
    private LinearLayout substitutionLayout;
    private ImageView substitutionIcon;
    private ImageView goalIcon;
    private TextView goalCountText;
    private ImageView redCardIcon;
    private ImageView yellowCardIcon;

    public LineupSubstitutionView(Context context) {
        this(context, null, 0);
    }

    public LineupSubstitutionView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.L0, this);

        uniformNumberText = findViewById(R.id.b4);
        nameText = findViewById(R.id.c4);
        redCardIcon = findViewById(R.id.E1);
        yellowCardIcon = findViewById(R.id.F1);
        goalIcon = findViewById(R.id.n0);
        goalCountText = findViewById(R.id.D1);
        substitutionLayout = findViewById(R.id.e4);
        substitutionIcon = findViewById(R.id.f4);
        setViewVisibility(substitutionLayout, false);
        setViewVisibility(yellowCardIcon, false);
        setViewVisibility(redCardIcon, false);
    }

    /**
     * Shows the red icon if any card is a RedCard and the yellow icon if any card is not; for
     * example, cards [Red] leave only the red icon, while [Yellow, Red] show both.
     */
    private void updateCardIcons(@NonNull LineupPlayer lineupPlayer) {
        boolean hasRedCard = false;
        for (Card card : lineupPlayer.getCards()) {
            if (card.getType() != null && card.getType().equals(Card.CardType.RedCard)) {
                hasRedCard = true;
            }
        }
        setViewVisibility(redCardIcon, hasRedCard);

        if (!lineupPlayer.getNonRedCards().isEmpty()) {
            setViewVisibility(yellowCardIcon, true);
        } else {
            setViewVisibility(yellowCardIcon, false);
        }
    }

    private void setViewVisibility(View view, boolean visible) {
        setViewVisibilityAndWidth(view, visible, ScreenUtil.scaleIntDpToPx(15));
    }

    private void setViewVisibilityAndWidth(View view, boolean visible, int px) {
        // A view missing from the layout is skipped rather than touched.
        if (view == null) {
            return;
        }
        if (visible) {
            view.setVisibility(VISIBLE);
            view.getLayoutParams().width = px;
        } else {
            // Hidden views stay INVISIBLE with zero width instead of GONE.
            view.setVisibility(INVISIBLE);
            view.getLayoutParams().width = 0;
        }
    }

    private void setPlayerName(Player player) {
        nameText.setText(player.getNicknameOrName());
    }

    public void bind(@NonNull LineupPlayer lineupPlayer) {
        Player player = lineupPlayer.getMatchPlayer();

        // With a null number the text is cleared.
        if (player.getUniformNumber() != null) {
            uniformNumberText.setText(String.valueOf(player.getUniformNumber()));
        } else {
            uniformNumberText.setText("");
        }

        // The block is first shown at wrap-content width so a substituted player gets its icon,
        // and it is hidden again only when neither check holds; isSubbedIn is tested first, so it
        // wins if both ids match this player.
        setViewVisibilityAndWidth(substitutionLayout, true, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (lineupPlayer.isSubbedIn()) {
            substitutionIcon.setImageResource(R.drawable.F);
        } else if (lineupPlayer.isSubbedOut()) {
            substitutionIcon.setImageResource(R.drawable.h);
        } else {
            setViewVisibility(substitutionLayout, false);
        }

        // Own goals are left out, so a player whose only goal is an own goal shows no goal icon.
        ArrayList<Goal> goals = lineupPlayer.getNonOwnGoals();
        if (goals.isEmpty()) {
            // The icon stays INVISIBLE and keeps its space, while the count text is GONE.
            goalIcon.setVisibility(INVISIBLE);
            goalCountText.setVisibility(GONE);
        } else {
            goalIcon.setVisibility(VISIBLE);
            goalCountText.setVisibility(VISIBLE);
            String goalCountString = "";
            // The number is written only for two or more goals: one goal shows the icon with empty
            // text, three goals show "3".
            if (goals.size() > 1) {
                goalCountString = Integer.toString(goals.size());
            }
            goalCountText.setText(goalCountString);
        }

        if (!lineupPlayer.getCards().isEmpty()) {
            setViewVisibility(yellowCardIcon, true);
            // Each pass overwrites the image, so the last card in the list picks it: [Yellow,
            // YellowRed] ends on the yellow-red image. updateCardIcons then sets the visibility of
            // both icons, which hides the yellow icon again when every card is red.
            for (Card card : lineupPlayer.getCards()) {
                if (Objects.equals(card.getType(), Card.CardType.YellowRedCard)) {
                    yellowCardIcon.setImageResource(R.drawable.H);
                } else {
                    yellowCardIcon.setImageResource(R.drawable.G);
                }

                updateCardIcons(lineupPlayer);
            }
        } else {
            // With no cards both icons are hidden, clearing what an earlier bind showed.
            setViewVisibility(yellowCardIcon, false);
            setViewVisibility(redCardIcon, false);
        }

        setPlayerName(player);
    }
}
