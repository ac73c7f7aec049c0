/*
 * Colours a line-up player's name with the accent colour when the flag is true and with gray_100
 * otherwise, resolved through the view's context.
 */
package de.valvator.android.bindingadapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import de.valvator.android.R

@Suppress("unused")
@BindingAdapter("isLocalClubPlayer")
fun bindPlayerColor(textView: TextView, isLocalClubPlayer: Boolean) {
    textView.setTextColor(
        ContextCompat.getColor(
            textView.context,
            when (isLocalClubPlayer) {
                true -> R.color.colorAccent
                false -> R.color.gray_100
            }
        )
    )
}
