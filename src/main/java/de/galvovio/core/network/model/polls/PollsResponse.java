/*
 * Gson target for a response whose data field holds a list of polls, which getData returns
 * unchanged and which may be null.
 */
package de.galvovio.core.network.model.polls;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.network.IBackendResponse;

import java.util.List;

public class PollsResponse implements IBackendResponse<List<PollSource>> {
	@SerializedName("data")
	@Nullable
	List<PollSource> data;

	@Nullable
	@Override
	public List<PollSource> getData(){
		return this.data;
	}
}
