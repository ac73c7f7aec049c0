/*
 * Squad module for the current season. It takes its behaviour from BaseSquadData and adds only the
 * request, which asks the network for the current squad, plus the change and loading events for
 * this data, which are created fresh on each call.
 */
package de.galvovio.core.dataprovider;

import androidx.annotation.NonNull;

import de.galvovio.core.dataprovider.events.CurrentSeasonsChangedEvent;
import de.galvovio.core.dataprovider.events.CurrentSeasonsLoadingChangedEvent;
import de.galvovio.core.network.IRequestCallback;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.model.SquadResponse;

public class CurrentSeasonSquadData extends BaseSquadData {
    @Override
    protected void requestData(@NonNull Network network, @NonNull IRequestCallback<SquadResponse> callback) {
        network.getCurrentSquad(callback);
    }

    @NonNull
    @Override
    protected CurrentSeasonsChangedEvent getUpdateEvent() {
        return new CurrentSeasonsChangedEvent();
    }

    @NonNull
    @Override
    protected CurrentSeasonsLoadingChangedEvent getLoadingEvent() {
        return new CurrentSeasonsLoadingChangedEvent();
    }
}
