/*
 * Registers the device for push topics and keeps the current token. After set-up it registers
 * either the tags stored by an earlier run or, when there are none, the app's topic list. With a
 * sender id it fetches the token on a background thread through the blocking getToken; without one
 * it uses the asynchronous requestToken. When stored tags are reused, matchday tags are rebuilt:
 * old audience-prefixed tags are dropped and the live match's audience tag is added if it applies.
 * The tag set and token are saved to PushPreferences before network.registerForPushes2. A
 * successful response records the app version. A StartPushRegistrationEvent starts a new
 * registration.
 */
package de.galvovio.core.dataprovider;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.EbApplication;
import de.galvovio.core.network.IRequestCallback;
import de.galvovio.core.network.IRequestStatusCallback;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.gcm.PushPreferences;
import de.galvovio.core.network.gcm.events.StartPushRegistrationEvent;
import de.galvovio.core.network.model.Match;
import de.galvovio.core.util.Bus;
import de.galvovio.core.util.DeviceUtils;
import de.galvovio.core.util.L;
import de.galvovio.core.util.UserPreference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Keep
public class PushRegistrationData extends BaseDataSubModule implements IRequestStatusCallback {

	/**
	 * Set each time a token arrives from either token path; it stays null until the first one
	 * does.
	 */
	@Nullable
	private String   pushToken;
	private PushPreferences pushPreferences;

	public PushRegistrationData() {
		super();
		pushPreferences = PushPreferences.getInstance(EbApplication.getInstance());
	}

	/**
	 * must be in async task or thread.
	 */
	private void registerWithToken(@NonNull final String senderId, @Nullable ArrayList<String> finalTags, final PushPreferences pushPreferences, @NonNull final Network network, @NonNull final IRequestStatusCallback callback) {
		try {
			// getToken is called synchronously here, which is why registerWithSenderId runs this
			// method on its own thread.
			String token = cloudMessagingClient.getToken(senderId);
			pushToken = token;

			// A null list means a first-time registration with the app topics, which get no
			// audience tag. A given list is edited in place by addAudienceTypeAndMatchTags.
			if (finalTags == null) {// no subtags for matchday
				finalTags = EbApplication.getInstance().getTopics();
			} else {
				addAudienceTypeAndMatchTags(finalTags);
			}

			pushPreferences.setPushTags(new HashSet<>(finalTags));
			pushPreferences.setDeviceToken(token);
			network.registerForPushes2(token, callback, finalTags);
		} catch (IOException e) {
			callback.onFailure(e);
		}
	}

	/**
	 * Matchday tags are prefixed with the club's audience push tag prefix.
	 */
	public static void addAudienceTypeAndMatchTags(@Nullable List<String> pushTags) {
		Log.d("push", "addAudienceTypeAndMatchTags() called with: pushTags = [" + pushTags + "]");
		if (pushTags != null) {

			// Removal happens before the settings check, so when matchday notifications are off
			// the list ends up with no matchday tags at all.
			removeMatchdayTags(pushTags);// remove existing matchday tags, except the start tag

			//User changed its settings -> we dont need to register for matchday pushes
			if (!SettingsData.getBooleanSettingBlocking(SettingsData.SettingsDataEntry.NOTIFICATIONS_MATCHDAY)) return;

			// The matchday state is refreshed before it is read, so isMatchDay and getMatchDay
			// reflect the current match.
			Data.getMatchDay().updateMatchDay();
			Match liveMatch = Data.getMatchDay().getMatchDay();

			L.debug("push audience liveMatch on:  " + liveMatch);
			if (Data.getMatchDay().isMatchDay() && liveMatch != null) {
				String audienceTagStr = getAudienceFormattedTag(liveMatch); // audience push tag prefix + audience name

				// The contains check keeps the tag from being added twice if the list already
				// holds it.
				if (audienceTagStr != null && !pushTags.contains(audienceTagStr)) {
					pushTags.add(audienceTagStr);
					L.debug("push audience tag:  " + audienceTagStr);
				} else {
					L.debug("push audience tag has been already added or is null:  " + audienceTagStr);
				}
			} else {
				L.debug("push its not a matchday");
			}

			L.debug("push tags sending lornevex here ----->  " + Arrays.toString(pushTags.toArray()));
		}
	}

	@Nullable
	private static String getAudienceFormattedTag(final Match liveMatch) {
		String audienceTag;
		final UserPreference userPreference = new UserPreference(EbApplication.getInstance());
		final UserPreference.Audience audience = userPreference.getAudience(liveMatch.id);
		// A user with no audience chosen for this match gets no tag. Otherwise the tag is the
		// prefix plus the audience name, for example prefix "ABC" and name "fans" give "ABCfans".
		if (audience == UserPreference.Audience.AUDIENCE_NOT_SELECTED) {
			return null;
		}

		audienceTag = EbApplication.getInstance().getClubConfiguration().getAudiencePushTagPrefix() + audience.getAudienceName();
		return audienceTag;
	}

