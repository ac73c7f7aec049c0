/*
 * Fetches a single image for a handle taken from the club configuration, reusing the loading,
 * caching and publishing of AData. setUp is final and reads the handle once, after the base setup
 * has run; requestData uses it to ask the network for the image.
 */
package de.galvovio.core.dataprovider;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.IClubConfiguration;
import de.galvovio.core.configuration.IAppConfiguration;
import de.galvovio.core.dataprovider.events.FileDataChangeEvent;
import de.galvovio.core.dataprovider.internal.DataStorage;
import de.galvovio.core.dataprovider.internal.location.ILocationsFactory;
import de.galvovio.core.network.IRequestCallback;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.gcm.ICouldMessagingClient;
import de.galvovio.core.network.model.ImageFile;
import de.galvovio.core.util.L;

public abstract class AbstractFileData<DataChangedEvent extends FileDataChangeEvent> extends AData<ImageFile> {

    @Nullable
    private String handle;

    @Override
    protected void requestData(@NonNull Network network, @NonNull IRequestCallback<ImageFile> listener) {
        if (handle != null) {
            // The handle was fixed in setUp; a null handle from getHandle means no request is
            // sent, only a log line.
            network.getSplashImage(listener, handle);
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
        // Runs after super.setUp, so restoreFromStorage inside it has already happened before the
        // handle is known.
        handle = getHandle(clubConfig);
    }
}
