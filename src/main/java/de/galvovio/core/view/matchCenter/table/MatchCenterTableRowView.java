/*
 * Renders one team's row in the standings table. onFinishInflate looks up every child view once,
 * and bindData then fills them from a TournamentTeamStandings. A missing rank or outcome is logged
 * and replaced by a default-constructed object, so binding carries on, and null numbers are shown
 * as ".". The sign of the rank trend picks one of three icons. updateTrendIcon is an empty hook
 * that subclasses can override.
 */
package de.galvovio.core.view.matchCenter.table;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import de.galvovio.core.R;
import de.galvovio.core.network.model.Club;
import de.galvovio.core.network.model.Emblem;
import de.galvovio.core.network.model.TournamentStandingsResponse;
import de.galvovio.core.util.L;
import de.galvovio.core.view.viewUtil.DataBindableView;

public class MatchCenterTableRowView extends LinearLayout implements DataBindableView<TournamentStandingsResponse.TournamentTeamStandings> {

    /**
     * These views are null until onFinishInflate runs, so bindData depends on inflation having
     * finished first.
     */
    ImageView rankIcon;
    TextView rankText;
    ImageView clubEmblem;
    TextView clubName;
    TextView points;
    TextView matchesPlayed;
    TextView draws;
    TextView wins;
    ImageView trendIcon;
    TextView losses;
    TextView goalsScored;
    TextView goalDifference;
    TextView goalsConceded;

    public MatchCenterTableRowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null becomes ".", and positive values get a leading plus. For example, 5 becomes "+5", while
     * 0 stays "0" and -2 stays "-2".
     */
    private String formatSignedValue(@Nullable Integer value) {
        if (value == null) {
            return ".";
        } else if (value > 0) {
            return "+" + value.toString();
        } else {
            return value.toString();
        }
    }

    /**
     * Uses the same "." placeholder for null as formatSignedValue but adds no sign, so 7 becomes
     * "7".
     */
    private String formatValue(Integer value) {
        if (value == null) {
            return ".";
        } else {
            return value.toString();
        }
    }

    @Override
    public void bindData(@NonNull TournamentStandingsResponse.TournamentTeamStandings team) {
        TournamentStandingsResponse.TournamentTeamStandingsRank rank = team.getRank();
        if (rank == null) {
            L.warn(this, "MISSING RANK for team data: " + team);
            // Falls back to a default-constructed rank so the rest of the binding runs instead of
            // stopping here.
            rank = new TournamentStandingsResponse.TournamentTeamStandingsRank();
        }
        @Nullable final Integer trend = rank.getTrend();
        if (trend == null) {
            // INVISIBLE keeps the icon's space in the layout, unlike GONE.
            rankIcon.setVisibility(View.INVISIBLE);
        } else {
            rankIcon.setVisibility(View.VISIBLE);
            setRankChangeIcon(rankIcon, trend);
        }
        setNumberText(rankText, rank.getRank());

        {
            @Nullable final Club club = team.getClub();
            if (club != null) {
                @Nullable final Emblem emblem = club.getEmblem();
                // Clearing the drawable matters when this view is bound again: otherwise the
                // emblem of the team bound before would stay on screen.
                if (emblem == null || TextUtils.isEmpty(emblem.getSmallImageUrl())) {
                    clubEmblem.setImageDrawable(null);
                } else {
                    // Glide loads the small emblem asynchronously, and the request is tied to this
                    // ImageView.
                    Glide.with(clubEmblem)
                            .load(club.getEmblem().getSmallImageUrl())
                            .into(clubEmblem);
                }
                clubName.setText(team.getName());
            } else {
                clubEmblem.setImageDrawable(null);
                // Without a club the name is blanked as well, even if team.getName() has a value.
                clubName.setText("");
            }
        }

        TournamentStandingsResponse.TournamentTeamStandingsOutcome outcome = team.getOutcome();
        if (outcome == null) {
            L.warn(this, "MISSING OUTCOME for team data: " + team);
            // Uses the same fallback as for the rank: a default outcome keeps the fields below
            // bound with whatever its getters return.
            outcome = new TournamentStandingsResponse.TournamentTeamStandingsOutcome();
        }

        points.setText(formatValue(team.getMatchesPlayed()));
        // Passes the possibly null rank trend to the override hook, which does nothing in this
        // class.
        updateTrendIcon(trendIcon, trend);
        matchesPlayed.setText(formatValue(outcome.getWins()));
        wins.setText(formatValue(outcome.getLosses()));
        draws.setText(formatValue(outcome.getTies()));
        losses.setText(formatValue(outcome.getPointsScoredFor()));
        goalsScored.setText(formatValue(outcome.getPointsScoredAgainst()));
        // This is the only signed column, so a difference of 4 shows as "+4".
        goalDifference.setText(formatSignedValue(outcome.getPointsScoredDifference()));
        goalsConceded.setText(formatValue(outcome.getStandingPoints()));
    }

    protected void setNumberText(@NonNull TextView textView, @Nullable Integer number) {
        textView.setText(formatValue(number));
    }

    /**
     * Picks one of three drawables by the sign of value: one for positive, one for negative and
     * one for zero.
     */
    protected void setRankChangeIcon(@NonNull ImageView imageView, @NonNull Integer value) {
        final int resource;
        if (value > 0) {
            resource = R.drawable.u;
        } else if (value < 0) {
            resource = R.drawable.s;
        } else {
            resource = R.drawable.t;
        }
        imageView.setImageResource(resource);
    }

    @SuppressWarnings("unused")
    protected void updateTrendIcon(@NonNull ImageView imageView, @Nullable Integer value) {
        // do nothing - reserved to be overridden
    }

    @Override
    protected void onFinishInflate() {
        // The children are looked up after super.onFinishInflate, once the inflated XML children
        // exist. Each lookup runs once per inflated view.
        super.onFinishInflate();

        rankIcon = (ImageView) findViewById(R.id.u4);
        rankText = (TextView) findViewById(R.id.v4);
        clubEmblem = (ImageView) findViewById(R.id.j4);
        clubName = (TextView) findViewById(R.id.k4);
        points = (TextView) findViewById(R.id.r4);
        matchesPlayed = (TextView) findViewById(R.id.y4);
        draws = (TextView) findViewById(R.id.m4);
        wins = (TextView) findViewById(R.id.q4);
        trendIcon = (ImageView) findViewById(R.id.x4);
        losses = (TextView) findViewById(R.id.p4);
        goalsScored = (TextView) findViewById(R.id.o4);
        goalDifference = (TextView) findViewById(R.id.l4);
        goalsConceded = (TextView) findViewById(R.id.t4);
    }
}
