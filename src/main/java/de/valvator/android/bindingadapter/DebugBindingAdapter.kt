/*
 * Binding adapters that render the debug screen's push tag and topic sets as bullet lists, falling
 * back to a resource string when the set is null or empty.
 */
package de.valvator.android.bindingadapter

import android.widget.TextView
import androidx.databinding.BindingAdapter
import de.valvator.android.R

@Suppress("unused")
@BindingAdapter("pushTagsHint")
fun bindPushTags(textView: TextView, pushTags: Set<String>?) {
    textView.text = if (pushTags.isNullOrEmpty()) {
        textView.context.getString(R.string.debug_push_no_tags_value)
    } else {
        // For the set {"a", "b"} this gives "* a\n* b".
        pushTags.joinToString(prefix = "* ", separator = "\n* ")
    }
}

@Suppress("unused")
@BindingAdapter("pushTopicsHint")
fun bindPushTopics(textView: TextView, pushTopics: Set<String>?) {
    textView.text = if (pushTopics.isNullOrEmpty()) {
        textView.context.getString(R.string.debug_push_no_topics_value)
    } else {
        pushTopics.joinToString(prefix = "* ", separator = "\n* ")
    }
}
