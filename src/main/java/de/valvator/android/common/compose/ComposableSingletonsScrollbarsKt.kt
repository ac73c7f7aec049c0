/*
 * Provides two composable lambdas for rows of a lazy list, each taking the item's 0-based index:
 * the first draws full-width text padded 16dp on every side, and the second draws the bare number
 * with 8dp horizontal and 16dp vertical padding.
 */
package de.valvator.android.common.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Both lambdas add 1 before display, so index 0 shows "Item 1" and "1", and index 9 shows "Item
 * 10" and "10".
 */
object ComposableSingletonsScrollbarsKt {
    /**
     * Sample list item labelled with its 1-based position.
     */
    val itemLabelLambda: @Composable LazyItemScope.(Int) -> Unit = { index ->
        Text(
            text = "Item ${index + 1}",
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        )
    }

    /**
     * Sample list item showing only its 1-based position.
     */
    val indexLabelLambda: @Composable LazyItemScope.(Int) -> Unit = { index ->
        Text(
            text = (index + 1).toString(),
            modifier = Modifier.padding(
                horizontal = 8.dp,
                vertical = 16.dp,
            )
        )
    }
}
