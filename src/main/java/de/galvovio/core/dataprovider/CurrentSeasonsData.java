/*
 * Data module for the current-seasons response. requestData fetches the response from the network,
 * and each call to the event getters returns a new change or loading event for the base class to
 * post. getDataClass names CurrentSeasonsResponse as the type of the data held.
 */
package de.galvovio.core.dataprovider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.dataprovider.events.CurrentSeasonsDataChangedEvent;
import de.galvovio.core.dataprovider.events.CurrentSeasonsDataLoadingChangedEvent;
import de.galvovio.core.network.IRequestCallback;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.model.CurrentSeasonsResponse;

public class CurrentSeasonsData extends AData<CurrentSeasonsResponse> {

    @Override
    protected void requestData(@NonNull Network network, @NonNull IRequestCallback<CurrentSeasonsResponse> callback) {
        network.getCurrentSeasons(callback);
    }

    @Override
    @NonNull
    protected CurrentSeasonsDataChangedEvent getUpdateEvent() {
        return new CurrentSeasonsDataChangedEvent();
    }

    @Override
    @NonNull
    protected CurrentSeasonsDataLoadingChangedEvent getLoadingEvent() {
        return new CurrentSeasonsDataLoadingChangedEvent();
    }

    @Nullable
    @Override
    protected Class<CurrentSeasonsResponse> getDataClass() {
        return CurrentSeasonsResponse.class;
    }
}
