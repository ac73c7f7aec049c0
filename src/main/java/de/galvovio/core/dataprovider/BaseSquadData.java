/*
 * Fixes the squad response as the data class, so AData caches it in storage.
 */
package de.galvovio.core.dataprovider;

import de.galvovio.core.network.model.SquadResponse;

public abstract class BaseSquadData extends AData<SquadResponse> {
    @Override
    protected final Class<SquadResponse> getDataClass() {
        return SquadResponse.class;
    }
}
