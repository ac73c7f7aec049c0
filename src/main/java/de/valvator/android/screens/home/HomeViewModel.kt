/*
 * Holds the home screen's enabled flag as LiveData and picks the page the home screen opens on.
 */
package de.valvator.android.screens.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.valvator.android.SharedPrefsApp
import de.valvator.android.data.SharedPrefsData
import de.valvator.android.screens.home.HomePage.MATCH_DAY
import de.valvator.android.screens.home.HomePage.NEWS

internal class HomeViewModel : ViewModel()
{
    private val enabled = MutableLiveData<Boolean>()

    /**
     * Computed on each read. It gives MATCH_DAY only when it is match day and the app is German,
     * the only case where the pager has that page.
     */
    val defaultPage: HomePage get() = when {
        SharedPrefsData.isMatchDay && SharedPrefsApp.isAppInGerman -> MATCH_DAY
        else -> NEWS
    }

    fun getEnabled(): LiveData<Boolean> = enabled
    fun setEnabled( enabled: Boolean )
    {
        this.enabled.value = enabled
    }
}
