package de.galvovio.core.view.home.streamRows

import com.smartadserver.android.library.ui.SASAdView

abstract class AbstractStreamRowViewAd protected constructor() : AbstractStreamRowRelativeLayout(null!!, null!!) {
    /**
     * Null until a caller assigns a handler.
     */
    var responseHandler: SASAdView.AdResponseHandler? = null
}