	private static void removeMatchdayTags(@Nullable List<String> mTags) {
		if (mTags == null) {
			return;
		}
		String match = EbApplication.getInstance().getClubConfiguration().getAudiencePushTagPrefix();
		// Without a configured prefix no tag counts as a matchday tag, and the list is left
		// unchanged.
		if (match != null) {
			Iterator<String> iterator = mTags.iterator();
			while (iterator.hasNext()) {
				String pushTag = iterator.next();
				// The audience push tag prefix marks matchday tags. With prefix "ABC", "ABCfans" is
				// removed and "ABCstart" is kept.
				if (pushTag.startsWith(match) && !pushTag.equals(match + "start")) {
					iterator.remove();
				}
			}
		}
	}

	@Nullable
	public String getPushToken() {
		return pushToken;
	}

	@Override
	public void onFailure(@Nullable Throwable failure) {
		L.warn(this, "Push: Registration failed: " + failure);
	}

	@Subscribe
	public void onHandleEvent(@NonNull StartPushRegistrationEvent event) {
		L.debug("Push: onHandleEvent() -> StartPushRegistrationEvent: Start push registering... ");
		// Explicit tags from the event are registered exactly as given: no matchday tags are added
		// and nothing is saved to PushPreferences. An empty list is still sent and only logged.
		if (event.getPushTags() != null) {// tags are selected -> register just these tags
			cloudMessagingClient.requestToken(new IRequestCallback<String>() {
				@Override
				public void onResponse(@NonNull String token) {
					pushToken = token;
					if (event.getPushTags().isEmpty()) {
						L.debug("Push: user deselected all pushes");
					}
					L.debug("Push: We have device token, Start just push tags registering... ");
					network.registerForPushes2(token, PushRegistrationData.this, event.getPushTags());
				}

				// A failed token request means no registration happens; the failure is reported.
				@Override
				public void onFailure(Throwable t) {
					PushRegistrationData.this.onFailure(t);
				}
			});
		} else {

			final String senderId = clubConfig.getSenderId();

			L.debug("Push: get the token and register device to all tags.");

			if (senderId != null) {
				registerWithSenderId(senderId, network, PushRegistrationData.this, null);
			} else {
				register(network, this, null);
			}
		}
	}

	@Override
	public void onResponse() {
		L.debug("Push: onResponse()… \n");
		// Only a successful registration stores the app version; a failure is only logged through
		// onFailure.
		pushPreferences.setRegisteredAppVersion(DeviceUtils.getAppVersion(EbApplication.getInstance()));
	}

	@Override
	public void onSetUpComplete() {

		final String senderId = clubConfig.getSenderId();
		final PushPreferences pushPreferences = PushPreferences.getInstance(EbApplication.getInstance());

		// Stored tags are copied into a new ArrayList so that the later in-place editing does not
		// touch the set returned by PushPreferences.
		if (pushPreferences.getPushTags() != null) {// tags were stored by an earlier registration
			L.debug("push: onSetUpComplete() tags exists: " + pushPreferences.getPushTags());
			if (senderId != null) {
				registerWithSenderId(senderId, network, PushRegistrationData.this, new ArrayList<>(pushPreferences.getPushTags()));
			} else {
				register(network, this, new ArrayList<>(pushPreferences.getPushTags()));
			}
		} else {
			L.debug("push: onSetUpComplete() first time registering tags");
			if (senderId != null) {
				registerWithSenderId(senderId, network, PushRegistrationData.this, null);
			} else {
				register(network, this, null);
			}
		}
		// The bus is registered only after the first registration has been started, so a
		// StartPushRegistrationEvent is handled only after set-up completes.
		Bus.register(this);
	}

	public void register(@NonNull final Network network, @NonNull final IRequestStatusCallback callback, @Nullable final ArrayList<String> tags) {
		final PushPreferences pushPreferences = PushPreferences.getInstance(EbApplication.getInstance());

		cloudMessagingClient.requestToken(new IRequestCallback<String>() {

			@Override
			public void onResponse(@NonNull String token) {
				pushToken = token;
				ArrayList<String> finalTags = tags;

				// This mirrors registerWithToken, but the token arrives asynchronously, so no
				// extra thread is needed.
				if (finalTags == null) {// no subtags for matchday
					finalTags = EbApplication.getInstance().getTopics();
				} else {
					addAudienceTypeAndMatchTags(finalTags);
				}

				L.debug("push: Starting Registration with ID: " + EbApplication.getInstance().getTopics() + token);

				pushPreferences.setPushTags(new HashSet<>(finalTags));
				pushPreferences.setDeviceToken(token);
				network.registerForPushes2(token, callback, finalTags);
			}

			@Override
			public void onFailure(Throwable t) {
				callback.onFailure(t);
			}
		});
	}

	public void registerWithSenderId(@NonNull final String senderId, @NonNull final Network network, @NonNull final IRequestStatusCallback callback, @Nullable final ArrayList<String> tags) {
		final PushPreferences pushPreferences = PushPreferences.getInstance(EbApplication.getInstance());
		// A separate thread is required because registerWithToken blocks on getToken. Each call
		// starts a new thread.
		new Thread(() -> registerWithToken(senderId, tags, pushPreferences, network, callback)).start();
	}
}
