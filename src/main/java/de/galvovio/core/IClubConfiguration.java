/*
 * Describes one club's settings, from backend address and push topics to map position, page
 * handles, shop links and selfie filters.
 */
package de.galvovio.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.dataprovider.SelfieFilterData;

import java.util.ArrayList;

public interface IClubConfiguration {

    @Nullable
    String getAuthToken();

    @NonNull
    String getAudiencePushTagPrefix();

    /**
     * The application compares this id with equals when checking the current club, so it must not
     * be null.
     */
    @NonNull
    Integer getClubId();

    @Nullable
    String getSenderId();

    @NonNull
    String getBaseBackendUrl();

    @NonNull
    String getTeamUniqueSize();

    @NonNull
    String getSplashUniqueSize();

    double getLatitude();

    double getLongitude();

    @NonNull
    String getContactPageHandle();

    @NonNull
    String getPrivacyPageHandle();

    @NonNull
    String getPrivacyPageHandle2();

    @NonNull
    String getImprintPageHandle();

    @NonNull
    String getPollsSecret();

    @NonNull
    String getShopUrl();

    @NonNull
    String getTicketShopUrl();

    /**
     * The application's topic getters return the first entry whose lowercase form contains a
     * keyword like "lineup"; a null list makes them return null.
     */
    @Nullable
    ArrayList<String> getTopics();

    @NonNull
    String getSocialStreamHandle();

    @Nullable
    SelfieFilterData.SelfieFilter[] getSelfieFilters();
}
