package de.galvovio.core.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import java.util.Objects;

/**
 * The group (for example a league group) a match, team or standing belongs to. Its callers read no field of it yet: it holds its id and name.
 */
@Parcel
public class Group {

    @SerializedName("id")
    @Nullable
    Integer id;

    @SerializedName("name")
    @Nullable
    String name;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Group)) return false;
        Group other = (Group) o;
        return Objects.equals(id, other.id) && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }
}
