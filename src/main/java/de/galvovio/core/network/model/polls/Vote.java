/*
 * Gson and Parceler model pairing a chosen choice id with a uuid.
 */
package de.galvovio.core.network.model.polls;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Vote {
	@SerializedName("choice_id")
	public int voteId;
	@SerializedName("uuid")
	public String uuid;
}
