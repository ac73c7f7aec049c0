package de.galvovio.core.tutorial

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import de.galvovio.core.EbApplication
import de.galvovio.core.R
import de.galvovio.core.view.EbActivity
import de.galvovio.core.view.viewUtil.genericViews.DotPagerIndicator
import kotlin.math.abs

/**
 * Abstract class for the tutorial activity. To initialize the activity, you must implement
 * the methods which supply the pages of the tutorial and a target activity
 * to show after the tutorial has been skipped.
 */
abstract class TutorialActivity() : EbActivity() {

    companion object {
        /**
         * Read once, when the class is first used, so the application instance must already exist
         * by then.
         */
        private val preferences: SharedPreferences? = PreferenceManager.getDefaultSharedPreferences(
            EbApplication.getInstance()
        )
    }

    var pages : ArrayList<TutorialPage> = arrayListOf()
        private set

    /**
     * commit() writes synchronously. The flag is set as soon as the tutorial opens, not when it is
     * finished.
     */
    @SuppressLint("ApplySharedPref")
    private fun markTutorialShown(): SharedPreferences.Editor? = preferences?.let { preferences ->
        with(preferences.edit()) {
            this?.putBoolean("Bundle_show_tutorial", true)
            this?.commit()
            this
        }
    }

    private fun setupPager() {

        // Must be assigned before the listener below runs, because onPageSelected reads
        // pages.size.
        pages = createTutorialPages()

        findViewById<ViewPager>(R.id.d5)?.let { pager ->
            pager.adapter =
                TutorialViewPagerAdapter(supportFragmentManager, pages)
            findViewById<DotPagerIndicator>(R.id.e5).setViewPager(pager)
            // Passing true draws pages in reverse order, so the page on the left is drawn on top.
            pager.setPageTransformer(true, ParallaxPageTransformer())
            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                    // noop
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // noop
                }

                override fun onPageSelected(position: Int) {
                    findViewById<TextView>(R.id.g5)?.let {
                        it.text = getString(
                            when(position) {
                                // The last page gets a different label from all the others.
                                pages.size -1 -> R.string.q1
                                else -> R.string.r1
                            }
                        )
                    }
                }
            })
        }
    }

    /**
     * Only the class of targetActivity is used. The instance itself is never shown.
     */
    private fun setupSkipButton(targetActivity: EbActivity) {
        findViewById<RelativeLayout>(R.id.f5)?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    startActivity(
                        Intent(
                            this@TutorialActivity,
                            targetActivity::class.java
                        )
                    )
                    finish()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.d)
        // setContentView must run first, because setup looks up views in the inflated layout.
        setupPager()
        markTutorialShown()
        setupSkipButton(createTargetActivity())
    }

    abstract fun createTutorialPages(): ArrayList<TutorialPage>

    abstract fun createTargetActivity(): EbActivity

    /**
     * Back moves to the previous page. It only leaves the activity on the first page.
     */
    override fun onBackPressed() {
        val pager = findViewById<ViewPager>(R.id.d5)
        if (pager.currentItem == 0) {
            super.onBackPressed()
        } else {
            findViewById<ViewPager>(R.id.d5).currentItem = findViewById<ViewPager>(R.id.d5).currentItem - 1
        }
    }

    inner class ParallaxPageTransformer : ViewPager.PageTransformer {
        /**
         * Apply a property transformation to the given page.
         *
         * @param page    Apply the transformation to this page
         * @param position Position of page relative to the current front-and-center
         * position of the pager. 0 is front and center. 1 is one full
         * page position to the right, and -1 is one page position to the left.
         */
        override fun transformPage(page: View, position: Float) {
            // Pages a full width or more away are hidden. Nearer pages fade linearly, so position
            // 0.25 gives alpha 0.75.
            if (position <= -1 || position >= 1) {
                page.alpha = 0F
            } else if (position == 0f) {
                page.alpha = 1F
            } else {
                page.alpha = 1F - abs(position)
            }
        }
    }
}
