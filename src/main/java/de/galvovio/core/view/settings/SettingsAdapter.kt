/*
 * Flattens a tree of settings categories and entries into one RecyclerView list and shows each
 * item as a category header, a switch row, a radio button row or a button row. The constructor
 * walks the tree depth-first, so every item is followed by its descendants. getItemViewType picks
 * the row kind from the item's class, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. Switch rows read and write boolean settings through
 * Data.getSettings(), and an entry with a childrenList stands for all of those children. Radio
 * rows store a string setting and reload the locale, while button rows pass their clicks to the
 * optional privacy listener.
 */
package de.galvovio.core.view.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.galvovio.core.EbApplication
import de.galvovio.core.R
import de.galvovio.core.dataprovider.Data
import de.galvovio.core.util.L
import de.galvovio.core.util.LocaleUtils

/**
 * The categories are read only once, in init, and no method here changes items afterwards, so a
 * changed settings tree needs a new adapter.
 */
class SettingsAdapter(categories: List<SettingsFragment.SettingsCategory>, private val privacyListener: PrivacySettingsClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Flat pre-order list of every item, indexed directly by adapter position.
     */
    private val items = ArrayList<SettingsFragment.ISettingsItem>()
    /**
     * The radio button view that was clicked last, or null before the first radio click. It is
     * used to uncheck the previous choice and to decide whether the bounce animation plays on
     * bind.
     */
    private var selectedRadioButton: RadioButton? = null

    init {
        addCategories(categories)
    }

    /**
     * Example: category A with children x and y, where x has a child z, yields items A, x, z, y.
     */
    private fun addCategories(categories: List<SettingsFragment.SettingsCategory>) {
        for (category in categories) {
            items.add(category)
            addItems(category.children)
        }
    }

    // Flattens the item tree into the adapter's list, children following their parent
    private fun addItems(items: Collection<SettingsFragment.ISettingsItem>) {
        for (item in items) {
            this.items.add(item)

            if (item.children.isNotEmpty()) {
                addItems(item.children)
            }
        }
    }

    /**
     * An entry with a childrenList counts as checked when any child's boolean setting is true. For
     * example, children false and true give true. Otherwise the entry's own dataEntry decides, and
     * a null entry is unchecked.
     */
    private fun isEntryChecked(entry: SettingsFragment.SettingsEntry?): Boolean {
        if (entry == null) {
            return false
        }

        return if (entry.childrenList.isNotEmpty()) {
            var isChecked = false
            for (childEntry in entry.childrenList) {
                // Kotlin's `or` on Booleans does not short-circuit, so every child setting is read
                // even after one is true.
                isChecked = isChecked or Data.getSettings().getBooleanSetting(childEntry.dataEntry)
            }
            isChecked
        } else {
            Data.getSettings().getBooleanSetting(entry.dataEntry)
        }
    }

    /**
     * Passes the option's dataEntry to setStringSetting, which is the same entry whose stringValue
     * onBindViewHolder compares with the stored string.
     */
    private fun saveRadioSelection(item: SettingsFragment.SettingsRadioButton) {
        Data.getSettings().setStringSetting(item.dataEntry)
        // The locale is applied after the string is stored, so loadCurrentLocale sees the new selection.
        LocaleUtils.getInstance().loadCurrentLocale()
    }

    /**
     * Mirrors isEntryChecked: for a parent with children false and true (shown on), toggling
     * writes false to both, so the parent then reads as off.
     */
    private fun saveEntryValue(item: SettingsFragment.SettingsEntry, value: Boolean) {

        if (item.childrenList.isNotEmpty()) {
            for (dataEntry in item.childrenList) {
                Data.getSettings().setBooleanSetting(dataEntry.dataEntry, value)
            }
        } else {
            Data.getSettings().setBooleanSetting(item.dataEntry, value)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        // Uses the same getItemViewType that onCreateViewHolder used, so the holder and item casts
        // in each branch match.
        when (getItemViewType(position)) {
            ITEM_TYPE_CATEGORY ->  {

                val category = items[position] as SettingsFragment.SettingsCategory
                val context = holder.itemView.context
                val categoryName = context.getString(category.titleRes)
                val catHolder = holder as SettingsCategoryViewHolder
                catHolder.itemView.findViewById<TextView>(R.id.settingsCategoryTitle).text = categoryName

            }

            ITEM_TYPE_SWITCH -> {

                val item = (holder as SettingsSwitchEntryViewHolder).itemView

                val settingsEntry = items[position] as SettingsFragment.SettingsEntry

                item.findViewById<TextView>(R.id.settingsItemTitle).setText(settingsEntry.titleRes)
                // A secondaryRes of 0 means no subtitle. The text is cleared because a recycled
                // view still holds the subtitle of the row it showed before.
                if (settingsEntry.secondaryRes != 0) {
                    item.findViewById<TextView>(R.id.settingsItemSubtitle).setText(settingsEntry.secondaryRes)
                } else {
                    item.findViewById<TextView>(R.id.settingsItemSubtitle).text = ""
                }

                val rightPadding = EbApplication.getInstance().resources.getDimension(R.dimen.settings_item_padding_right).toInt()
                var leftPadding: Int
                // Nested entries, those with a parent, get the nested left indent and no
                // separator. Top-level entries get the normal indent and a visible separator.
                if (settingsEntry.parent != null ) {
                    leftPadding = EbApplication.getInstance().resources.getDimension(R.dimen.settings_item_padding_nested).toInt()
                    item.findViewById<View>(R.id.settingsItemSeparator).visibility = View.GONE
                } else {
                    leftPadding = EbApplication.getInstance().resources.getDimension(R.dimen.settings_item_padding_left).toInt()
                    item.findViewById<View>(R.id.settingsItemSeparator).visibility = View.VISIBLE
                }

                item.findViewById<View>(R.id.settingsItemContent).setPadding(leftPadding, 0, rightPadding, 0)

                val isChecked = isEntryChecked(settingsEntry)
                item.findViewById<SwitchCompat>(R.id.settingsItemSwitch).isChecked = isChecked


                // The new value comes from the stored setting, not from the switch view, so the
                // row stays in step with Data even if the view was stale.
                item.findViewById<View>(R.id.settingsItemContainer).setOnClickListener {
                    // Inverts the stored value, then stores it and updates the switch without
                    // rebinding the row.
                    val isChecked = !isEntryChecked(settingsEntry)
                    saveEntryValue(settingsEntry, isChecked)

                    item.findViewById<SwitchCompat>(R.id.settingsItemSwitch).isChecked = isChecked

                }

                // The title is dimmed only for a nested entry that is off. The click handler above
                // leaves the color as it is, so the color reflects a toggle only after the row is
                // bound again.
                val titleColor = if (settingsEntry.parent != null && !isChecked) R.color.settings_title_inactive else R.color.settings_title_active
                item.findViewById<TextView>(R.id.settingsItemTitle).setTextColor(ContextCompat.getColor(EbApplication.getInstance(), titleColor))
            }

            ITEM_TYPE_RADIO_BUTTON -> {

                val item = (holder as SettingsRadioButtonEntryViewHolder).itemView

                val radioButtonEntry = items[position] as SettingsFragment.SettingsRadioButton
                item.findViewById<TextView>(R.id.settingsItemTitle).setText(radioButtonEntry.labelRes)

                // The button is checked when this option's stringValue equals the string currently
                // stored for its dataEntry.
                val savedValue = Data.getSettings().getStringSetting(radioButtonEntry.dataEntry)
                item.findViewById<AppCompatRadioButton>(R.id.settingsItemRadioButton).isChecked = radioButtonEntry.dataEntry.stringValue == savedValue

                // A tap anywhere on the row is routed to the radio button's own click listener, so
                // both paths share one handler.
                item.findViewById<View>(R.id.settingsItemContainer).setOnClickListener { item.findViewById<View>(R.id.settingsItemRadioButton).performClick() }
                item.findViewById<View>(R.id.settingsItemRadioButton).setOnClickListener {

                    // Only one radio button is selected at a time: uncheck the previous one
                    val clickedRadioButton = (it as RadioButton)
                    if (selectedRadioButton != null) {
                        // Clicking the already selected, checked button returns early and saves
                        // nothing, which avoids a needless locale reload.
                        if (selectedRadioButton == clickedRadioButton && selectedRadioButton!!.isChecked) {
                            L.log("checked selection is same, abort selection")
                            return@setOnClickListener
                        }
                        selectedRadioButton!!.isChecked = false
                    }

                    selectedRadioButton = clickedRadioButton
                    // post defers the save and locale reload to a later message on the view's
                    // thread, after the current click has finished being handled.
                    clickedRadioButton.post { saveRadioSelection(radioButtonEntry) }
                }

                item.findViewById<AppCompatRadioButton>(R.id.settingsItemRadioButton).setButtonDrawable(R.drawable.settings_radio_button)

                // Once any radio button has been clicked, every radio row that is bound afterwards
                // plays the bounce animation.
                if (selectedRadioButton != null) {
                    val bounceAnim = AnimationUtils.loadAnimation(EbApplication.getInstance(), R.anim.settings_radio_button_anim)
                    item.findViewById<AppCompatRadioButton>(R.id.settingsItemRadioButton).startAnimation(bounceAnim)
                }
            }

            ITEM_TYPE_BUTTON_ITEM -> {

                val buttonItem  = items[position] as SettingsFragment.SettingsButton

                val buttonItemHolder = holder as SettingsButtonEntryViewHolder
                val item = buttonItemHolder.itemView

                item.findViewById<TextView>(R.id.settingsItemTitle).setText(buttonItem.titleRes)

                if (buttonItem.subtitleRes != 0) {
                    item.findViewById<TextView>(R.id.settingsItemSubtitle).setText(buttonItem.subtitleRes)
                } else {
                    item.findViewById<TextView>(R.id.settingsItemSubtitle).text = ""
                }


                // Every button row calls the same callback, whichever button it shows. With a null
                // listener the click does nothing.
                item.findViewById<View>(R.id.settingsItemContainer).setOnClickListener {
                    privacyListener?.onPrivacySettingsClick()
                }

            }
        }

    }

    /**
     * getItemViewType only returns the four constants, so the exception is reached only if those
     * two methods fall out of step.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(viewGroup.context)
        val holder: RecyclerView.ViewHolder

        when (viewType) {
            ITEM_TYPE_CATEGORY -> {
                val view = inflater.inflate(R.layout.settings_category_item, viewGroup, false)
                holder = SettingsCategoryViewHolder(view)
            }
            ITEM_TYPE_SWITCH -> {
                val view = inflater.inflate(R.layout.settings_switch_item, viewGroup, false)
                holder = SettingsSwitchEntryViewHolder(view)
            }
            ITEM_TYPE_RADIO_BUTTON -> {
                val view = inflater.inflate(R.layout.settings_radio_button_item, viewGroup, false)
                holder = SettingsRadioButtonEntryViewHolder(view)
            }
            ITEM_TYPE_BUTTON_ITEM -> {
                val view = inflater.inflate(R.layout.settings_button_item, viewGroup, false)
                holder = SettingsButtonEntryViewHolder(view)
            }
            else -> throw IllegalArgumentException()
        }
        return holder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Checks run in this order, and any item that is not a category, radio button or button is
     * treated as a switch. A new item class must be added here, or the SettingsEntry cast in
     * onBindViewHolder throws.
     */
    override fun getItemViewType(position: Int): Int {

        return when {
            items[position] is SettingsFragment.SettingsCategory -> ITEM_TYPE_CATEGORY
            items[position] is SettingsFragment.SettingsRadioButton -> ITEM_TYPE_RADIO_BUTTON
            items[position] is SettingsFragment.SettingsButton -> ITEM_TYPE_BUTTON_ITEM
            else -> ITEM_TYPE_SWITCH
        }
    }

    /**
     * Holders keep no view references, so each bind looks its views up again with findViewById.
     */
    class SettingsCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class SettingsSwitchEntryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class SettingsRadioButtonEntryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class SettingsButtonEntryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Implemented by the host to handle clicks on button rows.
     */
    interface PrivacySettingsClickListener {
        fun onPrivacySettingsClick()
    }

    /**
     * View type ids shared by getItemViewType, onCreateViewHolder and onBindViewHolder. They must
     * stay distinct.
     */
    companion object {
        private const val ITEM_TYPE_CATEGORY = 0
        private const val ITEM_TYPE_SWITCH = 1
        private const val ITEM_TYPE_RADIO_BUTTON = 2
        private const val ITEM_TYPE_BUTTON_ITEM = 3
    }

}
