/*
 * Keeps the list of selfie filters offered to the user. It starts from the filters in the club
 * configuration and rebuilds the list from the loaded file payloads. setUp stores the configured
 * filters as both the current and the default arrays, then registers for bus events.
 * onSetUpComplete and onFilesDataChanged then turn payloads into filters through buildFilters,
 * which uses parseType and parseSize and borrows drawable ids from matching defaults. Only
 * onFilesDataChanged announces a new list, by posting SelfieFilterDataChangedEvent.
 */
package de.galvovio.core.dataprovider;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.IClubConfiguration;
import de.galvovio.core.configuration.IAppConfiguration;
import de.galvovio.core.dataprovider.events.FilesDataChangedEvent;
import de.galvovio.core.dataprovider.events.SelfieFilterDataChangedEvent;
import de.galvovio.core.dataprovider.internal.DataStorage;
import de.galvovio.core.dataprovider.internal.location.ILocationsFactory;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.gcm.ICouldMessagingClient;
import de.galvovio.core.network.model.FileListModelResponse;
import de.galvovio.core.util.Bus;
import de.galvovio.core.util.L;
import de.galvovio.core.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SelfieFilterData extends BaseDataSubModule {
    /**
     * Current list returned by getFilters; starts empty and is replaced as a whole by setUp,
     * onSetUpComplete or onFilesDataChanged.
     */
    @NonNull
    private SelfieFilter[] filters = new SelfieFilter[0];
    /**
     * Configured filters, kept so buildFilters can look up drawable ids by handle; stays empty if
     * the configuration supplies none.
     */
    @NonNull
    private SelfieFilter[] defaultFilters = new SelfieFilter[0];

    /**
     * Checks keywords in the order small, medium, large and returns the first hit, so a payload
     * tagged with both SIZE_SMALL and SIZE_LARGE gets FILTER_SIZE_SMALL; a payload with no size
     * keyword gives null.
     */
    @Nullable
    private static SelfieFilterSize parseSize(@NonNull FileListModelResponse.FileListModelPayload fileListModelPayload) {
        if (fileListModelPayload.containsKeyword(FileListModelResponse.FileListKeyword.SIZE_SMALL)) {
            return SelfieFilterSize.FILTER_SIZE_SMALL;
        } else if (fileListModelPayload.containsKeyword(FileListModelResponse.FileListKeyword.SIZE_MEDIUM)) {
            return SelfieFilterSize.FILTER_SIZE_MEDIUM;
        } else if (fileListModelPayload.containsKeyword(FileListModelResponse.FileListKeyword.SIZE_LARGE)) {
            return SelfieFilterSize.FILTER_SIZE_LARGE;
        } else {
            return null;
        }
    }

    /**
     * Returns null unless the payload carries SELFIE_FILTER. The two location keywords win over
     * the static one, and a static filter also needs a non-empty URL: a payload with SELFIE_FILTER
     * and SELFIE_FILTER_STATIC but an empty URL yields null and is dropped by buildFilters.
     */
    @Nullable
    private static SelfieFilterType parseType(@NonNull FileListModelResponse.FileListModelPayload fileListModelPayload) {
        if (!fileListModelPayload.containsKeyword(FileListModelResponse.FileListKeyword.SELFIE_FILTER)) {
            return null;
        }

        // This tests the payload URL, not its handle.
        final boolean hasHandle = !TextUtils.isEmpty(fileListModelPayload.getUrl());

        if (fileListModelPayload.containsKeyword(FileListModelResponse.FileListKeyword.SELFIE_FILTER_LOCATION)) {
            return SelfieFilterType.LOCATION_FILTER;
        } else if (fileListModelPayload.containsKeyword(FileListModelResponse.FileListKeyword.SELFIE_FILTER_LOCATION_IMAGE)) {
            return SelfieFilterType.IMAGE_LOCATION_FILTER;
        } else if (fileListModelPayload.containsKeyword(FileListModelResponse.FileListKeyword.SELFIE_FILTER_STATIC) && hasHandle) {
            return SelfieFilterType.IMAGE_FILTER;
        } else {
            return null;
        }
    }

    @NonNull
    private SelfieFilter[] buildFilters(@NonNull FileListModelResponse.FileListModelPayload[] payloads) {
        // An EMPTY_FILTER entry always comes first, so the result has at least one element even
        // when payloads is empty.
        final List<SelfieFilter> directory = new ArrayList<>();
        directory.add(new SelfieFilter(SelfieFilterType.EMPTY_FILTER));

        for (final FileListModelResponse.FileListModelPayload fileListModelPayload : payloads) {
            final SelfieFilterType filterType = parseType(fileListModelPayload);
            // Payloads without a type are logged and skipped, so they never reach the list.
            if (filterType == null) {
                L.warn(this, "Could not determine type for loaded filter: " + fileListModelPayload + ". Will not be shown as filter.");
            } else {
                final SelfieFilterSize filterSize = parseSize(fileListModelPayload);
                // A payload whose handle equals a configured default's handle reuses that
                // default's drawable id; with several matches the first in configuration order
                // wins. Example: if the defaults hold a filter with handle "x" and a drawable id,
                // a payload with handle "x" gets that id, while one with handle "y" gets null.
                final SelfieFilter[] matchingDefaultImageFilters = Util.filter(defaultFilters,
                        new Util.IFilter<SelfieFilter>() {
                            @Override
                            public boolean accept(SelfieFilter o) {
                                return o.handle.equals(fileListModelPayload.getHandle());
                            }
                        });
                Integer imageResource = null;
                if (matchingDefaultImageFilters != null && Util.lengthOrZero(matchingDefaultImageFilters) > 0) {
                    imageResource = matchingDefaultImageFilters[0].imageResId;
                }

                // The five-argument constructor keeps the parsed size, which may be null.
                directory.add(new SelfieFilter(filterType, fileListModelPayload.getHandle(), fileListModelPayload.getUrl(), imageResource, filterSize));
            }
        }

        return directory.toArray(new SelfieFilter[0]);
    }

    /**
     * Returns whatever array was last assigned; this method makes no use of the result of the
     * files lookup before it.
     */
    @NonNull
    public SelfieFilter[] getFilters() {
        Data.getFiles().getData();

        return filters;
    }

    @Subscribe
    public void onFilesDataChanged(FilesDataChangedEvent event) {
        // Rebuilds from the current file payloads rather than from anything carried by the event.
        final FileListModelResponse.FileListModelPayload[] payloads = Data.getFiles().getData();
        // When no payloads are loaded, the existing filters, possibly the configured defaults,
        // stay in place.
        if (payloads != null) {
            final SelfieFilter[] newFilters = buildFilters(payloads);
            // Subscribers are notified only when this comparison reports a difference.
            if (!Arrays.equals(filters, newFilters)) {
                filters = newFilters;
                Bus.post(new SelfieFilterDataChangedEvent());
            }
        } else {
            L.info(this, "No data available. Will stay with defaults.");
        }
    }

    @Override
    public void onSetUpComplete() {
        final FileListModelResponse.FileListModelPayload[] payloads = Data.getFiles().getData();
        if (payloads != null) {
            filters = buildFilters(payloads);
        }
    }

    /**
     * The superclass call comes first. Configured filters, if present, then seed both arrays
     * before bus registration allows onFilesDataChanged to run.
     */
    @Override
    public void setUp(@NonNull Context context, @NonNull Network network, @NonNull ICouldMessagingClient cloudMessagingClient, @NonNull ILocationsFactory locationsFactory, @NonNull DataStorage dataStorage, @NonNull IClubConfiguration clubConfig, @NonNull IDataConfiguration dataConfig, @NonNull IAppConfiguration appConfig) {
        super.setUp(context, network, cloudMessagingClient, locationsFactory, dataStorage, clubConfig, dataConfig, appConfig);

        final SelfieFilter[] configuredFilters = clubConfig.getSelfieFilters();
        if (configuredFilters != null) {
            filters = configuredFilters;
            defaultFilters = configuredFilters;
        }

        Bus.register(this);
    }

    /**
     * IMAGE_LOCATION_FILTER counts for both hasImage and hasLocation; EMPTY_FILTER counts for
     * neither.
     */
    public enum SelfieFilterType {
        EMPTY_FILTER, IMAGE_FILTER, LOCATION_FILTER, IMAGE_LOCATION_FILTER;

        public boolean hasImage() {
            return this == IMAGE_FILTER || this == IMAGE_LOCATION_FILTER;
        }

        public boolean hasLocation() {
            return this == LOCATION_FILTER || this == IMAGE_LOCATION_FILTER;
        }
    }

    public enum SelfieFilterSize {
        FILTER_SIZE_LARGE, FILTER_SIZE_MEDIUM, FILTER_SIZE_SMALL
    }

    /**
     * The fields do not change after construction. size is not final, but only the five-argument
     * constructor assigns it, and it stays null otherwise.
     */
    public static class SelfieFilter {
        @NonNull
        private final String url;
        @DrawableRes
        @Nullable
        private final Integer imageResId;
        @NonNull
        private final SelfieFilterType type;
        @NonNull
        private final String handle;
        @Nullable
        private SelfieFilterSize size;

        /**
         * Used for the leading EMPTY_FILTER entry: it gets a placeholder handle, an empty URL, and
         * no drawable or size.
         */
        public SelfieFilter(@NonNull SelfieFilterType type) {
            this.type = type;
            this.handle = "*no_image*";
            this.url = "";
            this.imageResId = null;
        }

        public SelfieFilter(@NonNull SelfieFilterType type, @NonNull String handle, @NonNull String url, @DrawableRes @Nullable Integer imageResId) {
            this.handle = handle;
            this.type = type;
            this.url = url;
            this.imageResId = imageResId;
        }

        public SelfieFilter(@NonNull SelfieFilterType type, @NonNull String handle, @NonNull String url, @DrawableRes @Nullable Integer imageResId, @Nullable SelfieFilterSize size) {
            this.handle = handle;
            this.type = type;
            this.url = url;
            this.imageResId = imageResId;
            this.size = size;
        }

        @Nullable
        public Integer getImageResId() {
            return imageResId;
        }

        @Nullable
        public SelfieFilterSize getSize() {
            return size;
        }

        @NonNull
        public String getUrl() {
            return url;
        }

        @NonNull
        public SelfieFilterType getType() {
            return type;
        }

        /**
         * True only when a drawable id was passed in; buildFilters supplies one only for handles
         * that match a configured default.
         */
        public boolean hasImageResource() {
            return imageResId != null;
        }
    }
}
