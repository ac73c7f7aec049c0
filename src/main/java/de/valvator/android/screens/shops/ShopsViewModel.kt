/*
 * Exposes fifteen LiveData string handles, all taken once from a single ShopsMenuRepository when
 * the ViewModel is built, and forwards refresh requests to that repository. Each property holds
 * whichever handle its initializer calls, whatever its own name suggests.
 */
package de.valvator.android.screens.shops

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import de.valvator.android.SharedPrefsApp
import de.valvator.android.data.repositories.ShopsMenuRepository

class ShopsViewModel : ViewModel() {

    /**
     * The language flag is read only once, at construction, so a later change does not reach this
     * repository.
     */
    private val menuRepository = ShopsMenuRepository(SharedPrefsApp.isAppInGerman)

    val shopTitle: LiveData<String> = menuRepository.getFanshopHandle()

    val shopSubtitle: LiveData<String> = menuRepository.getBvbTvHandle()

    val shopPrice: LiveData<String> = menuRepository.getStadiondeckelHandle()

    val shopImage: LiveData<String> = menuRepository.getTicketsHandle()

    val shopStatus: LiveData<String> = menuRepository.getMitgliedschaftHandle()

    val shopCategory: LiveData<String> = menuRepository.getFanclubsHandle()

    val shopLocation: LiveData<String> = menuRepository.getStadiontourHandle()

    val shopPhone: LiveData<String> = menuRepository.getFussballakademieHandle()

    val shopEmail: LiveData<String> = menuRepository.getKidsclubHandle()

    val shopWebsite: LiveData<String> = menuRepository.getEventsStadionHandle()

    val shopHours: LiveData<String> = menuRepository.getReisenHandle()

    val shopDescription: LiveData<String> = menuRepository.getMobilfunktarifHandle()

    val shopRating: LiveData<String> = menuRepository.getBankkontoHandle()

    val shopOpening: LiveData<String> = menuRepository.getStromtarifHandle()

    val shopClosing: LiveData<String> = menuRepository.getDaznHandle()

    /**
     * The fields are vals, so refreshed values can only arrive through the LiveData handles they
     * already hold.
     */
    fun refresh() {
        menuRepository.triggerRefresh()
    }
}
