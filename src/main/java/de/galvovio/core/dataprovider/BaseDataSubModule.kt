/*
 * Base for data sub-modules: setUp stores the shared dependencies in lateinit fields that
 * subclasses read. setUp must run before a subclass touches any of these fields, since reading one
 * earlier throws UninitializedPropertyAccessException. A subclass overriding setUp must call
 * super, as CallSuper marks, or the fields stay unset. onSetUpComplete is an empty hook for
 * subclasses.
 */
package de.galvovio.core.dataprovider

import android.content.Context
import androidx.annotation.CallSuper
import de.galvovio.core.IClubConfiguration
import de.galvovio.core.configuration.IAppConfiguration
import de.galvovio.core.dataprovider.internal.DataStorage
import de.galvovio.core.dataprovider.internal.IDataSubModule
import de.galvovio.core.dataprovider.internal.location.ILocationsFactory
import de.galvovio.core.network.Network
import de.galvovio.core.network.gcm.ICouldMessagingClient

abstract class BaseDataSubModule : IDataSubModule {
    protected lateinit var applicationContext: Context
    protected lateinit var network: Network
    protected lateinit var dataStorage: DataStorage
    protected lateinit var clubConfig: IClubConfiguration
    protected lateinit var dataConfig: IDataConfiguration
    protected lateinit var appConfig: IAppConfiguration
    protected lateinit var locationsFactory: ILocationsFactory
    protected lateinit var cloudMessagingClient: ICouldMessagingClient

    /**
     * Stores each argument as given, and a second call replaces all of them.
     */
    @CallSuper
    override fun setUp(
        applicationContext: Context,
        network: Network,
        cloudMessagingClient: ICouldMessagingClient,
        locationsFactory: ILocationsFactory,
        dataStorage: DataStorage,
        clubConfig: IClubConfiguration,
        dataConfig: IDataConfiguration,
        appConfig: IAppConfiguration
    ) {
        this.applicationContext = applicationContext
        this.network = network
        this.cloudMessagingClient = cloudMessagingClient
        this.locationsFactory = locationsFactory
        this.dataStorage = dataStorage
        this.clubConfig = clubConfig
        this.dataConfig = dataConfig
        this.appConfig = appConfig
    }

    /**
     * Empty by default, so subclasses with no follow-up work need not override it.
     */
    override fun onSetUpComplete() {}
}
