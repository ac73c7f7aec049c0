/*
 * Supplies players pages data to the AData base. requestData fetches it through
 * network.getPlayersPages, the two event methods supply the changed and loading events, and
 * getDataClass names PlayersPagesResponse as the data type.
 */
package de.galvovio.core.dataprovider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.dataprovider.events.PlayersPagesResponseChangedEvent;
import de.galvovio.core.dataprovider.events.PlayersPagesResponseLoadingChangedEvent;
import de.galvovio.core.network.IRequestCallback;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.model.PlayersPagesResponse;

public class PlayersPagesDetailsData extends AData<PlayersPagesResponse> {

	@Override
	public void requestData(@NonNull final Network network, @NonNull final IRequestCallback<PlayersPagesResponse> callback) {
		network.getPlayersPages(callback);
	}

	@NonNull
	@Override
	public PlayersPagesResponseChangedEvent getUpdateEvent() {
		// A new event object is built on every call; none is cached or shared.
		return new PlayersPagesResponseChangedEvent();
	}

	@NonNull
	@Override
	public PlayersPagesResponseLoadingChangedEvent getLoadingEvent() {
		return new PlayersPagesResponseLoadingChangedEvent();
	}

	@Nullable
	@Override
	public Class<PlayersPagesResponse> getDataClass() {
		return PlayersPagesResponse.class;
	}
}
