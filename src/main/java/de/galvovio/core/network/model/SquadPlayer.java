/*
 * Holds a squad member as parsed from JSON by Gson, with each field bound to a key through
 * @SerializedName. It adds match, career and profile data to what Player holds.
 * SquadPlayer$$Parcelable reads and writes these package-private fields directly and creates
 * instances with the no-argument constructor. Those fields and that constructor must therefore
 * stay reachable from this package. The nested PortraitImage and SignatureCard types group image
 * URLs and have their own parcel wrappers.
 */
package de.galvovio.core.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;
import org.parceler.Parcel;

@Parcel
public class SquadPlayer extends Player {
    public enum PositionRegular {
        @SerializedName("goalie")
        GOALIE(0),
        @SerializedName("defenseman")
        DEFENDER(1),
        @SerializedName("mid-fielder")
        MID_FIELDER(2),
        @SerializedName("forward")
        STRIKER(3);

        /**
         * Numbered 0 to 3 in declaration order. It is private and read only through getValue.
         */
        private final int value;

        PositionRegular(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    @Parcel
    public static class PortraitImage {
        /**
         * Each size is nullable and stays null when the JSON omits it.
         */
        @SerializedName("small")
        @Nullable
        String small;

        @Nullable
        public String getMedium() {
            return medium;
        }

        @SerializedName("medium")
        @Nullable
        String medium;

        @Nullable
        public String getMini() {
            return mini;
        }

        @SerializedName("mini")
        @Nullable
        String mini;

        @Nullable
        public String getOriginal() {
            return original;
        }

        @SerializedName("original")
        @Nullable
        String original;

        @Nullable
        public String getSmall() {
            return small;
        }
    }

    @Parcel
    public static class SignatureCard {
        /**
         * Bound to the JSON key "original". SquadPlayer$SignatureCard$$Parcelable accesses this
         * field by name, so renaming it means updating that wrapper too.
         */
        @SerializedName("original")
        @Nullable
        String backgroundImageUrl;

        @Nullable
        public String getBackgroundImageUrl() {
            return backgroundImageUrl;
        }
    }

    /**
     * Primitive counters stay 0 when their key is absent from the JSON, so a missing statistic
     * looks the same as a real zero.
     */
    @SerializedName("assists")
    int assists;
    @SerializedName("bio")
    @Nullable
    String bio;
    @SerializedName("career_goals")
    int careerGoals;
    @SerializedName("career_matches_played")
    int careerMatchesPlayed;
    @SerializedName("external_shop_url")
    @Nullable
    String externalShopUrl;
    @SerializedName("goals")
    int goals;

    public int getAssists() {
        return assists;
    }

    @Nullable
    public String getBio() {
        return bio;
    }

    public int getCareerGoals() {
        return careerGoals;
    }

    public int getCareerMatchesPlayed() {
        return careerMatchesPlayed;
    }

    @Nullable
    public String getExternalShopUrl() {
        return externalShopUrl;
    }

    public int getGoals() {
        return goals;
    }

    public int getHeight() {
        return height;
    }

    @Nullable
    public DateTime getJoinDate() {
        return joinDate;
    }

    public int getMatchesPlayed() {
        return matchesPlayed;
    }

    public int getMinutesPlayed() {
        return minutesPlayed;
    }

    /**
     * Unlike most fields here, this one is public, so code outside the package can read or set it
     * directly.
     */
    @Nullable
    @SerializedName("nationality")
    public String nationality;

    @Nullable
    public String getNationality() {
        return nationality;
    }

    @Nullable
    public String getNationalityCountryFlag() {
        return nationalityCountryFlag;
    }

    @Nullable
    public String getNativeCountry() {
        return nativeCountry;
    }

    @Nullable
    public String getNativeCountryFlag() {
        return nativeCountryFlag;
    }

    @Nullable
    public PortraitImage getPortraitImage() {
        return portraitImage;
    }

    @Nullable
    public String getPortraitImageUrl() {
        return portraitImageUrl;
    }

    @Nullable
    public PositionRegular getPositionRegular() {
        return positionRegular;
    }

    public int getRedCards() {
        return redCards;
    }

    @Nullable
    public SignatureCard getSignatureCardBackImage() {
        return signatureCardBackImage;
    }

    @Nullable
    public SignatureCard getSignatureCardFrontImage() {
        return signatureCardFrontImage;
    }

    public int getSubstitutionsIn() {
        return substitutionsIn;
    }

    public int getSubstitutionsOut() {
        return substitutionsOut;
    }

    public int getWeight() {
        return weight;
    }

    public int getYellowCards() {
        return yellowCards;
    }

    public int getYellowRedCards() {
        return yellowRedCards;
    }

    public boolean isLoaned() {
        return isLoaned;
    }
    @SerializedName("height")
    int height;
    /**
     * Nullable. When parcelled, it goes through Java serialization as a Joda DateTime.
     */
    @SerializedName("join_date")
    @Nullable
    DateTime joinDate;
    @SerializedName("matches_played")
    int matchesPlayed;
    @SerializedName("minutes_played")
    int minutesPlayed;
    @SerializedName("nationality_country_flag")
    @Nullable
    String nationalityCountryFlag;
    @SerializedName("native_country")
    @Nullable
    String nativeCountry;
    @SerializedName("native_country_flag")
    @Nullable
    String nativeCountryFlag;
    @SerializedName("portrait_image")
    @Nullable
    PortraitImage portraitImage;
    @SerializedName("portrait_image_url")
    @Nullable
    String portraitImageUrl;
    @SerializedName("position_regular")
    @Nullable
    public PositionRegular positionRegular;
    @SerializedName("red_cards")
    int redCards;
    @SerializedName("signature_card_back_image")
    @Nullable
    public SignatureCard signatureCardBackImage;
    @SerializedName("signature_card_front_image")
    @Nullable
    SignatureCard signatureCardFrontImage;
    @SerializedName("substitutions_in")
    int substitutionsIn;
    @SerializedName("substitutions_out")
    int substitutionsOut;
    @SerializedName("weight")
    int weight;
    @SerializedName("yellow_cards")
    int yellowCards;
    @SerializedName("yellow_red_cards")
    int yellowRedCards;

    /**
     * Bound to the JSON key "loan" and false when that key is absent. When parcelled it becomes 1
     * or 0.
     */
    @SerializedName("loan")
    boolean isLoaned;
}
