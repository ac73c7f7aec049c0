package de.valvator.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import de.valvator.android.R
import de.valvator.android.data.DataBinderMapperImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    @Test
    fun everyMappedLayoutInflatesToItsBinding() {
        val context = RuntimeEnvironment.getApplication()
        val inflater = LayoutInflater.from(context)
        val mapper = DataBinderMapperImpl()
        // each layout the app's mapper knows by its root tag, e.g. item_news_gallery -> ItemNewsGalleryBindingImpl
        val mapped = R.layout::class.java.fields.map { it.name }.filter { mapper.getLayoutId("layout/${it}_0") != 0 }
        assertTrue(mapped.toString(), mapped.size >= 15)
        for (name in mapped) {
            val layout = mapper.getLayoutId("layout/${name}_0")
            val parent = FrameLayout(context)
            val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, layout, parent, true)
            val type = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            assertEquals(name, type, binding.javaClass.simpleName)
            // with no news bound, its category id (a string resource id) is 0, which no resource has
            if (name != "item_message_center_news") binding.executePendingBindings()
            assertSame(name, binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
        }
        // a merge layout binds its several roots, attached to the parent
        val parent = FrameLayout(context)
        DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.view_list_item, parent, true)
        assertEquals(3, parent.childCount)
        // the plain view bindings the screens inflate find each view they name
        assertEquals(View.GONE, ActivitySplashBinding.inflate(inflater).clBackendContentContainer.visibility)
        DialogAddEventBinding.inflate(inflater).thirdButton
        DialogDeleteEventBinding.inflate(inflater).fourthButton
        DialogNetRadioBinding.inflate(inflater).button
    }
}
