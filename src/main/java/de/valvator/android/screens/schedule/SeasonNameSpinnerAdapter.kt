/*
 * Supplies season names to a spinner and shows each one shortened and inserted into a localized,
 * upper-cased title. Both the closed label and the dropdown rows run through the same formatting.
 * The closed label also gets a sort icon. Callers can use hasValuesChanged to test whether a new
 * season list differs from the one this adapter holds.
 */
package de.valvator.android.screens.schedule

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import de.valvator.android.R
import timber.log.Timber
import java.util.Locale

class SeasonNameSpinnerAdapter(
    context: Context,
    textViewResourceId: Int,
    private val values: List<String>
) :
    ArrayAdapter<String>(context, textViewResourceId, values) {
    init {
        setDropDownViewResource(R.layout.spinner_text_dropdown)
        // Logs every value, comma-joined, once per adapter creation.
        Timber.i("+++ init season spinner adapter with ${values.joinToString(separator = ",")}")
    }

    override fun getCount(): Int = values.size

    override fun getItem(item: Int): String = values[item]

    /**
     * The position doubles as the stable id.
     */
    override fun getItemId(id: Int): Long = id.toLong()

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        val formatted = formatSeasonName(values[position])
        view.text = formatted
        return view
    }

    // Format spinner label
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        val formatted = formatSeasonName(values[position])
        with(view) {
            text = formatted
            // The sort icon sits on the right (end) side of the closed label only.
            setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.sort_icon,
                0
            )
        }
        return view
    }

    // Shortens e.g. "2023/2024" to "23/24" before inserting it into the title
    private fun formatSeasonName(seasonName: String): String {
        // The first removal drops the two leading century digits ("23/2024"), and the second drops
        // indices 3–4 ("23/24"); names shorter than five characters throw.
        val first = seasonName.removeRange(0, 2).removeRange(3, 5)
        val second = context.getString(R.string.season_name_title, first)
        return second.uppercase(Locale.ROOT)
    }

    /**
     * Uses structural list equality, so the same names in a different order count as changed.
     */
    fun hasValuesChanged(list: List<String>): Boolean {
        return list != values
    }
}
