/*
 * Holds a single auto-scroll flag, starting true, which the fragment sets and observes through a
 * read-only LiveData.
 */
package de.valvator.android.screens.liveticker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LiveTickerViewModel : ViewModel() {

  private val autoScroll = MutableLiveData(true)

  fun enableAutoScroll() {
    autoScroll.value = true
  }

  fun disableAutoScroll() {
    autoScroll.value = false
  }

  fun getAutoScroll(): LiveData<Boolean> {
    return autoScroll
  }
}
