/*
 * Loads page content for a handle read from the club configuration and fixes the data class, so
 * the caching in AData is always active for it. setUp and requestData are final; subclasses supply
 * only the handle and the update event, whose type is narrowed to the class's event parameter.
 */
package de.galvovio.core.dataprovider;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.IClubConfiguration;
import de.galvovio.core.configuration.IAppConfiguration;
import de.galvovio.core.dataprovider.events.PageDataChangedEvent;
import de.galvovio.core.dataprovider.internal.DataStorage;
import de.galvovio.core.dataprovider.internal.location.ILocationsFactory;
import de.galvovio.core.network.IRequestCallback;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.gcm.ICouldMessagingClient;
import de.galvovio.core.network.model.PagesResponse;
import de.galvovio.core.util.L;

public abstract class AbstractPageData<DataChangedEvent extends PageDataChangedEvent> extends AData<PagesResponse.Data> {

    @Nullable
    private String handle;

    @Override
    protected final void requestData(@NonNull Network network, @NonNull IRequestCallback<PagesResponse.Data> listener) {
        if (handle != null) {
            // Asks the network for the pages of the handle; with a null handle only a log line is
            // written and no request is sent.
            network.getPages(listener, handle);
        } else {
            L.log("no handle specified, breaking fetching page data");
        }
    }

    @Nullable
    protected abstract String getHandle(@NonNull IClubConfiguration clubConfig);

    @Override
    public final void setUp(@NonNull Context applicationContext, @NonNull Network network,
                      @NonNull ICouldMessagingClient cloudMessagingClient, @NonNull ILocationsFactory mLocationsFactory,
                      @NonNull DataStorage dataStorage, @NonNull IClubConfiguration clubConfig,
                      @NonNull IDataConfiguration mDataConfig, @NonNull IAppConfiguration mAppConfiguration) {
        super.setUp(applicationContext, network, cloudMessagingClient, mLocationsFactory, dataStorage, clubConfig, mDataConfig, mAppConfiguration);
        handle = getHandle(clubConfig);
    }

    @Override
    @NonNull
    protected abstract DataChangedEvent getUpdateEvent();

    @Override
    @NonNull
    protected final Class<PagesResponse.Data> getDataClass() {
        // Being non-null and final, this makes AData save and restore the response under the key
        // of the concrete class.
        return PagesResponse.Data.class;
    }
}
