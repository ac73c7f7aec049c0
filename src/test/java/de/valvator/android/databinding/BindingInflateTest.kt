package de.valvator.android.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import de.valvator.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    private val bound = mapOf(
        R.layout.fragment_dummy to FragmentDummyBindingImpl::class.java,
        R.layout.fragment_filter_status to FragmentFilterStatusBindingImpl::class.java,
        R.layout.fragment_schedule to FragmentScheduleBindingImpl::class.java,
        R.layout.fragment_schedule_filter to FragmentScheduleFilterBindingImpl::class.java,
        R.layout.fragment_squad to FragmentSquadBindingImpl::class.java,
        R.layout.fragment_top_scorers to FragmentTopScorersBindingImpl::class.java,
        R.layout.item_zoom_image to ItemZoomImageBindingImpl::class.java,
        R.layout.view_loading_status to ViewLoadingStatusBindingImpl::class.java,
        R.layout.fragment_privacy_level_dialog to FragmentPrivacyLevelDialogBindingImpl::class.java,
    )

    @Test
    fun everyBoundLayoutInflatesToItsBinding() {
        val context = RuntimeEnvironment.getApplication()
        val inflater = LayoutInflater.from(context)
        for ((layout, type) in bound) {
            val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, layout, FrameLayout(context), false)
            assertEquals(context.resources.getResourceEntryName(layout), type, binding.javaClass)
            binding.executePendingBindings()
            assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
        }
        // a merge layout binds its several roots, attached to the parent
        val parent = FrameLayout(context)
        val merged: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.view_list_item, parent, true)
        assertEquals(ViewListItemBindingImpl::class.java, merged.javaClass)
        assertEquals(3, parent.childCount)
    }
}
