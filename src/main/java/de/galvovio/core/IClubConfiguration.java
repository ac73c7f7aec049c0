package de.galvovio.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.dataprovider.SelfieFilterData;

import java.util.ArrayList;

/**
 * Per-club settings supplied by the application. getClubId must not be null because
 * EbApplication.isCurrentClub calls equals on it.
 */
public interface IClubConfiguration {

    @Nullable
    String getName();

    @Nullable
    String getShortName();

    @NonNull
    Integer getClubId();

    @Nullable
    String getLogoUrl();

    @NonNull
    String getPrimaryColor();

    @NonNull
    String getSecondaryColor();

    @NonNull
    String getTextColor();

    double getLatitude();

    @NonNull
    String getWebsiteUrl();

    @NonNull
    String getFacebookUrl();

    @NonNull
    String getTwitterUrl();

    @NonNull
    String getInstagramUrl();

    /**
     * Null means no topics; the EbApplication topic lookups then return null.
     */
    @Nullable
    ArrayList<String> getTopics();

    @NonNull
    String getApiBaseUrl();

    @NonNull
    String getStagingApiUrl();

    @NonNull
    String getImageBaseUrl();

    @NonNull
    String getTrackingId();

    @Nullable
    SelfieFilterData.SelfieFilter[] getSelfieFilters();

    double getLongitude();
}
