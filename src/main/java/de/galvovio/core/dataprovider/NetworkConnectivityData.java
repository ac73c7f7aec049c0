/*
 * Keeps a cached online flag taken from the connectivity manager's active network. Connectivity
 * broadcasts are received only while the app is in the foreground. setUp reads the initial state.
 * Each foreground change registers or unregisters the receiver and then reads the state again.
 * Later changes post a connectivity event; the first reading only logs.
 */
package de.galvovio.core.dataprovider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import de.galvovio.core.IClubConfiguration;
import de.galvovio.core.configuration.IAppConfiguration;
import de.galvovio.core.dataprovider.events.ConnectivityChangedEvent;
import de.galvovio.core.dataprovider.events.ForegroundChangedEvent;
import de.galvovio.core.dataprovider.internal.DataStorage;
import de.galvovio.core.dataprovider.internal.location.ILocationsFactory;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.gcm.ICouldMessagingClient;
import de.galvovio.core.util.Bus;
import de.galvovio.core.util.L;

import org.greenrobot.eventbus.Subscribe;

public class NetworkConnectivityData extends BaseDataSubModule {
    private ConnectivityManager connectivityManager;
    /**
     * Null until the first reading; isOnline treats null as offline.
     */
    private Boolean online;

    private boolean receiverRegistered;

    private void updateOnlineState() {
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting already counts as online.
        boolean online = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        // A change event is posted only on a real change after the first reading. Example: null to
        // true only logs the start mode; true to false posts ConnectivityChangedEvent.
        if(this.online == null || this.online != online) {
            boolean wasKnown = this.online != null;
            this.online = online;

            if(wasKnown) {
                L.info(this, "Running now in " + (!this.online ? "OFFLINE" : "ONLINE") + " mode.");
                Bus.post(new ConnectivityChangedEvent());
            } else {
                L.info(this, "App started in " + (!this.online ? "OFFLINE" : "ONLINE") + " mode.");
            }
        }
    }

    public boolean isOnline() {
        return online != null && online;
    }

    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateOnlineState();
        }
    };

    @Subscribe
    public void onForegroundChanged(ForegroundChangedEvent event) {
        // The state is read from the foreground module, not from the event object.
        boolean foreground = Data.getForeground().isForeground();

        if(foreground && receiverRegistered) {
            L.errorMessage("State error: Coming back to foreground but receiver was still registered!");
        }

        // Android throws when unregistering a receiver that is not registered. The exception is
        // caught and logged, and receiverRegistered then keeps its old value.
        try {
            if (foreground) {
                applicationContext.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            } else {
                applicationContext.unregisterReceiver(connectivityReceiver);
            }

            receiverRegistered = foreground;
        } catch (Exception e) {
            L.error(this, "Exception when de-/registering receiver: " + e);
        }

        // Broadcasts are missed while in the background, so the state is read again on every
        // switch.
        updateOnlineState();
    }

    @Override
    public void setUp(@NonNull Context applicationContext, @NonNull Network network, @NonNull ICouldMessagingClient cloudMessagingClient, @NonNull ILocationsFactory locationsFactory, @NonNull DataStorage dataStorage, @NonNull IClubConfiguration club, @NonNull IDataConfiguration data, @NonNull IAppConfiguration app) {
        super.setUp(applicationContext, network, cloudMessagingClient, locationsFactory, dataStorage, club, data, app);
        connectivityManager = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // The bus registration lets foreground events switch the receiver; the first reading sets
        // the initial flag without posting.
        Bus.register(this);
        updateOnlineState();
    }
}
