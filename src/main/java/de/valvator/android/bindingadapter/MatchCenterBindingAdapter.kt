/*
 * Styles match-center rows with four kinds of binding: colours for matches flagged isBvb, a dimmed
 * start state for past matches inside a MotionLayout, tournament icons, and club names rewritten
 * by modifiers. Colours come either from fixed color resources or from theme attributes resolved
 * on the view's context. Both isBvb adapters switch between colorPrimary or contrastColor and the
 * theme's colorBackground or colorOnBackground.
 */
package de.valvator.android.bindingadapter

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.databinding.BindingAdapter
import de.valvator.android.R
import de.valvator.android.data.model.Tournament
import de.valvator.android.data.model.clubnamemodifiers.ClubNameModifier
import de.valvator.android.data.model.clubnamemodifiers.StringReplaceModifier
import de.valvator.android.extensions.resolveThemeAttribute

@BindingAdapter("isBvb")
fun setBvbColors(viewGroup: ViewGroup, isBvbMatch: Boolean?) {
    if (isBvbMatch == null) return
    val backgroundColor = if (isBvbMatch) ContextCompat.getColor(viewGroup.context, R.color.colorPrimary) else viewGroup.context.resolveThemeAttribute(android.R.attr.colorBackground)
    val textColor = if (isBvbMatch) ContextCompat.getColor(viewGroup.context, R.color.contrastColor) else viewGroup.context.resolveThemeAttribute(com.salesforce.marketingcloud.R.attr.colorOnBackground)

    viewGroup.setBackgroundColor(backgroundColor)
    // Only direct TextView children are recoloured; TextViews nested inside child groups keep
    // their colour.
    viewGroup.children.forEach {
        if (it is TextView) {
            it.setTextColor(textColor)
        }
    }
}

@BindingAdapter("isPastMatch")
fun setPastMatchAlpha(view: View, isPastMatch: Boolean?) {
    if (isPastMatch == null) return
    // Does nothing unless the view's direct parent is a MotionLayout.
    val motionLayout = view.parent as? MotionLayout
    motionLayout ?: return

    val alpha = if (isPastMatch) 0.4F else 1F

    // The alpha of 0.4 or 1 is written into the parent's R.id.start constraint set, keyed by this
    // view's id.
    val constraintSet = motionLayout.getConstraintSet(R.id.start)
    constraintSet.setAlpha(view.id, alpha)
}

@BindingAdapter("isBvb")
fun setIconColor(imageView: ImageView, isBvb: Boolean?) {
    if (isBvb == null) return

    val backgroundColor = if (isBvb) ContextCompat.getColor(imageView.context, R.color.contrastColor) else imageView.context.resolveThemeAttribute(com.salesforce.marketingcloud.R.attr.colorOnBackground)

    imageView.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
}

@BindingAdapter(value = ["tournamentId", "isPastMatch"], requireAll = true)
fun setTournamentIcon(imageView: ImageView, tournamentId: Int?, isPastMatch: Boolean?) {
    if (tournamentId == null) return
    val tournament = Tournament.fromId(tournamentId)

    // NONE leaves the image untouched. League matches and friendlies get the ball icon; all others
    // get the cup, tinted neutral_4 only when isPastMatch is true, so null counts as not past.
    when (tournament) {
        Tournament.NONE -> {}
        Tournament.BUNDESLIGA_1, Tournament.FRIENDLY_GAME_BVB -> imageView.setImageResource(R.drawable.ic_ball)
        else -> {
            imageView.setImageResource(R.drawable.ic_cup)
            if (isPastMatch == true) imageView.setColorFilter(ContextCompat.getColor(imageView.context, R.color.neutral_4), PorterDuff.Mode.SRC_IN)
        }
    }
}

/**
 * Shows a club's name with every club-name modifier applied in order (a string replacement each).
 */
@BindingAdapter("clubName", "clubNameModifiers", requireAll = false)
fun setClubName(textView: TextView, name: String?, clubNameModifiers: List<ClubNameModifier>?) {
    // A null name starts from an empty string, and null modifiers apply nothing. The when has no
    // else, so each new ClubNameModifier subtype must get a branch here.
    textView.text = clubNameModifiers.orEmpty().fold(name.orEmpty()) { text, modifier ->
        when (modifier) {
            is StringReplaceModifier -> text.replace(modifier.pattern, modifier.replace)
        }
    }
}
