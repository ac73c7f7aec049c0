/*
 * Gson-mapped model of a player in a match line-up, adding a portrait URL, match position,
 * formation slot and starter or substitute status to the inherited player fields; the @Parcel
 * annotation pairs it with MatchPlayer$$Parcelable, which reads and writes these package-private
 * fields directly.
 */
package de.galvovio.core.network.model;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.R;

import org.parceler.Parcel;

@Parcel
public class MatchPlayer extends Player {

    public enum PositionMatch {
        @SerializedName("goalie")
        GOALKEEPER,

        @SerializedName("defenseman")
        DEFENDER,

        @SerializedName("mid-fielder")
        MIDFIELDER,

        @SerializedName("striker")
        STRIKER
    }

    public enum Status {
        @SerializedName("starter")
        STARTER,

        @SerializedName("substitute")
        SUBSTITUTE,
    }

    /**
     * Gson and MatchPlayer$$Parcelable in this package assign these fields directly, and only
     * getters are public.
     */
    @SerializedName("portrait_image_url")
    String imageUrl;

    @SerializedName("position_match")
    @Nullable
    PositionMatch positionMatch;

    @SerializedName("formation_position")
    int formationPosition;

    @SerializedName("status")
    @Nullable
    Status status;

    public int getFormationPosition() {
        return this.formationPosition;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    /**
     * Maps the given position, not this player's own positionMatch, to a localized string: each of
     * the four constants has its own string resource, with name() as the fallback branch.
     */
    public String getMatchPositionAsText(final Context context, final PositionMatch position) {
        final String string;
        if (position == PositionMatch.GOALKEEPER) {
            string = context.getString(R.string.Q);
        } else if (position == PositionMatch.MIDFIELDER) {
            string = context.getString(R.string.R);
        } else if (position == PositionMatch.DEFENDER) {
            string = context.getString(R.string.P);
        } else if (position == PositionMatch.STRIKER) {
            string = context.getString(R.string.S);
        } else {
            string = position.name();
        }

        return string;
    }

    @Nullable
    public PositionMatch getPositionMatch() {
        return this.positionMatch;
    }

    @Nullable
    public Status getStatus() {
        return this.status;
    }
}
