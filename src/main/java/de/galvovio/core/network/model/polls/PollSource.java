package de.galvovio.core.network.model.polls;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.network.model.stream.AStreamItemSource;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.joda.time.DateTime;
import org.parceler.Parcel;

/**
 * A poll as received from the backend API.
 */
@Parcel
public class PollSource extends AStreamItemSource {
	/**
	 * Total votes on the whole poll, separate from each choice's own count.
	 */
	@SerializedName("votes_count")
	int votesCount;
	@SerializedName("question")
	@Nullable
	String question;
	@SerializedName("modified_at")
	@Nullable
	DateTime modifiedAt;
	@SerializedName("starts_at")
	@Nullable
	DateTime startsAt;
	@SerializedName("category")
	@Nullable
	String category;
	/**
	 * Null and empty differ: the parcel wrapper writes -1 for null, and an empty list comes back
	 * empty.
	 */
	@SerializedName("choices")
	@Nullable
	List<PollChoiceItemSource> choices;
	@SerializedName("ends_at")
	@Nullable
	DateTime endsAt;
	@SerializedName("status")
	@Nullable
	String status;


	/**
	 * Source-retained marker with no members; status stays a plain String and nothing here limits
	 * its values.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface PollStatus {
	}


	@Nullable
	public String getCategory(){
		return this.category;
	}

	/**
	 * A list of choices for the poll. Each choice provides meta data about itself, like the amount of votes.
	 *
	 * @return The choice items of the poll.
	 */
	@Nullable
	public List<PollChoiceItemSource> getChoices(){
		return this.choices;
	}

	/**
	 * @return The point in time when the poll ends.
	 */
	@Nullable
	public DateTime getEndsAt(){
		return this.endsAt;
	}

	@Nullable
	public DateTime getModifiedAt(){
		return this.modifiedAt;
	}

	/**
	 * A human readable question / description, which lets the user understand what they should vote for.
	 *
	 * @return The question of the poll.
	 */
	@Nullable
	public String getQuestion(){
		return this.question;
	}

	/**
	 * @return The point in time when the poll starts.
	 */
	@Nullable
	public DateTime getStartsAt(){
		return this.startsAt;
	}

	/**
	 * @return The status of the poll as received from the backend.
	 */
	@Nullable
	public String getStatus(){
		return this.status;
	}

	/**
	 * @return The total number of votes on the poll.
	 */
	public int getVotesCount(){
		return this.votesCount;
	}

	/** True if the end time lies in the past. */
	boolean hasEnded(){
		return this.endsAt != null && this.endsAt.isBeforeNow();
	}

	/** True if the start time lies in the past. */
	boolean hasStarted(){
		return this.startsAt != null && this.startsAt.isBeforeNow();
	}
}
