package de.valvator.android.data.model.rankings

import androidx.annotation.StringRes

/**
 * A heading above ranking rows: a given [text] (a group's name) or a string resource.
 */
data class HeadingRanking(val text: String?, @StringRes val textResId: Int?) : RankingItem {
    constructor(title: String) : this(title, null)

    constructor(@StringRes textResId: Int) : this(null, textResId)
}
