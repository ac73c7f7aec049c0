/*
 * Builds a settings screen from a tree of categories and entries and shows it in a RecyclerView
 * through SettingsAdapter. It also keeps the stored push-notification tags in step with the
 * boolean settings. onCreate fills the category list once, with the default notification category
 * first and the subclass categories after it, and onCreateView hands that same list to the
 * adapter. Each onResume maps the switched-on notification entries to topic tags and compares them
 * with the tags saved in PushPreferences; only when they differ or nothing is saved does it store
 * the new set and post StartPushRegistrationEvent.
 */
package de.galvovio.core.view.settings

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.galvovio.core.EbApplication
import de.galvovio.core.R
import de.galvovio.core.dataprovider.Data
import de.galvovio.core.dataprovider.PushRegistrationData
import de.galvovio.core.dataprovider.SettingsData
import de.galvovio.core.dataprovider.events.SettingsChangedEvent
import de.galvovio.core.network.gcm.PushPreferences
import de.galvovio.core.network.gcm.events.StartPushRegistrationEvent
import de.galvovio.core.util.Bus
import de.galvovio.core.util.L
import de.galvovio.core.util.tracking.EbAnalyticsTracking
import de.galvovio.core.view.EbFragment
import de.galvovio.core.view.viewUtil.genericViews.AppBarCustomLayout

import org.greenrobot.eventbus.Subscribe

/**
 * Subclasses must supply addCategories; they may also override the default categories, the build
 * order or the app bar setup.
 */
abstract class SettingsFragment : EbFragment(), SettingsAdapter.PrivacySettingsClickListener {

    private var settingsAdapter: SettingsAdapter? = null
    private var settingsCache: HashMap<*, *>? = null
    private val categories: MutableList<SettingsCategory> = ArrayList()
    /**
     * Fetched through the application instance when the fragment object is constructed, so it does
     * not depend on the fragment being attached.
     */
    private val pushPreferences: PushPreferences = PushPreferences.getInstance(EbApplication.getInstance())

    /** Checks if the two given lists contain the same tags in both directions. */
    private fun sameTags(currentTags: ArrayList<String>, savedTags: ArrayList<String>): Boolean {
        // Compares as sets, ignoring order and duplicates: [a, a, b] and [b, a] count as the same,
        // while [a] and [a, b] do not.
        return currentTags.containsAll(savedTags) && savedTags.containsAll(currentTags)
    }

    /**
     * Turns enabled setting names into topic tags. Each known name maps to a topic held by the
     * application, a null topic adds nothing, and names with no branch are dropped. The matchday
     * setting can add up to two topics.
     */
    private fun collectPushTags(enabledTags: ArrayList<String>): ArrayList<String> {
        val storedTags = ArrayList<String>()
        for (enabledTag in enabledTags) {
            L.debug("push tags $enabledTag")
            when {
                enabledTag == SettingsData.SettingsDataEntry.NOTIFICATIONS_NEWS.name -> EbApplication.getInstance().newsTopic?.let { storedTags.add(it) }
                enabledTag == SettingsData.SettingsDataEntry.NOTIFICATIONS_MATCH_GOALS.name -> EbApplication.getInstance().goalsTopic?.let { storedTags.add(it) }
                enabledTag == SettingsData.SettingsDataEntry.NOTIFICATIONS_MATCH_HIGHLIGHTS.name -> EbApplication.getInstance().highlightTopic?.let { storedTags.add(it) }
                enabledTag == SettingsData.SettingsDataEntry.NOTIFICATIONS_MATCH_LINEUP_STARTING_XI.name -> EbApplication.getInstance().lineupTopic?.let { storedTags.add(it) }
                enabledTag == SettingsData.SettingsDataEntry.NOTIFICATIONS_MATCHDAY.name -> {
                    val tag = EbApplication.getInstance().matchdayStartTopic
                    if (EbApplication.getInstance().matchdayStartTopic != null && tag != null) storedTags.add(tag)
                    EbApplication.getInstance().specialTopic?.let { storedTags.add(it) }
                }
            }
        }
        // Runs after the loop on the same list object, so anything it adds is part of what
        // onResume compares and saves.
        PushRegistrationData.addAudienceTypeAndMatchTags(storedTags)
        return storedTags
    }

    private fun loadSavedTags(): ArrayList<String> {
        val savedTags = pushPreferences.pushTags
        // Copies the stored set into a list; with nothing stored the result is empty, which makes
        // onResume save and register.
        return if (savedTags != null) ArrayList(savedTags) else ArrayList()
    }

