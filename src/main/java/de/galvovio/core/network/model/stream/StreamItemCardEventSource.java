/*
 * Gson-mapped model of a card event in a match stream, adding player, recipient and card type
 * details to the team event fields it inherits. It is annotated for Parceler so its companion
 * wrapper can write it to a Parcel. Every field is package-private so that wrapper, in the same
 * package, can read and set it directly, while getters expose the values read-only to other code.
 */
package de.galvovio.core.network.model.stream;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.R;
import de.galvovio.core.advertising.LiveContentPresenterInfo;
import de.galvovio.core.network.model.Card;

import org.parceler.Parcel;

@Parcel
public class StreamItemCardEventSource extends AStreamItemMatchTeamEventSource {

    @SerializedName("player_firstname")
    @Nullable
    String playerFirstName;

    @SerializedName("player_image_url")
    @Nullable
    String playerImageUrl;

    @SerializedName("player_lastname")
    @Nullable
    String playerLastName;

    @SerializedName("player_nickname")
    @Nullable
    String playerNickname;

    @SerializedName("player_position_regular")
    @Nullable
    String playerPositionRegular;

    /**
     * Boxed so that an absent number stays null rather than 0; the wrapper encodes this with a
     * flag int.
     */
    @SerializedName("player_uniform_number")
    @Nullable
    Integer playerUniformNumber;

    @SerializedName("reason")
    @Nullable
    String reason;

    @SerializedName("recipient_id")
    @Nullable
    Integer recipientId;

    @SerializedName("recipient_type")
    @Nullable
    RecipientType recipientType;

    /**
     * Filled from the JSON key type, not from a key named after the field.
     */
    @SerializedName("type")
    @Nullable
    Card.CardType cardType;

    /**
     * JSON carries the lowercase value player, which the annotation maps to Player; the Parcel
     * side stores the constant name Player instead.
     */
    public enum RecipientType {
        @SerializedName("player")
        Player
    }

    @Nullable
    public Card.CardType getCardType() {
        return cardType;
    }

    @Override
    @NonNull
    public LiveContentPresenterInfo getLiveContentPresenterInfo(final boolean isHome) {
        // Picks one of four layouts from two booleans, isHome and isLocalClub, while the string
        // resource is R.string.T in every branch. For example, isHome false with a non-local club
        // gives R.layout.X.
        if (isHome) {
            if (isLocalClub()) {
                return new LiveContentPresenterInfo(R.layout.W, R.string.T);
            } else {
                return new LiveContentPresenterInfo(R.layout.V, R.string.T);
            }
        } else {
            if (isLocalClub()) {
                return new LiveContentPresenterInfo(R.layout.Y, R.string.T);
            } else {
                return new LiveContentPresenterInfo(R.layout.X, R.string.T);
            }
        }
    }

    @Nullable
    public String getPlayerFirstName() {
        return playerFirstName;
    }

    @Nullable
    public String getPlayerImageUrl() {
        return playerImageUrl;
    }

    @Nullable
    public String getPlayerLastName() {
        return playerLastName;
    }

    @Nullable
    public String getPlayerNickname() {
        return playerNickname;
    }

    @Nullable
    public String getPlayerPositionRegular() {
        return playerPositionRegular;
    }

    @Nullable
    public Integer getPlayerUniformNumber() {
        return playerUniformNumber;
    }

    @Nullable
    public String getReason() {
        return reason;
    }

    @Nullable
    public Integer getRecipientId() {
        return recipientId;
    }

    @Nullable
    public RecipientType getRecipientType() {
        return recipientType;
    }
}
