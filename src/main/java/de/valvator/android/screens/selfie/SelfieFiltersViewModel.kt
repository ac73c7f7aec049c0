/*
 * Forwards every call to its own SelfieRepository instance, which lives as long as this ViewModel,
 * and adds no logic of its own.
 */
package de.valvator.android.screens.selfie

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import de.valvator.android.data.model.selfie.PostSelfieFilter
import de.valvator.android.data.model.selfie.PreSelfieFilter
import de.valvator.android.data.repositories.SelfieRepository
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

class SelfieFiltersViewModel: ViewModel() {

  private val repository: SelfieRepository = SelfieRepository()

  fun getPreFilters(): LiveData<List<PreSelfieFilter>> = repository.loadPreFilters()

  fun getPostFilters(): LiveData<List<PostSelfieFilter>> = repository.loadPostFilters()

  fun loadFilters(context: Context) {
    repository.initFilterTools(context)
  }

  /**
   * Applies nothing: it returns the repository's isFilterActive answer for the given filter.
   */
  fun applyFilter(filter: GPUImageFilter?): Boolean = repository.isFilterActive(filter)

  fun getGpuFilter(): GPUImageFilter = repository.createGpuFilter()
}
