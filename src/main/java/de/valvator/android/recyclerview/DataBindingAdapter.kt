/*
 * Base ListAdapter that treats the view type as a layout resource id. onCreateViewHolder inflates
 * that layout with data binding and wraps it in DataBindingViewHolder. onBindViewHolder binds the
 * item and the click listener, which defaults to the no-op DefaultClickListener. Subclasses are
 * therefore expected to return layout ids from getItemViewType.
 */
package de.valvator.android.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter


abstract class DataBindingAdapter<T> (
    diffCallback: DiffUtil.ItemCallback<T>,
    private val clickListener: ItemClickListener = DefaultClickListener
) : ListAdapter<T, DataBindingViewHolder<T>>(diffCallback) {

    override fun onBindViewHolder(holder: DataBindingViewHolder<T>, position: Int) {
        holder.bindItemWithClickListener(getItem(position), clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<T> {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(layoutInflater, viewType, parent, false)

        return DataBindingViewHolder(binding)
    }
}
