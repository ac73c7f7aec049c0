/*
 * Holds one substitution event of a match stream: the player leaving and the player coming on,
 * each with first and last name, id, portrait image URL and uniform number. Gson fills these
 * fields from JSON through the SerializedName keys. @Parcel lets the companion $$Parcelable class
 * copy the object into an Android Parcel, which it does by reading and assigning these
 * package-private fields directly. getLiveContentPresenterInfo tells the stream which layout and
 * title to render for the event.
 */
package de.galvovio.core.network.model.stream;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.R;
import de.galvovio.core.advertising.LiveContentPresenterInfo;

import org.parceler.Parcel;

@Parcel
public class StreamItemSubstitutionEventSource extends AStreamItemMatchTeamEventSource {

	/**
	 * Every field is nullable because a JSON key that is absent leaves it null, and the parcel
	 * format keeps that null through its marker ints.
	 */
	@SerializedName("original_player_firstname")
	@Nullable String originalPlayerFirstName;

	@SerializedName("original_player_id")
	@Nullable Integer originalPlayerId;

	@SerializedName("original_player_lastname")
	@Nullable String originalPlayerLastName;

	@SerializedName("original_player_portrait_image_url")
	@Nullable String originalPlayerPortraitImageUrl;

	@SerializedName("original_player_uniform_number")
	@Nullable Integer originalPlayerUniformNumber;

	@SerializedName("replacing_player_firstname")
	@Nullable String replacingPlayerFirstName;

	@SerializedName("replacing_player_id")
	@Nullable Integer replacingPlayerId;

	@SerializedName("replacing_player_lastname")
	@Nullable String replacingPlayerLastName;

	@SerializedName("replacing_player_portrait_image_url")
	@Nullable String replacingPlayerPortraitImageUrl;

	@SerializedName("replacing_player_uniform_number")
	@Nullable Integer replacingPlayerUniformNumber;

	@NonNull
	@Override
	public LiveContentPresenterInfo getLiveContentPresenterInfo(boolean animate) {
		// Both branches use the same title string; animate only swaps in the animated layout.
		if (animate)
			return new LiveContentPresenterInfo(R.layout.stream_item_substitution_animated, R.string.stream_item_substitution_title);
		else
			return new LiveContentPresenterInfo(R.layout.stream_item_substitution, R.string.stream_item_substitution_title);
	}

	@Nullable
	public String getOriginalPlayerFirstName() {
		return originalPlayerFirstName;
	}

	@Nullable
	public Integer getOriginalPlayerId() {
		return originalPlayerId;
	}

	@Nullable
	public String getOriginalPlayerLastName() {
		return originalPlayerLastName;
	}

	@Nullable
	public String getOriginalPlayerPortraitImageUrl() {
		return originalPlayerPortraitImageUrl;
	}

	@Nullable
	public Integer getOriginalPlayerUniformNumber() {
		return originalPlayerUniformNumber;
	}

	@Nullable
	public String getReplacingPlayerFirstName() {
		return replacingPlayerFirstName;
	}

	@Nullable
	public Integer getReplacingPlayerId() {
		return replacingPlayerId;
	}

	@Nullable
	public String getReplacingPlayerLastName() {
		return replacingPlayerLastName;
	}

	@Nullable
	public String getReplacingPlayerPortraitImageUrl() {
		return replacingPlayerPortraitImageUrl;
	}

	@Nullable
	public Integer getReplacingPlayerUniformNumber() {
		return replacingPlayerUniformNumber;
	}

	/**
	 * Maps the JSON strings regular, penalty and own-goal to constants when Gson reads this enum.
	 */
	public enum GoalEventType {
		@SerializedName("regular") REGULAR_GOAL,
		@SerializedName("penalty") PENALTY_GOAL,
		@SerializedName("own-goal") OWN_GOAL
	}

}
