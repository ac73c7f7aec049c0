/*
 * Gson and Parceler model sending a Vote together with its hmac byte array.
 */
package de.galvovio.core.network.model.polls;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class VoteRequest {
	@SerializedName("hmac")
	public byte[] hmac;
	@SerializedName("vote")
	public Vote   vote;
}
