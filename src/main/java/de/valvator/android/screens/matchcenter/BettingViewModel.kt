/*
 * Exposes betting settings from a repository this view model creates for itself. The language is
 * read from SharedPrefsApp.isAppInGerman each time the method is called.
 */
package de.valvator.android.screens.matchcenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import de.valvator.android.SharedPrefsApp
import de.valvator.android.data.model.BettingSettings
import de.valvator.android.data.repositories.BettingRepository

class BettingViewModel : ViewModel() {

    private val repository = BettingRepository()

    fun observeBettingSettings(): LiveData<BettingSettings> = repository.getBettingSettings(SharedPrefsApp.isAppInGerman)
}
