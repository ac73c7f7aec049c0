/*
 * Supplies the squad image as file data, taking its handle from the club configuration and
 * reloading every 30 minutes.
 */
package de.galvovio.core.dataprovider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.IClubConfiguration;
import de.galvovio.core.dataprovider.events.FilesDataLoadingChangedEvent;
import de.galvovio.core.dataprovider.events.SquadImageChangeEvent;
import de.galvovio.core.network.model.ImageFile;

/**
 * File data whose handle is read from configuration.getTeamUniqueSize(). The annotation allows a
 * null handle.
 */
public class SquadImageData extends AbstractFileData {
    @Override
    @Nullable
    protected String getHandle(@NonNull IClubConfiguration configuration) {
        return configuration.getTeamUniqueSize();
    }

    @NonNull
    @Override
    protected Object getUpdateEvent() {
        return new SquadImageChangeEvent();
    }

    @NonNull
    @Override
    protected Object getLoadingEvent() {
        // Shares FilesDataLoadingChangedEvent with SplashImageData, so a listener cannot tell from
        // the event alone which of them is loading.
        return new FilesDataLoadingChangedEvent();
    }

    @Override
    protected long getReloadIntervalMs() {
        // 1000 * 60 * 30 = 1,800,000 ms; the int product fits without overflow before it widens to
        // long.
        return 1000 * 60 * 30; // 30 minutes
    }

    @Override
    @Nullable
    protected Class<ImageFile> getDataClass() {
        return null;
    }
}
