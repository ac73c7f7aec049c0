package de.galvovio.core.network.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

/**
 * What a match player and a squad player share. Fields stay package-private for the subclasses'
 * $$Parcelable helpers.
 */
public abstract class Player {

    @SerializedName("id")
    int id;

    @SerializedName("uniform_number")
    @Nullable
    Integer uniformNumber;

    @SerializedName("name")
    @Nullable
    String name;

    @SerializedName("nickname")
    @Nullable
    String nickname;

    /**
     * Not in the player's JSON: MatchFactsData sets it from the team the player is listed in.
     */
    @SerializedName("club_id")
    @Nullable
    Integer clubId;

    @SerializedName("first_name")
    @Nullable
    String firstName;

    @SerializedName("last_name")
    @Nullable
    String lastName;

    @SerializedName("birth_date")
    @Nullable
    DateTime birthDate;

    @SerializedName("age")
    @Nullable
    Integer age;

    public int getId() {
        return id;
    }

    @Nullable
    public Integer getUniformNumber() {
        return uniformNumber;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getNickname() {
        return nickname;
    }

    /**
     * @return the nickname when there is one, else the name
     */
    @Nullable
    public String getNicknameOrName() {
        return nickname == null || nickname.isEmpty() ? name : nickname;
    }

    @Nullable
    public Integer getClubId() {
        return clubId;
    }

    public void setClubId(@Nullable Integer clubId) {
        this.clubId = clubId;
    }

    @Nullable
    public String getFirstName() {
        return firstName;
    }

    @Nullable
    public String getLastName() {
        return lastName;
    }

    @Nullable
    public DateTime getBirthDate() {
        return birthDate;
    }

    @Nullable
    public Integer getAge() {
        return age;
    }

    /**
     * @return whether both players have a first and a last name and these match, ignoring case
     */
    public boolean equalsNamesIgnoringCase(@NonNull Player other) {
        return firstName != null && lastName != null
                && firstName.equalsIgnoreCase(other.firstName) && lastName.equalsIgnoreCase(other.lastName);
    }
}