    /**
     * Looks only one level down. Each child whose dataEntry is set and whose boolean setting is
     * true adds its entry name; children without a dataEntry are skipped by the continue.
     */
    private fun collectEnabledTags(enabledTags: ArrayList<String>, parent: SettingsEntry?) {
        if (parent == null || parent.childrenView.isEmpty()) return
        for (subSetting in parent.childrenView) {
            val settingValue = subSetting.dataEntry?.let { Data.getSettings().getBooleanSetting(it) } ?: continue
            if (settingValue) enabledTags.add(subSetting.dataEntry.toString())
        }
    }

    /**
     * Opens the opt-out page in whichever app handles a view intent, and records the tracking call
     * only after startActivity returns.
     */
    private fun openAdOptOutPage(){
        val privacySettings = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.smartadserver.com/diffx/optout/IABOptout.aspx"))
        startActivity(privacySettings)
        EbAnalyticsTracking.getTrackingMap().smartOptOutSettings()
    }

    private fun saveTags(tags: ArrayList<String>) {
        // Converting to a set drops duplicates and order, which matches how sameTags compares.
        val newTagSet = HashSet<String>(tags)
        pushPreferences.pushTags = newTagSet
    }

    protected abstract fun addCategories(categories: MutableList<SettingsCategory>)

    /**
     * Produces one category with three entries: two leaf switches and a parent entry whose three
     * children are the match switches. onResume reads categories[0] as this category, so overrides
     * must keep it first.
     */
    protected open fun addDefaultCategories(categories: MutableList<SettingsCategory>) {
        val notificationsNews = SettingsEntry(R.string.L0, SettingsData.SettingsDataEntry.NOTIFICATIONS_NEWS)
        val notificationsMatchday = SettingsEntry(R.string.K0, SettingsData.SettingsDataEntry.NOTIFICATIONS_MATCHDAY)

        val matchNotificationsList = listOf(
            SettingsEntry(R.string.J0, SettingsData.SettingsDataEntry.NOTIFICATIONS_MATCH_LINEUP_STARTING_XI),
            SettingsEntry(R.string.G0, SettingsData.SettingsDataEntry.NOTIFICATIONS_MATCH_GOALS),
            SettingsEntry(R.string.H0, R.string.I0, SettingsData.SettingsDataEntry.NOTIFICATIONS_MATCH_HIGHLIGHTS)
        )

        val matchNotifications = SettingsEntry(R.string.F0, matchNotificationsList)

        val notifications = SettingsCategory(R.string.E0, listOf(
            notificationsNews,
            notificationsMatchday,
            matchNotifications
        ))

        categories.add(notifications)
    }

    protected fun getCategories(): List<SettingsCategory> = categories

    protected open fun setupAppBar(layout: View) {
        // Acts only if the inflated layout holds an AppBarCustomLayout under that id; the left
        // button then behaves as back and the right one is hidden.
        if (layout.findViewById<AppBarCustomLayout>(R.id.b) != null) {
            layout.findViewById<AppBarCustomLayout>(R.id.b).setTitleText(getString(R.string.u0))
            layout.findViewById<AppBarCustomLayout>(R.id.b).leftButton.setOnClickListener { requireActivity().onBackPressed() }
            layout.findViewById<AppBarCustomLayout>(R.id.b).setRightButtonVisible(false)
        }
    }

    /**
     * The order matters: adding the defaults first puts the notification category at index 0,
     * which is where onResume looks for it.
     */
    open fun buildCategories(categories: MutableList<SettingsCategory>) {
        addDefaultCategories(categories)
        addCategories(categories)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, so the list outlives view recreation and every adapter
        // made in onCreateView reuses the same entries.
        buildCategories(categories)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.D, container, false)

        setupAppBar(view)

        // A new adapter is made for each view over the shared categories list, and this fragment
        // receives its privacy clicks.
        settingsAdapter = SettingsAdapter(categories, this)

