/*
 * Provides per-player details items. Each item loads one player's page details over the network
 * and stores them under a key that includes the player id, using a reload interval of 600000 ms.
 * Items are an inner class, so each belongs to a module instance. Items are kept in a map keyed by
 * player id.
 */
package de.galvovio.core.dataprovider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.dataprovider.events.PlayerDetailsChangedEvent;
import de.galvovio.core.network.IRequestCallback;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.model.PlayerPageDetails;

import java.util.HashMap;

public class PlayerPageDetailsData extends BaseDataSubModule {
    public class PlayerDetailsDataItem extends AData<PlayerPageDetails> {
        private int playerId;

        public PlayerDetailsDataItem(int playerId) {
            this.playerId = playerId;
        }

        @Override
        protected void requestData(@NonNull Network network, @NonNull IRequestCallback<PlayerPageDetails> requestCallback) {
            network.getPlayerDetails(playerId, requestCallback);
        }

        @Override
        @NonNull
        protected Object getUpdateEvent() {
            // The same event type serves as both update and loading event, so subscribers cannot
            // tell the two apart.
            return new PlayerDetailsChangedEvent(playerId);
        }

        @Override
        @NonNull
        protected Object getLoadingEvent() {
            return new PlayerDetailsChangedEvent(playerId);
        }

        @Override
        @NonNull
        protected String getDataKey() {
            // The player id suffix keeps stored details of different players apart.
            return super.getDataKey() + "_" + playerId;
        }

        @Nullable
        @Override
        protected Class<PlayerPageDetails> getDataClass() {
            return PlayerPageDetails.class;
        }

        @Override
        protected long getReloadIntervalMs() {
            return 600000L;
        }
    }

    /**
     * Initial capacity 2; the map grows as more players are added.
     */
    private HashMap<Integer, PlayerDetailsDataItem> players = new HashMap<>(2);
}
