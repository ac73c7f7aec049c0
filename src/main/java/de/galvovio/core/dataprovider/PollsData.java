/*
 * Keeps one poll loader per match and sends signed votes. getMatchPolls creates a MatchPollsData
 * for a match id the first time it is asked for, gives it this module's own collaborators and
 * caches it. vote goes through that object, which reads the device's Android ID, builds an
 * HMAC-SHA256 signed VoteRequest on a new thread and passes the server's PollSource or the failure
 * to the caller's callback. Poll lists are fetched per match with network.getPolls, and the change
 * and loading events carry the match id.
 */
package de.galvovio.core.dataprovider;

import android.provider.Settings;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.dataprovider.events.BaseMatchIdEvent;
import de.galvovio.core.network.IRequestCallback;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.model.polls.PollSource;
import de.galvovio.core.network.model.polls.Vote;
import de.galvovio.core.network.model.polls.VoteRequest;
import de.galvovio.core.util.L;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PollsData extends BaseDataSubModule {

	/**
	 * matchId to MatchPollsData map
	 */
	private SparseArray<MatchPollsData> matchPolls = new SparseArray<>();

	@NonNull
	private static VoteRequest createVoteRequest(@NonNull final String uuid, final int voteId, @NonNull final String secret) {
		// The signed text is the choice and uuid pair with the secret appended. Vote 7 with uuid
		// "u1" gives "vote[choice_id]=7&vote[uuid]=u1" followed by the secret. The same secret is
		// also used as the HMAC key.
		String voteData = "vote[choice_id]=" + voteId + "&vote[uuid]=" + uuid + secret;

		Vote vote = new Vote();
		vote.voteId = voteId;
		vote.uuid = uuid;
		VoteRequest request = new VoteRequest();
		request.vote = vote;

		signVoteRequest(secret, voteData, request);

		return request;
	}

	private static void signVoteRequest(@NonNull final String secret, final String voteData, final VoteRequest request) {
		// If the algorithm or key is rejected, the error is only logged and the request is still
		// returned with hmac unset.
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(secret.getBytes(), "HmacSHA256"));
			request.hmac = mac.doFinal(voteData.getBytes());
		} catch (NoSuchAlgorithmException | InvalidKeyException e) {
			L.error("polls -> error creating vote request: ", e);
		}
	}

	@NonNull
	public MatchPollsData getMatchPolls(final int matchId) {
		MatchPollsData matchPollsData = matchPolls.get(matchId);
		if (matchPollsData == null) {
			matchPollsData = new MatchPollsData(matchId);
			// The fields passed here come from this module's own setUp, so that must already have
			// run. Each match id gets one instance, which is reused on later calls.
			matchPollsData.setUp(applicationContext, network, cloudMessagingClient, locationsFactory, dataStorage, clubConfig, dataConfig, appConfig);
			matchPolls.put(matchId, matchPollsData);
		}
		return matchPollsData;
	}

	public void vote(final int matchId, final int pollId, final int voteId, final IRequestCallback callback) {
		getMatchPolls(matchId).voteForPoll(pollId, voteId, callback);
	}

	public static class PollsDataChangedEvent extends BaseMatchIdEvent {
		/*package*/PollsDataChangedEvent(final int matchId) {
			super(matchId);
		}
	}

	public static class PollsLoadingStateChangedEvent extends BaseMatchIdEvent {
		/*package*/PollsLoadingStateChangedEvent(final int matchId) {
			super(matchId);
		}
	}

	public static class MatchPollsData extends AData<List<PollSource>> {
		private final int matchId;

		/*package*/MatchPollsData(final int matchId) {
			this.matchId = matchId;
		}

		@Override
		protected void requestData(@NonNull Network network, @NonNull final IRequestCallback<List<PollSource>> callback) {
			network.getPolls(matchId, callback);
		}

		/*package*/void voteForPoll(final int pollId, final int voteId, final IRequestCallback callback) {
			final String uuid = Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
			// Signing and the vote request run on a freshly started thread, one thread per vote,
			// so the caller returns at once.
			new Thread(new Runnable() {
				@Override
				public void run() {
					network.vote(pollId, /*secret */createVoteRequest(uuid, voteId, clubConfig.getPollsSecret()), new IRequestCallback<PollSource>() {
						@Override
						public void onResponse(@NonNull final PollSource pollSource) {
							L.debug("polls -> voteForPoll onResponse ::: " + pollSource);
							callback.onResponse(pollSource);
						}

						@Override
						public void onFailure(Throwable failure) {
							callback.onFailure(failure);
						}
					});
				}
			}).start();
		}

		@NonNull
		@Override
		protected Object getUpdateEvent() {
			return new PollsDataChangedEvent(matchId);
		}

		@NonNull
		@Override
		protected Object getLoadingEvent() {
			return new PollsLoadingStateChangedEvent(matchId);
		}

		@Nullable
		@Override
		protected Class<List<PollSource>> getDataClass() {
			// No data class is supplied for the poll list.
			return null;
		}
	}
}
