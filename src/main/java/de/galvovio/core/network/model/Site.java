package de.galvovio.core.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import java.util.Objects;

/**
 * Where a match is played. Its callers read no field of it yet: it holds its id and name.
 */
@Parcel
public class Site {

    @SerializedName("id")
    @Nullable
    Integer id;

    @SerializedName("name")
    @Nullable
    String name;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Site)) return false;
        Site other = (Site) o;
        return Objects.equals(id, other.id) && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }
}
