/*
 * Lets an implementing class give a host view, and offers default helpers that change views inside
 * it: a text label, a visibility toggle and a container holding one banner. Each helper posts its
 * work to the host view's message queue, so it may be called from any thread, and it does nothing
 * if the host view is null. The banner container (R.id.T3) is filled only by bindBannerView, and
 * liveContentPresenter reads the banner back from its first child.
 */
package de.galvovio.core.advertising

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.AnyThread
import de.galvovio.core.R
import de.galvovio.core.util.L

interface LiveContentPresenterHolder {
    val liveContentPresenter: EbSASBannerView?
        get() {
            val container = findPresenterContainer()
            // Null when the container is missing, has no children, or its first child is not an
            // EbSASBannerView.
            return container?.getChildAt(0) as? EbSASBannerView
        }
    val liveContentPresenterContainerImpl: View?

    @AnyThread
    fun setText(text: String?) {
        liveContentPresenterContainerImpl?.post {
            // The property is read again inside the posted block, so the host view present when
            // the block runs is used, not the one that queued it.
            liveContentPresenterContainerImpl?.findViewById<TextView>(
                R.id.V3
            )?.text = text
        }
    }

    @AnyThread
    fun setVisible(visible: Boolean) {
        liveContentPresenterContainerImpl?.post {
            liveContentPresenterContainerImpl?.findViewById<View>(R.id.U3)?.apply {
                this.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }

    @AnyThread
    fun bindBannerView(bannerView: EbSASBannerView) {
        liveContentPresenterContainerImpl?.post {
            val presenterContainer = findPresenterContainer()
            if (presenterContainer != null) {
                L.log("binding live content presenter")
                val childView = presenterContainer.getChildAt(0)
                // Binding the same banner again is skipped, so a banner already on screen is not
                // removed and re-added.
                if (bannerView != childView) {
                    // attach this view
                    presenterContainer.removeAllViews()
                    presenterContainer.addView(bannerView)
                } else {
                    L.log("live content presenter already bound, not touching it")
                }
            }
        }
    }

    private fun findPresenterContainer(): ViewGroup? =
        liveContentPresenterContainerImpl?.findViewById(R.id.T3)
}
