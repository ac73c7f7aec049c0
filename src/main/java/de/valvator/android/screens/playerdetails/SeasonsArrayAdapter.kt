/*
 * Supplies a season's tournaments to a spinner-style widget, showing each entry's season name in
 * both the closed view and the dropdown. Both paths reuse the base adapter's inflation and recolor
 * the text with the theme's colorOnBackground.
 */
package de.valvator.android.screens.playerdetails

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.salesforce.marketingcloud.R
import de.valvator.android.data.model.TournamentOfSeason
import de.valvator.android.extensions.resolveThemeAttribute

class SeasonsArrayAdapter(
    context: Context, textViewResourceId: Int, private val values: List<TournamentOfSeason>,
) : ArrayAdapter<TournamentOfSeason>(context, textViewResourceId, values) {
    /**
     * Reads from the constructor list, the same list that the count and both view methods index.
     */
    override fun getItem(position: Int): TournamentOfSeason = values[position]

    override fun getCount(): Int = values.size

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The layout passed as textViewResourceId must inflate to a TextView, or this cast throws.
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.text = values[position].seasonName
        view.setTextColor(context.resolveThemeAttribute(R.attr.colorOnBackground))
        return view
    }

    /**
     * Ids are positions, so they stay stable only while the list is unchanged.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        view.text = values[position].seasonName
        view.setTextColor(context.resolveThemeAttribute(R.attr.colorOnBackground))
        return view
    }
}