        val settingsList: RecyclerView? = view.findViewById(R.id.I2)
        // If the layout has no list view, the adapter is still kept so that settings events can
        // notify it, but nothing is shown.
        if (settingsList != null) {
            settingsList.setHasFixedSize(true)
            val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(inflater.context)
            settingsList.layoutManager = mLayoutManager
            settingsList.adapter = settingsAdapter
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onResume() {
        super.onResume()

        // Because onResume already runs on the UI thread, runOnUiThread executes this block
        // immediately.
        requireActivity().runOnUiThread {
            // Save push categories to prevent api call on each onResume()

            val enabledTags = ArrayList<String>()

            // Assumes the first category is the default notification one and that every child in
            // it is a SettingsEntry; any other item type would make the cast throw.
            val notificationCategory = categories[0]

            for (items in notificationCategory.children) {
                val settingsEntry = items as SettingsEntry

                // A parent entry such as the match group has no dataEntry, so only its children,
                // gathered by collectEnabledTags, add tags.
                if (settingsEntry.dataEntry != null) {
                    if (Data.getSettings().getBooleanSetting(settingsEntry.dataEntry)) {
                        enabledTags.add(settingsEntry.dataEntry.toString())
                    }
                }

                collectEnabledTags(enabledTags, settingsEntry)
            }

            val storedTags = collectPushTags(enabledTags)
            val savedTags = loadSavedTags()
            val areTagsSame = sameTags(storedTags, savedTags)

            L.debug("push data saved tags :$storedTags\n  push selection is same? $areTagsSame")
            // Example: with saved {news, goals} and current [goals, news] the sets match and
            // nothing happens. With nothing saved yet, the new tags are saved and registered even
            // when they are empty too.
            val shouldSaveNewTags = !areTagsSame || savedTags.isEmpty()

            if (shouldSaveNewTags) {
                // Saving before posting means the next onResume sees these tags and does not
                // register again unless the settings change.
                saveTags(storedTags)
                L.debug("push newly saved tags, lets register them :$storedTags")
                val registerEvent = StartPushRegistrationEvent(storedTags)
                Bus.post(registerEvent)
            }
        }
    }

    @Subscribe
    fun onSettingsChangedEvent(event: SettingsChangedEvent?) {
        if (settingsAdapter == null) {
            L.warn("Event out of lifecycle! Investigate.")
        }
        // The event's content is not used; every row is rebound.
        settingsAdapter!!.notifyDataSetChanged()
    }

    override fun clearCache() {
        // Does nothing when no map exists.
        settingsCache?.clear()
    }


    /**
     * Tracking: SettingsFragment
     */
    override fun onPageActive() {
        EbAnalyticsTracking.getTrackingMap().settings()
    }

    /**
     * Listener on Datenschutz.
     */
    override fun onPrivacySettingsClick() {
        openAdOptOutPage()
    }

    /**
     * A top-level group shown under a title; its children are the list exactly as passed in, not a
     * copy.
     */
    class SettingsCategory(@param:StringRes val titleRes: Int, settingsEntries: List<ISettingsItem>) : ISettingsItem {
        private val entries = settingsEntries

        override val children: Collection<ISettingsItem>
            get() = this.entries
    }

    /**
     * Exposes the given child items unchanged as children.
     */
    class SettingsButton(private val entries: Collection<ISettingsItem>, @param:StringRes val titleRes: Int, @param:StringRes val subtitleRes: Int) : ISettingsItem {

        override val children: Collection<ISettingsItem>
            get() = this.entries
    }

    /**
     * Ties a radio label to one SettingsDataEntry and exposes the given child items as children.
     */
    class SettingsRadioButton(private val entries: Collection<ISettingsItem>, @param:StringRes val labelRes: Int, val dataEntry: SettingsData.SettingsDataEntry) : ISettingsItem {

        override val children: Collection<ISettingsItem>
            get() = this.entries
    }

    /**
     * A settings row. It is either a leaf tied to one boolean SettingsDataEntry or a parent with
     * no dataEntry whose children point back to it through parent.
     */
    class SettingsEntry : ISettingsItem {
        @StringRes
        val titleRes: Int

        @StringRes
        val secondaryRes: Int
        val dataEntry: SettingsData.SettingsDataEntry?
        override val children = ArrayList<SettingsEntry>(0)
        var parent: SettingsEntry? = null
            private set

        constructor(@StringRes titleRes: Int, @StringRes secondaryRes: Int, dataEntry: SettingsData.SettingsDataEntry) {
            this.titleRes = titleRes
            this.secondaryRes = secondaryRes
            this.dataEntry = dataEntry
        }

        constructor(@StringRes titleRes: Int, dataEntry: SettingsData.SettingsDataEntry) {
            this.titleRes = titleRes
            this.secondaryRes = 0
            this.dataEntry = dataEntry
        }

        /**
         * Parent constructor: the list must be non-null, or the !! throws. Its entries are copied
         * into children, and each one gets this entry as its parent.
         */
        constructor(@StringRes titleRes: Int, subEntries: List<SettingsEntry>?) {
            this.titleRes = titleRes
            this.secondaryRes = 0
            this.dataEntry = null
            children.addAll(subEntries!!)
            linkChildren()
        }

        /**
         * Runs only from the parent constructor; entries made by the other constructors keep a
         * null parent unless some parent adopts them.
         */
        private fun linkChildren() {
            if (children.size < 1) return
            for (child in children) {
                child.parent = this
            }
        }

        /**
         * Returns the same mutable list as children.
         */
        val childrenList: ArrayList<SettingsEntry>
            get() = children

        /**
         * Returns the same list typed as a read-only List; changes made through childrenList still
         * show here.
         */
        val childrenView: List<SettingsEntry>
            get() = children
    }

    /**
     * The common shape for every node in the settings tree: each node exposes its children, which
     * may be empty.
     */
    interface ISettingsItem {
        val children: Collection<ISettingsItem>
    }
}
