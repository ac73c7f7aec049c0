/*
 * A SASBannerView subclass that reads its ad format, master flag, ad type and enabled flag from
 * XML attributes and uses them for each loadAd request. The format also picks a height-to-width
 * ratio, which onMeasure applies so the banner's height follows its width. Callers pass only site
 * and page ids.
 */
package de.galvovio.core.advertising

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.smartadserver.android.library.ui.SASAdView
import com.smartadserver.android.library.ui.SASBannerView

import de.galvovio.core.R

class EbSASBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    SASBannerView(context, attrs), IEbAdView {
    companion object {
        /**
         * Each constant is height divided by width for its format.
         */
        private const val FORMAT_SPLASH_PRESENTER_RATIO = 14f / 86f
        private const val FORMAT_CATEGORY_PRESENTER_RATIO = 32f / 413f
        private const val FORMAT_HEADER_PRESENTER_RATIO = 7f / 33f
        private const val FORMAT_MOBILE_RECTANGLE_RATIO = 250f / 300f
        private const val FORMAT_MOBILE_BANNER_RATIO = 27f / 160f
    }

    /**
     * Define default values for banner ads
     */
    private var adFormatId: Long = AdFormat.MOBILE_BANNER.formatId
    private var adType = AdType.not_specified
    private var enabled = true
    private var master = false
    /**
     * Always replaced in init; the 0 only holds until then.
     */
    private var heightRatio: Float = 0f

    /**
     * Forwards to the SASBannerView.load extension, passing enabled as its loadMaster argument and
     * adType.target as the target.
     */
    fun loadAd(
        siteId: Long,
        pageId: Long,
        adResponseHandler: SASAdView.AdResponseHandler?
    ) {
        load(
            siteId, adFormatId, pageId, master, adType.target, enabled, adResponseHandler
        )
    }

    override fun getAdFormat(): Long {
        return adFormatId
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Set the height based on width measure and height ratio
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // A MOBILE_BANNER at width 1080 gets 1080 × 27/160 = 182.25, truncated to 182. A
        // MOBILE_RECTANGLE at width 1080 gets 900.
        val height = (width * heightRatio).toInt()

        // Both specs are AT_MOST, so width and height act as ceilings even when the parent passed
        // EXACTLY.
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(
                width, View.MeasureSpec.AT_MOST
            ),
            View.MeasureSpec.makeMeasureSpec(
                height, View.MeasureSpec.AT_MOST
            )
        )
    }

    /**
     * Runs after the property initializers above, so the defaults are written first and then
     * overwritten from attributes. Moving this block above them would let the defaults win.
     */
    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.EbSASBannerView)
        try {
            // The format id is a string attribute. A missing one falls back to MOBILE_BANNER; a
            // non-numeric one throws NumberFormatException.
            adFormatId = attributes.getString(R.styleable.EbSASBannerView_adFormat)?.toLong() ?: AdFormat.MOBILE_BANNER.formatId
            master = attributes.getBoolean(R.styleable.EbSASBannerView_master, false)
            // The attribute holds an ordinal; an int outside AdType's range throws.
            adType = AdType.values()[attributes.getInt(R.styleable.EbSASBannerView_adType, adType.ordinal)]
            enabled = attributes.getBoolean(R.styleable.EbSASBannerView_enabled, true)

            // Any format id not listed here gets the mobile banner ratio.
            heightRatio = when (adFormatId) {
                AdFormat.HEADER_PRESENTER.formatId -> FORMAT_HEADER_PRESENTER_RATIO
                AdFormat.SPLASH_PRESENTER.formatId -> FORMAT_SPLASH_PRESENTER_RATIO
                AdFormat.MOBILE_RECTANGLE.formatId -> FORMAT_MOBILE_RECTANGLE_RATIO
                AdFormat.CATEGORY_PRESENTER.formatId -> FORMAT_CATEGORY_PRESENTER_RATIO
                else -> FORMAT_MOBILE_BANNER_RATIO
            }
        } finally {
            // Recycling in finally releases the TypedArray even when parsing throws.
            attributes.recycle()
        }
    }
}
