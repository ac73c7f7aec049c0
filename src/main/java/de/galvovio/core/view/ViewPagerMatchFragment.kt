package de.galvovio.core.view

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.IntRange
import de.galvovio.core.dataprovider.Data
import de.galvovio.core.network.model.Match
import de.galvovio.core.util.Bus
import de.galvovio.core.view.events.PageSelectedEvent
import de.galvovio.core.view.matchCenter.MatchCarouselMatchSelectedEvent
import org.greenrobot.eventbus.Subscribe

/**
 * The same as ViewPagerFragment except providing a match attribute and watching the MatchCarousel for match change events.
 */
abstract class ViewPagerMatchFragment : ViewPagerFragment() {

    /**
     * Only this class assigns it: from the arguments in U0, or from carousel events.
     */
    protected var match: Match? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //load the match given in the arguments.
        arguments?.run {
            // getInt returns 0 when the key is absent, so getMatch is then asked for id 0.
            val matchID: Int? = getInt("KEY_MATCH_ID")

            match = matchID?.let {
                Data.getSchedule().getMatch(it)
            }

            // This posts only if l2 has already marked the fragment visible.
            dispatchPageSelected()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * Called when the page has been selected.
     */
    override fun onPageSelected() {
        // Subclasses are told about the match on every selection, even if it is unchanged.
        super.onPageSelected()
        onMatchChanged()
    }

    private var viewCache: HashMap<Any, Any>? = null

    @CallSuper
    override fun clearCache() {
        viewCache?.clear()
    }

    /**
     * Override, if you want to be informed about match changes triggered by MatchCarouselMatchSelectedEvents. The match itself is still available in the property variable.
     */
    @CallSuper
    protected open fun onMatchChanged() {

    }

    private var visible = false

    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        // Must be stored first, since dispatchPageSelected reads it.
        this.visible = visible
        dispatchPageSelected()
    }

    @Subscribe
    override fun onMatchCarouselMatchSelectedEvent(event: MatchCarouselMatchSelectedEvent) {
        // Events for the match already shown are ignored, so onMatchChanged runs only on a real
        // switch.
        if (match == null || match!!.id != event.match.id) {
            match = event.match

            onMatchChanged()
        }

    }

    @IntRange(from = -1)
    private var pageIndex = 0

    fun dispatchPageSelected() {
        if (visible && match != null) {
            Bus.post(PageSelectedEvent(titleRes, getAdPage()))
        }
    }

    companion object
}
