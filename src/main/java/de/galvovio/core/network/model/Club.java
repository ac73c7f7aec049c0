/*
 * Gson and Parceler model of a club with an optional id and emblem.
 */
package de.galvovio.core.network.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Club {
    @SerializedName("id") @Nullable Integer id;
    @SerializedName("emblem") @Nullable Emblem emblem;

    /**
     * Never returns null: a missing id comes back as 0, while getId returns the raw value.
     */
    @NonNull
    public Integer getClubId() {
        return id != null ? id : 0;
    }

    /**
     * @return the {@link Emblem}
     */
    @Nullable
    public Emblem getEmblem() {
        return emblem;
    }

    @Nullable
    public Integer getId() {
        return id;
    }
}
