/*
 * Binds player details: the portrait URL is loaded with Glide, and the position enum maps to an
 * icon and a string resource.
 */
package de.valvator.android.bindingadapter

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import de.valvator.android.R
import de.valvator.android.data.model.lineup.PlayerPosition

@BindingAdapter("imageUrl")
fun bindPlayerImage(imageView: ImageView, imageUrl: String?) {
    // A null URL leaves the current image in place.
    if (imageUrl == null) return
    Glide.with(imageView)
            .load(imageUrl)
            .into(imageView)
}

@BindingAdapter("position")
fun bindPlayerPositionIcon(imageView: ImageView, position: PlayerPosition?) {
    // Goalkeepers share the defender icon; null or any other position falls back to the stab icon.
    val resId = when (position) {
        PlayerPosition.GOALKEEPER, PlayerPosition.DEFENDER -> R.drawable.ic_position_defender
        PlayerPosition.MIDFIELDER -> R.drawable.ic_position_midfielder
        PlayerPosition.STRIKER -> R.drawable.ic_position_striker
        else -> R.drawable.ic_position_stab
    }

    imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.context, resId))
}

@BindingAdapter("position")
fun bindPlayerPositionText(textView: TextView, position: PlayerPosition?) {
    // Null or an unlisted position shows the unknown string.
    val id = when (position) {
        PlayerPosition.GOALKEEPER -> R.string.goalkeeper
        PlayerPosition.DEFENDER -> R.string.defender
        PlayerPosition.MIDFIELDER -> R.string.midfielder
        PlayerPosition.STRIKER -> R.string.striker
        else -> R.string.unknown
    }

    textView.setText(id)
}
