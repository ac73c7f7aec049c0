package de.galvovio.core.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import java.util.Objects;

/**
 * A team official, such as a coach. Its callers read no field of it yet: it holds its id and name.
 */
@Parcel
public class Person {

    @SerializedName("id")
    @Nullable
    Integer id;

    @SerializedName("name")
    @Nullable
    String name;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Person)) return false;
        Person other = (Person) o;
        return Objects.equals(id, other.id) && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }
}
