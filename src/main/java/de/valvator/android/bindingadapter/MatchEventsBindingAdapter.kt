/*
 * Sets a card icon from one card type or a list of them; the single-value adapter wraps its value
 * in a list and delegates.
 */
package de.valvator.android.bindingadapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import de.valvator.android.R
import de.valvator.android.data.model.CardType

@BindingAdapter("cardType")
fun setCardIcon(imageView: ImageView, cardType: CardType?) {
    val cards = if (cardType == null) emptyList<CardType>() else listOf(cardType)
    setCardIcon(imageView, cards)
}

@BindingAdapter("cards")
fun setCardIcon(imageView: ImageView, cards: List<CardType>?) {
    // Red outranks yellow-red, which outranks yellow. A null list, an empty list or one without
    // these cards gives null, which clears the image.
    val resId = when {
        cards == null -> null
        cards.contains(CardType.RED) -> R.drawable.ic_card_red
        cards.contains(CardType.YELLOW_RED) -> R.drawable.ic_card_red_yellow
        cards.contains(CardType.YELLOW) -> R.drawable.ic_card_yellow
        else -> null
    }

    imageView.setImageDrawable(resId?.let { ContextCompat.getDrawable(imageView.context, it) })
}
