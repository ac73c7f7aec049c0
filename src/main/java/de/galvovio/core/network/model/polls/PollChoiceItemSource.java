package de.galvovio.core.network.model.polls;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A poll choice item as received from the backend API. Each choice of a poll has an id, a text describing it, the
 * votes cast for it and its share of all votes of the poll.
 */
@Parcel
public class PollChoiceItemSource {
	/**
	 * The Parcelable wrapper in this package reads and writes these fields directly, so they stay
	 * package-private.
	 */
	@SerializedName("id")
	int id;
	/**
	 * This value comes from the backend as is; nothing here checks its range or that the shares of
	 * all choices add up.
	 */
	@SerializedName("votes_percentage")
	float percentage;
	@SerializedName("text")
	@Nullable
	String text;
	/**
	 * Votes for this choice alone; the poll's total is in PollSource.votesCount.
	 */
	@SerializedName("votes_count")
	int votesCount;


	/**
	 * @return The ID of the choice.
	 */
	public int getId(){
		return this.id;
	}

	/**
	 * @return The share of the poll's votes cast for this choice.
	 */
	public float getPercentage(){
		return this.percentage;
	}

	/**
	 * Returns a human readable text describing the available choice.
	 *
	 * @return The text describing the choice, or null.
	 */
	@Nullable
	public String getText(){
		return this.text;
	}

	/**
	 * Returns the votes which have been cast for this choice.
	 *
	 * @return The number of votes for this choice.
	 */
	public int getVotesCount(){
		return this.votesCount;
	}
}
