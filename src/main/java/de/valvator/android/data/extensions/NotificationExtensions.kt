package de.valvator.android.data.extensions

import com.google.gson.Gson
import de.valvator.android.network.notifications.model.NotificationUPart

/** The news id of a push message's `u` part (JSON), or null when it names none. */
fun String.toNewsId(): Int? = Gson().fromJson(this, NotificationUPart::class.java)?.data?.newsId
