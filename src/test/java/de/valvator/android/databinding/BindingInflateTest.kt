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
    }
}
