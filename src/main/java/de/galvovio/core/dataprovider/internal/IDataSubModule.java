/*
 * Defines the contract for a data sub-module. setUp() hands it the application context and the
 * shared dependencies: network, cloud messaging client, locations factory, storage, club, data and
 * app configuration. onSetUpComplete() is a separate callback that takes no arguments.
 */
package de.galvovio.core.dataprovider.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import de.galvovio.core.IClubConfiguration;
import de.galvovio.core.configuration.IAppConfiguration;
import de.galvovio.core.dataprovider.IDataConfiguration;
import de.galvovio.core.dataprovider.internal.location.ILocationsFactory;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.gcm.ICouldMessagingClient;

public interface IDataSubModule {
	void setUp (@NonNull final Context appContext,
				@NonNull final Network network,
				@NonNull final ICouldMessagingClient cloudMessagingClient,
				@NonNull final ILocationsFactory locationsFactory,
				@NonNull final DataStorage dataStorage,
				@NonNull final IClubConfiguration clubConfiguration,
				@NonNull final IDataConfiguration dataConfiguration,
				@NonNull final IAppConfiguration iAppConfiguration);

	void onSetUpComplete ();
}
