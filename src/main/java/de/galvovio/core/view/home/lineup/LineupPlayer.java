/*
 * Holds one player of a match lineup: the fixed MatchPlayer plus cards, goals, a substitution and
 * a squad entry that callers attach through setters after construction. Number, name, id and
 * formation position are read straight from the MatchPlayer, and the portrait comes from the
 * optional SquadPlayer. The filtered getters build new lists from whatever cards and goals were
 * set before the call.
 */
package de.galvovio.core.view.home.lineup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.network.model.Card;
import de.galvovio.core.network.model.Goal;
import de.galvovio.core.network.model.MatchPlayer;
import de.galvovio.core.network.model.SquadPlayer;
import de.galvovio.core.network.model.Substitution;

import java.util.ArrayList;
import java.util.Objects;

public class LineupPlayer {

    @NonNull
    private final MatchPlayer matchPlayer;
    @Nullable
    private SquadPlayer squadPlayer;
    @NonNull
    private ArrayList<Card> cards = new ArrayList<>();
    @NonNull
    private ArrayList<Goal> goals = new ArrayList<>();
    @Nullable
    private Substitution substitution;

    LineupPlayer(@NonNull MatchPlayer matchPlayer) {
        this.matchPlayer = matchPlayer;
    }

    @NonNull
    public ArrayList<Card> getCards() {
        return cards;
    }

    @Nullable
    public Integer getFormationPosition() {
        return matchPlayer.getFormationPosition();
    }

    @NonNull
    public ArrayList<Goal> getGoals() {
        return goals;
    }

    Integer getPlayerId() {
        return matchPlayer.getId();
    }

    @NonNull
    public MatchPlayer getMatchPlayer() {
        return matchPlayer;
    }

    @Nullable
    public String getName() {
        return matchPlayer.getName();
    }

    /**
     * @return All our goals which weren't own goals.
     */
    @NonNull
    ArrayList<Goal> getNonOwnGoals() {
        ArrayList<Goal> nonOwnGoals = new ArrayList<>();
        for (Goal goal : goals) {
            // Objects.equals keeps goals whose type is null, so only goals typed OWN_GOAL are
            // dropped.
            if (!Objects.equals(goal.getType(), Goal.GoalEventType.OWN_GOAL)) {
                nonOwnGoals.add(goal);
            }
        }
        return nonOwnGoals;
    }

    /**
     * @return All our cards which weren't red cards.
     */
    @NonNull
    ArrayList<Card> getNonRedCards() {
        ArrayList<Card> nonRedCards = new ArrayList<>();
        for (Card card : cards) {
            // Cards with a null type and yellow-red cards pass this filter; only plain RedCard is
            // removed.
            if (!Objects.equals(card.getType(), Card.CardType.RedCard)) {
                nonRedCards.add(card);
            }
        }
        return nonRedCards;
    }

    @Nullable
    public String getPortraitImageUrl() {
        return squadPlayer != null ? squadPlayer.getPortraitImageUrl() : null;
    }

    @Nullable
    public Substitution getSubstitution() {
        return substitution;
    }

    @Nullable
    public Integer getUniformNumber() {
        return matchPlayer.getUniformNumber();
    }

    /**
     * @return All our cards which were yellow or yellow red cards.
     */
    @NonNull
    ArrayList<Card> getYellowCards() {
        ArrayList<Card> yellowCards = new ArrayList<>();
        for (Card card : cards) {
            // YellowRedCard counts as well, so one yellow and one yellow-red card give two
            // entries.
            if (Objects.equals(card.getType(), Card.CardType.YellowCard) || Objects.equals(card.getType(), Card.CardType.YellowRedCard)) {
                yellowCards.add(card);
            }
        }
        return yellowCards;
    }

    public boolean isSubbedIn() {
        // False without a substitution; otherwise true only when the incoming player id equals
        // this player's id.
        return (substitution != null && substitution.getPlayerInId().intValue() == matchPlayer.getId());
    }

    public boolean isSubbedOut() {
        return (substitution != null && substitution.getPlayerOutId().intValue() == matchPlayer.getId());
    }

    public void setCards(@NonNull ArrayList<Card> cards) {
        this.cards = cards;
    }

    public void setGoals(@NonNull ArrayList<Goal> goals) {
        this.goals = goals;
    }

    public void setSquadPlayer(@Nullable SquadPlayer squadPlayer) {
        this.squadPlayer = squadPlayer;
    }

    public void setSubstitution(@Nullable Substitution substitution) {
        this.substitution = substitution;
    }
}
