package de.valvator.android.screens.more

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull

/** Compose screens as a user meets them (there is no Compose test rule here): the texts shown, a tap on one. */
object ComposeTaps {

    private fun roots(view: View): List<ViewRootForTest> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(root: View): List<SemanticsNode> = roots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    private val SemanticsNode.texts get() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The texts that the visible Compose views under [root] show. */
    fun texts(root: View): List<String> = nodes(root).flatMap { it.texts }

    /** Taps the clickable node that shows [text]. */
    fun tap(root: View, text: String) {
        val node = nodes(root).first { text in it.texts && it.config.getOrNull(SemanticsActions.OnClick) != null }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
