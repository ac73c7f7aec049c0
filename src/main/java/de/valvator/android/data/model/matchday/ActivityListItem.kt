package de.valvator.android.data.model.matchday

import de.lornevex.sdk.model.activity.Activity

/** An entry of a match day's activity page before conversion: an SDK activity or the ad banner slot. */
sealed interface ActivityListItem

/** An activity as the SDK delivered it. */
data class ActivityListEvent(val activity: Activity) : ActivityListItem

/** The slot where the page shows its mobile banner. */
class ActivityListAdBanner : ActivityListItem
