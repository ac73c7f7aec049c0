/*
 * Models a goal event in a match stream. Gson fills it from the JSON keys in @SerializedName, and
 * it is parceled through StreamItemGoalEventSource$$Parcelable. Besides plain getters for player,
 * team and score data, getLiveContentPresenterInfo picks one of four layouts from two inputs:
 * whether the stream is a comment stream, and isLocalClub() from the superclass. Every layout is
 * paired with the same string resource.
 */
package de.galvovio.core.network.model.stream;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.R;
import de.galvovio.core.advertising.LiveContentPresenterInfo;
import de.galvovio.core.network.model.Goal;

import org.parceler.Parcel;

@Parcel
public class StreamItemGoalEventSource extends AStreamItemMatchTeamEventSource {

    /**
     * The JSON value "scored" maps to SCORED, which is the only constant.
     */
    public enum GoalEventOutcome {
        @SerializedName("scored")
        SCORED
    }

    /**
     * The boxed Integer fields stay null when their key is absent from the JSON, which is why the
     * parceler writes a presence flag for each one.
     */
    @SerializedName("assisting_player_id")
    Integer assistingPlayerId;
    @SerializedName("final_score")
    Integer finalScore;
    @SerializedName("home_club_id")
    Integer homeClubId;
    @SerializedName("opponent_club_id")
    Integer opponentClubId;
    @SerializedName("opponent_final_score")
    Integer opponentFinalScore;
    @SerializedName("opponent_team_name")
    String opponentTeamName;
    @SerializedName("outcome")
    GoalEventOutcome outcome;
    @SerializedName("player_firstname")
    @Nullable
    String playerFirstName;
    @SerializedName("player_id")
    Integer playerId;
    @SerializedName("player_lastname")
    @Nullable
    String playerLastName;
    @SerializedName("player_nickname")
    String playerNickname;
    @SerializedName("player_portrait_image_url")
    String playerPortraitImageUrl;
    @SerializedName("player_uniform_number")
    @Nullable
    String playerUniformNumber;
    /**
     * As a Boolean this field has three states (true, false, absent), and the parceler keeps all
     * three.
     */
    @SerializedName("send_as_notification")
    Boolean sendAsNotification;
    @SerializedName("team_name")
    String teamName;
    @SerializedName("type")
    Goal.GoalEventType type;

    public Integer getFinalScore() {
        return finalScore;
    }

    @Nullable
    public Integer getHomeClubId() {
        return homeClubId;
    }

    /**
     * The result follows a decision table. A non-comment stream gives h0 for a local club and g0
     * otherwise; a comment stream gives f0 for a local club and e0 otherwise. Every branch uses
     * string W and returns a new object, never null.
     */
    @NonNull
    @Override
    public LiveContentPresenterInfo getLiveContentPresenterInfo(boolean isCommentStream) {
        if(!isCommentStream) {
            if(isLocalClub()) {
                return new LiveContentPresenterInfo(
                        R.layout.h0,
                        R.string.W
                );
            }
            return new LiveContentPresenterInfo(
                    R.layout.g0,
                    R.string.W
            );
        }
        // This point is reached only when isCommentStream is true.
        if(isLocalClub()) {
            return new LiveContentPresenterInfo(
                    R.layout.f0,
                    R.string.W
            );
        }
        return new LiveContentPresenterInfo(
                R.layout.e0,
                R.string.W
        );
    }

    @Nullable
    public Integer getOpponentClubId() {
        return opponentClubId;
    }

    @Nullable
    public Integer getOpponentFinalScore() {
        return opponentFinalScore;
    }

    @Nullable
    public String getPlayerFirstName() {
        return playerFirstName;
    }

    @Nullable
    public String getPlayerLastName() {
        return playerLastName;
    }

    public String getPlayerNickname() {
        return playerNickname;
    }

    public String getPlayerPortraitImageUrl() {
        return playerPortraitImageUrl;
    }

    @Nullable
    public String getPlayerUniformNumber() {
        return playerUniformNumber;
    }

    public String getTeamName() {
        return teamName;
    }

    public Goal.GoalEventType getType() {
        return type;
    }
}
