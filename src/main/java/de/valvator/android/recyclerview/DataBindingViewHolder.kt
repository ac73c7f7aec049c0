/*
 * Wraps one data-binding row and offers a family of bind methods. Each stores the item, writes it
 * to BR.item along with a method-specific set of extra layout variables, and calls
 * executePendingBindings so the views update at once rather than on the next frame. The return
 * value of setVariable is ignored, so a variable the layout does not declare is simply not
 * applied.
 */
package de.valvator.android.recyclerview

import android.graphics.Bitmap
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import de.valvator.android.BR
import de.valvator.android.common.viewmodels.BwinViewModel
import de.valvator.android.data.model.clubnamemodifiers.ClubNameModifier
import de.valvator.android.screens.matchday.MatchDayItemAnimationViewBindingListener

class DataBindingViewHolder<T>(private val binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the last item passed to any bind method on this holder.
     */
    private var item: Any? = null

    /**
     * Sets only BR.item. When a holder is reused, a click listener or other variable set by an
     * earlier bind call stays in the binding.
     */
    fun bindItem(item: Any?) {
        this.item = item
        binding.setVariable(BR.item, item)
        binding.executePendingBindings()
    }

    /**
     * The position is the one the caller supplies at bind time. BR.itemPosition does not follow
     * later moves unless the holder is bound again.
     */
    fun bindItemAtPosition(item: Any?, position: Int, clickListener: ItemClickListener) {
        this.item = item
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.itemPosition, position)
        binding.setVariable(BR.clickListener, clickListener)
        binding.executePendingBindings()
    }

    fun bindItemWithClickListener(item: Any?, clickListener: ItemClickListener) {
        this.item = item
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.clickListener, clickListener)
        binding.executePendingBindings()
    }

    /**
     * itemCount is passed as BR.listSize, so the layout can react to the total number of items.
     */
    fun bindItemWithCount(item: Any?, clickListener: ItemClickListener, itemCount: Int) {
        this.item = item
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.clickListener, clickListener)
        binding.setVariable(BR.listSize, itemCount)
        binding.executePendingBindings()
    }

    fun bindItemWithClickListenerAndClubNames(
        item: Any?,
        clickListener: ItemClickListener,
        clubNameModifiers: List<ClubNameModifier>
    ) {
        this.item = item
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.clickListener, clickListener)
        binding.setVariable(BR.clubNameModifiers, clubNameModifiers)
        binding.executePendingBindings()
    }


    /**
     * bwinViewModel may be null and is written to BR.bwinViewModel exactly as given.
     */
    fun bindNextMatchItem (
        item: Any?,
        clickListener: ItemClickListener,
        isNextMatch: Boolean,
        bwinViewModel: BwinViewModel?
    ) {
        this.item = item
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.clickListener, clickListener)
        binding.setVariable(BR.isNextMatch, isNextMatch)
        binding.setVariable(BR.bwinViewModel, bwinViewModel)
        binding.executePendingBindings()

    }

    /**
     * Binds the [item] to the [binding]
     */
    fun bindItemWithClubNames(item: Any?, clubNameModifiers: List<ClubNameModifier>) {
        this.item = item
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.clubNameModifiers, clubNameModifiers)
        binding.executePendingBindings()
    }


    fun bindItemWithPlayback(
        item: Any?,
        isPlaybackEnabled: Boolean,
        clickListener: ItemClickListener
    ) {
        this.item = item
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.isPlaybackEnabled, isPlaybackEnabled)
        binding.setVariable(BR.clickListener, clickListener)
        binding.executePendingBindings()
    }

    fun bindItemOpenedByMatchDay(
        item: Any?, wasOpenedByMatchDay: Boolean, clickListener: ItemClickListener
    ) {
        this.item = item
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.wasOpenedByMatchDay, wasOpenedByMatchDay)
        binding.setVariable(BR.clickListener, clickListener)
        binding.executePendingBindings()

    }

    /**
     * This bind overload adds a nullable bitmap. The other overload takes an animation listener
     * and a home-game flag instead.
     */
    fun bind(item: Any?, clickListener: ItemClickListener, bitmap: Bitmap?) {
        this.item = item
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.clickListener, clickListener)
        binding.setVariable(BR.bitmap, bitmap)
        binding.executePendingBindings()
    }

    /**
     * homeGame is nullable and is passed through as-is, so the layout receives null whenever the
     * caller gives null.
     */
    fun bind(
        item: Any?,
        clickListener: ItemClickListener,
        animationListener: MatchDayItemAnimationViewBindingListener,
        homeGame: Boolean?
    ) {
        this.item = item
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.clickListener, clickListener)
        binding.setVariable(BR.animationListener, animationListener)
        binding.setVariable(BR.homeGame, homeGame)
        binding.executePendingBindings()
    }

    fun bindItemHomeClub(item: Any?, isHomeClub: Boolean) {
        this.item = item
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.isHomeClub, isHomeClub)
        binding.executePendingBindings()
    }

    /**
     * isHomeMatch is nullable, unlike the non-null flag in bindItemHomeClub, and null reaches the
     * layout unchanged.
     */
    fun bindItemHomeMatch(item: Any?, isHomeMatch: Boolean?) {
        this.item = item
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.isHomeMatch, isHomeMatch)
        binding.executePendingBindings()
    }

    /**
     * unbind removes the binding's listeners on observable variables. The cached item field is
     * left as it was.
     */
    fun clearBinding() {
        binding.unbind()
        binding.executePendingBindings()
    }

}
