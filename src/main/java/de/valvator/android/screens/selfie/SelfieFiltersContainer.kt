/*
 * Hosts a ViewPager2 of SelfieFilterView pages fed by an inner adapter, forwards each page
 * selection to a listener together with its filter, and draws the current page's overlay onto a
 * bitmap on request. onFinishInflate creates the adapter and wires up the pager, so setFilters and
 * the selection callback rely on inflation having finished. The adapter records which view was
 * last bound at each position, and the container uses that record to find the current page.
 */
package de.valvator.android.screens.selfie

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import de.valvator.android.R
import de.valvator.android.data.model.selfie.PreSelfieFilter
import de.galvovio.core.util.L

class SelfieFiltersContainer @JvmOverloads constructor(
  context: Context?,
  attrs: AttributeSet
): RelativeLayout(context, attrs) {

  var adapter: SelfieFiltersAdapter? = null
  var filterSelectedListener: FilterSelectedListener? = null

  init {
    readAttributes(attrs)
  }

  interface FilterSelectedListener {
    fun onFilterSelected(filter: PreSelfieFilter?, position: Int)
  }

  //region AttrsReading
  private fun readAttributes(attrs: AttributeSet) {
    val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SelfieFiltersContainer)
    val containerVisible = styledAttributes.getBoolean(0, false)
    // A TypedArray must be recycled once it has been read.
    styledAttributes.recycle()
  }
  //endregion

  private val currentPage: SelfieFilterView?
    get() = adapter?.getPageAt(findViewById<ViewPager2>(R.id.selfieFilterPager).currentItem)

  fun renderFilter(bitmap: Bitmap?) {
    val page = currentPage
    // Null when the adapter does not exist yet or when nothing was bound at the pager's current
    // position.
    if (page == null) {
      L.debug(this, "No current filter. Nothing to render.")
      return
    }

    // A null bitmap throws here once a page exists.
    page.drawFilter(bitmap!!)
  }

  //region View Lifecycle
  override fun onFinishInflate() {
    super.onFinishInflate()

    adapter = SelfieFiltersAdapter()
    val filtersList = findViewById<ViewPager2>(R.id.selfieFilterPager)
    filtersList!!.adapter = adapter
    findViewById<ViewPager2>(R.id.selfieFilterPager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageScrollStateChanged(state: Int) {
        // Not needed.
      }

      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Not needed.
      }

      override fun onPageSelected(position: Int) {
        if (filterSelectedListener != null) {
          // getFilterAt throws if the position is outside the current list.
          val filter = adapter!!.getFilterAt(position)
          filterSelectedListener!!.onFilterSelected(filter, position)
        }
      }
    })
  }
  //endregion

  //region Filters
  fun setFilters(filters: List<PreSelfieFilter>) {
    adapter!!.setFilters(filters)
  }
  //endregion

  //region Selection Listener
  fun setOnFilterSelectedListener(listener: FilterSelectedListener?) {
    filterSelectedListener = listener
  }
  //endregion

  //region Filter Holder
  class SelfieFilterViewHolder(itemView: SelfieFilterView): RecyclerView.ViewHolder(itemView) {

    val filterView: SelfieFilterView
      get() = itemView as SelfieFilterView

    /**
     * A null filter throws here, and the item view must be a SelfieFilterView.
     */
    fun bindFilter(filter: PreSelfieFilter?) {
      (itemView as SelfieFilterView).setFilter(filter!!)
    }
  }
  //endregion

  //region Adapter
  inner class SelfieFiltersAdapter : RecyclerView.Adapter<SelfieFilterViewHolder>() {

    private val filters = ArrayList<PreSelfieFilter>()
    /**
     * Maps a position to the view last bound there; entries are overwritten on rebind and never
     * removed, not even by setFilters.
     */
    private val pageById = SparseArray<SelfieFilterView>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelfieFilterViewHolder {
      val item = LayoutInflater.from(context)
        .inflate(R.layout.view_selfie_filter_screen, parent, false)
      // The inflated layout's root must be a SelfieFilterView, or the cast throws.
      return SelfieFilterViewHolder(item as SelfieFilterView)
    }

    override fun onBindViewHolder(filterViewHolder: SelfieFilterViewHolder, position: Int) {
      filterViewHolder.bindFilter(filters[position])
      // Recorded after binding, so getPageAt returns a view that already shows this filter.
      pageById.put(position, filterViewHolder.filterView)
    }

    override fun getItemCount(): Int {
      // The editor preview shows no pages, so no filter views are inflated there.
      return if (isInEditMode) {
        0
      } else {
        filters.size
      }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setFilters(filters: List<PreSelfieFilter>) {
      // Copies the items, so later changes to the caller's list do not reach the adapter;
      // notifyDataSetChanged then rebinds every page.
      this@SelfieFiltersAdapter.filters.clear()
      this@SelfieFiltersAdapter.filters.addAll(filters)
      notifyDataSetChanged()
    }

    // Null while no page is bound at this position, e.g. when the club has no filters.
    fun getPageAt(position: Int): SelfieFilterView? {
      return pageById[position]
    }

    fun getFilterAt(position: Int): PreSelfieFilter {
      return filters[position]
    }
  }
  //endregion
}
