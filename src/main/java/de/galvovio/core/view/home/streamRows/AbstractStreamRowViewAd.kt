/*
 * Extends the relative-layout stream row with a settable ad response handler, which is null until
 * assigned.
 */
package de.galvovio.core.view.home.streamRows

import android.content.Context
import android.util.AttributeSet

import com.smartadserver.android.library.ui.SASAdView

abstract class AbstractStreamRowViewAd(context: Context, attrs: AttributeSet) : AbstractStreamRowRelativeLayout(context, attrs) {
    var responseHandler: SASAdView.AdResponseHandler? = null
}
