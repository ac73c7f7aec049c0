package de.galvovio.core.view

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import de.galvovio.core.advertising.AdPage
import de.galvovio.core.advertising.AdPageShared
import de.galvovio.core.util.Bus
import de.galvovio.core.util.L
import org.greenrobot.eventbus.Subscribe

/**
 * Fragment which provides some base functionality
 */
abstract class EbFragment : Fragment() {
    /**
     * Subscribe to an empty event comming from the eventBus. This is needed to register the fragment to the Bus (to make sure, it is active)
     */
    @Subscribe
    fun onEmptyEventReceived(ignored: EmptyDummyEvent) {

    }

    @CallSuper
    override fun onDestroy() {
        //nothing like that should happen!
        if (Bus.unregister(this)) {
            L.warn(this, "Fragment was still registered on eventBus in onDestroy. Bug? -> Should have been unregistered earlier.")
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // no instance state is saved
    }

    override fun onPause() {
        super.onPause()
        Bus.unregister(this)
    }

    /**
     * Registering before onPageActive lets events posted from onPageActive reach this fragment's
     * own subscribers.
     */
    override fun onResume() {
        super.onResume()
        Bus.register(this)
        onPageActive()
    }

    /**
     * Subclasses overriding this must call super so clearCache still runs.
     */
    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * Called whenever the fragment is resumed.
     */
    protected abstract fun onPageActive()


    ///////////////////////////////
    // PAGE CONTENT BASED
    ///////////////////////////////
    private var cache: HashMap<Any, Any>? = null

    /**
     * Overrides must call super (CallSuper) so this cache gets cleared too.
     */
    @CallSuper
    open fun clearCache() {
        cache?.clear()
    }


    ///////////////////////////////
    // ANALYTICS
    ///////////////////////////////

    /**
     * The AdPage of this fragment, or AdPageShared.NONE if it has none.
     */
    open fun getAdPage(): AdPage = AdPageShared.NONE

}
