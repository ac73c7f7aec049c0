/*
 * Provides the club's own info as a reloadable data module and also fetches any other club's info
 * on request. setUp builds a fallback info from the configured club id and coordinates, and
 * getClubInfo() returns it until real data has loaded. requestData fetches the full info for that
 * same configured id, so it depends on setUp having run. getClubInfo(int) takes a separate path:
 * it keeps fetched clubs in an in-memory cache keyed by id, apart from the module's own loaded
 * data.
 */
package de.galvovio.core.dataprovider;

import android.content.Context;
import android.location.Location;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.IClubConfiguration;
import de.galvovio.core.configuration.IAppConfiguration;
import de.galvovio.core.dataprovider.events.ClubDataChangedEvent;
import de.galvovio.core.dataprovider.events.ClubDataLoadingChangedEvent;
import de.galvovio.core.dataprovider.internal.DataStorage;
import de.galvovio.core.dataprovider.internal.location.ILocationsFactory;
import de.galvovio.core.network.IRequestCallback;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.gcm.ICouldMessagingClient;
import de.galvovio.core.network.model.FullClubInfo;

public class ClubData extends AData<FullClubInfo> {

    /**
     * Built once in fillDefaultInfo. requestData later reads the club id from it, and
     * getStadiumLocation reads the base coordinates from it.
     */
    private final FullClubInfo defaultInfo = new FullClubInfo();
    /**
     * Cache used only by getClubInfo(int). This class only ever puts entries into it, so a club
     * fetched once is answered from memory for the life of this object.
     */
    @NonNull
    final SparseArray<FullClubInfo> clubInfoCache = new SparseArray<>();

    @Override
    @NonNull
    protected Object getUpdateEvent() {
        return new ClubDataChangedEvent();
    }

    @NonNull
    @Override
    protected Object getLoadingEvent() {
        return new ClubDataLoadingChangedEvent();
    }

    @Override
    protected long getReloadIntervalMs() {
        // 60 * 60 * 1000 = 3,600,000 ms, a reload interval of one hour.
        return 60 * 60 * 1000;
    }

    @Override
    public void setUp(@NonNull Context applicationContext, @NonNull Network network, @NonNull ICouldMessagingClient cloudMessagingClient, @NonNull ILocationsFactory locationsFactory, @NonNull DataStorage dataStorage, @NonNull IClubConfiguration clubConfig, @NonNull IDataConfiguration dataConfig, @NonNull IAppConfiguration appConfig) {
        super.setUp(applicationContext, network, cloudMessagingClient, locationsFactory, dataStorage, clubConfig, dataConfig, appConfig);
        // Runs after the base set-up, because fillDefaultInfo reads the network field for the club
        // id.
        fillDefaultInfo(clubConfig);
    }

    // Fallback info used until the real club info has been loaded.
    private void fillDefaultInfo(IClubConfiguration clubConfig) {
        defaultInfo.setId(network.getClubId());
        defaultInfo.setName("");
        FullClubInfo.Address address = new FullClubInfo.Address();
        address.setLat(clubConfig.getLatitude());
        address.setLng(clubConfig.getLongitude());
        defaultInfo.setAddress(address);
        FullClubInfo.Stadium stadium = new FullClubInfo.Stadium();
        stadium.setName("");
        // The club and its stadium share one address object, so both default to the configured
        // coordinates.
        stadium.setAddress(address);
        defaultInfo.setStadium(stadium);
    }

    @NonNull
    public FullClubInfo getClubInfo() {
        FullClubInfo data = super.getData();
        // Never returns null. While nothing is loaded, callers get defaultInfo, whose club and
        // stadium names are empty strings.
        return data == null ? defaultInfo : data;
    }

    @NonNull
    Location getStadiumLocation() {
        FullClubInfo clubInfo = getClubInfo();
        Location stadiumLocation = new Location("Stadium");
        // Starts from the configured coordinates held in defaultInfo, not from the loaded club's
        // own address.
        stadiumLocation.setLatitude(defaultInfo.getAddress().getLat());
        stadiumLocation.setLongitude(defaultInfo.getAddress().getLng());
        if (clubInfo.getStadium() != null) {
            if (clubInfo.getStadium().getAddress() != null) {
                FullClubInfo.Address address = clubInfo.getStadium().getAddress();
                // The loaded stadium coordinates replace the defaults only when both latitude and
                // longitude are present. If only one is set, the configured pair is kept whole
                // rather than mixed with it.
                if (address.getLat() != null && address.getLng() != null) {
                    stadiumLocation.setLatitude(address.getLat());
                    stadiumLocation.setLongitude(address.getLng());
                }
            }
        }
        return stadiumLocation;
    }

    @Override
    protected void requestData(@NonNull final Network network, @NonNull final IRequestCallback<FullClubInfo> callback) {
        // Asks for the configured club id stored in defaultInfo, so this must not run before setUp
        // has filled it.
        network.getFullClubInfo(defaultInfo.getId(), callback);
    }

    /**
     * Loads the info of any club, answering from the cache when it was loaded before. A success is
     * stored in the cache under clubId before it is passed on; failures leave the cache untouched.
     */
    public void getClubInfo(final int clubId, @NonNull final IRequestCallback<FullClubInfo> callback) {
        // On a cache hit the callback is answered inside this call; on a miss it is answered
        // whenever the network callback fires.
        FullClubInfo cached = clubInfoCache.get(clubId);
        if (cached != null) {
            callback.onResponse(cached);
            return;
        }
        network.getFullClubInfo(clubId, new IRequestCallback<FullClubInfo>() {
            @Override
            public void onResponse(@NonNull FullClubInfo response) {
                clubInfoCache.put(clubId, response);
                callback.onResponse(response);
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }
        });
    }

    @Nullable
    @Override
    protected Class<FullClubInfo> getDataClass() {
        return FullClubInfo.class;
    }
}
