/*
 * Gson target for a vote reply whose data field holds one poll, which getData returns unchanged
 * and which may be null.
 */
package de.galvovio.core.network.model.polls;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.network.IBackendResponse;

public class VoteResponse implements IBackendResponse<PollSource> {
	@SerializedName("data")
	@Nullable
	PollSource data;

	@Nullable
	@Override
	public PollSource getData(){
		return this.data;
	}
}
