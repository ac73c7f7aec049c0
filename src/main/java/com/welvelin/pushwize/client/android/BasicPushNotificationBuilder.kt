/*
 * Fills in a push notification for a PushwizeMessage by overriding the hooks of
 * CustomPushNotificationBuilder. Title, subtitle and text are taken from the message, with empty
 * values treated as absent and the title falling back to the application label. The small icon
 * comes from a named drawable or the launcher icon, and the large icon from the message image or
 * the launcher icon. The expanded style is a big picture when an image URL is present and big text
 * otherwise. Tapping the notification reopens the app's launcher activity with the message fields
 * copied into extras, and most other hooks return null, false or fixed values.
 */
package com.welvelin.pushwize.client.android

import android.app.PendingIntent
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable

open class BasicPushNotificationBuilder : CustomPushNotificationBuilder() {
  companion object {
    /**
     * Drawable name looked up by getSmallIcon; when the app ships no drawable with this name, the
     * launcher icon is used instead.
     */
    protected const val NOTIFICATION_ICON_RESOURCE_NAME = "ic_stat_notify"
    /**
     * Extra keys written by getContentIntent, so the launched activity must read extras under
     * these same keys.
     */
    const val LAUNCH_INTENT_FIELD_TEXT = "com.welvelin.pushwize.client.android.text"
    const val LAUNCH_INTENT_FIELD_TITLE = "com.welvelin.pushwize.client.android.title"
    const val LAUNCH_INTENT_FIELD_SUBTITLE = "com.welvelin.pushwize.client.android.subtitle"
    const val LAUNCH_INTENT_FIELD_IMAGE_URL = "com.welvelin.pushwize.client.android.imageUrl"
    /**
     * The request id is stored with toLong, so the activity has to read it as a Long extra.
     */
    const val LAUNCH_INTENT_FIELD_REQUEST_ID = "PNS-Request-Id"
    const val LAUNCH_INTENT_FIELD_ORIGINAL_PRIORITY = "com.welvelin.pushwize.client.android.originalPriority"
    const val LAUNCH_INTENT_FIELD_PRIORITY = "com.welvelin.pushwize.client.android.priority"
    const val LAUNCH_INTENT_FIELD_SENT_TIME = "com.welvelin.pushwize.client.android.sentTime"
    const val LAUNCH_INTENT_FIELD_TIME_TO_LIVE = "com.welvelin.pushwize.client.android.ttl"
    const val LAUNCH_INTENT_FIELD_ENCRYPTED = "com.welvelin.pushwize.client.android.encryption"
    const val LAUNCH_INTENT_FIELD_EXTRA_DATA = "com.welvelin.pushwize.client.android.extra"
  }
  @Nullable
  override fun getTitle(context: Context, message: PushwizeMessage): CharSequence? {
    // A null or empty title falls back to the application label, which is itself null when the
    // application info lookup fails.
    return message.title?.takeIf { it.isNotEmpty() } ?: getApplicationLabel(context)
  }

  @Nullable
  private fun getSubtitle(context: Context, message: PushwizeMessage): CharSequence? {
    // An empty subtitle becomes null, so the big picture style gets no summary text instead of a
    // blank one.
    return message.subtitle?.takeIf { it.isNotEmpty() }
  }

  @Nullable
  override fun getText(context: Context, message: PushwizeMessage): CharSequence? {
    return message.text?.takeIf { it.isNotEmpty() }
  }

  @Nullable
  override fun getLargeIcon(context: Context, message: PushwizeMessage): Bitmap? {
    // The message image is preferred, and the URL is resolved on every call; getStyle resolves it
    // again through createBigPictureStyle.
    val icon = getNotificationImage(context, message)
    if (icon == null) {
      val notificationIcon = getLauncherIcon(context)
      return notificationIcon?.let {
        // decodeResource returns null for drawables that are not bitmaps, so the large icon can
        // still end up null.
        BitmapFactory.decodeResource(context.resources, it)
      }
    }
    return icon
  }

  @Nullable
  override fun getSmallIcon(context: Context, message: PushwizeMessage): Int? {
    // getIdentifier returns 0 when no resource with this name and type exists in the app package.
    val icon = context.resources.getIdentifier(
      NOTIFICATION_ICON_RESOURCE_NAME,
      "drawable",
      context.packageName
    )
    // If the named icon is missing, the launcher icon id is used, and that id is 0 when the app
    // declares no icon.
    return if (icon != 0) icon else getLauncherIcon(context)
  }

  @Nullable
  override fun getCustomSound(context: Context, message: PushwizeMessage): Uri? {
    return null
  }

  @Nullable
  override fun getSound(context: Context?, message: PushwizeMessage?): Uri? {
    return null
  }

  @NotNull
  override fun getVibrationPattern(context: Context?, message: PushwizeMessage?): LongArray {
    // An empty pattern means no vibration timings are given, which matches isVibrationEnabled and
    // shouldVibrate returning false.
    return LongArray(0)
  }

  override fun getChannelColor(context: Context, message: PushwizeMessage): Int {
    return 0
  }

  @NotNull
  override fun getChannelId(context: Context, message: PushwizeMessage): String {
    // Channel id and name are both the app label, so every message shares one channel; if the
    // label lookup fails, toString on null gives the text "null".
    return getApplicationLabel(context).toString()
  }

  @NotNull
  override fun getChannelName(context: Context, message: PushwizeMessage): String {
    return getApplicationLabel(context).toString()
  }

  @Nullable
  override fun getChannelGroupId(context: Context?, message: PushwizeMessage?): String? {
    return null
  }

  override fun isChannelLightsEnabled(context: Context, message: PushwizeMessage): Boolean {
    return false
  }

  override fun isVibrationEnabled(context: Context?, message: PushwizeMessage?): Boolean {
    return false
  }

  @Nullable
  override fun getChannelDescription(context: Context, message: PushwizeMessage): String? {
    return null
  }

  protected override fun getNotificationImportance(context: Context, message: PushwizeMessage): Int {
    return NotificationManagerCompat.IMPORTANCE_DEFAULT
  }

  @Nullable
  override fun getChannelGroupName(context: Context?, message: PushwizeMessage?): CharSequence? {
    return null
  }

  @Nullable
  override fun getCustomContentView(context: Context, message: PushwizeMessage): RemoteViews? {
    return null
  }

  @Nullable
  override fun getCustomBigContentView(context: Context, message: PushwizeMessage): RemoteViews? {
    return null
  }

  @Nullable
  override fun getCustomHeadsUpContentView(
    context: Context,
    message: PushwizeMessage
  ): RemoteViews? {
    return null
  }

  override fun shouldPlaySound(context: Context, message: PushwizeMessage): Boolean {
    return true
  }

  override fun shouldVibrate(context: Context, message: PushwizeMessage): Boolean {
    return false
  }

  override fun shouldShowLights(context: Context, message: PushwizeMessage): Boolean {
    return false
  }

  override fun shouldShowSmallIcon(context: Context, message: PushwizeMessage): Boolean {
    return true
  }

  @Nullable
  override fun getContentIntent(context: Context, message: PushwizeMessage): PendingIntent? {
    val packageName = context.packageName
    // This returns null when the package has no launcher activity, and then no content intent is
    // created.
    val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
    if (launchIntent != null) {
      // The data URI is part of intent matching, so messages with different URIs do not share a
      // PendingIntent even with equal request codes.
      launchIntent.data = message.toDataUri()
      // Null fields are skipped, but unlike the getters above, empty strings are still copied into
      // the extras.
      message.text?.let {
        launchIntent.putExtra(LAUNCH_INTENT_FIELD_TEXT, it)
      }
      message.title?.let {
        launchIntent.putExtra(LAUNCH_INTENT_FIELD_TITLE, it)
      }
      message.subtitle?.let {
        launchIntent.putExtra(LAUNCH_INTENT_FIELD_SUBTITLE, it)
      }
      message.imageUrl?.let {
        launchIntent.putExtra(LAUNCH_INTENT_FIELD_IMAGE_URL, it)
      }
      message.requestId?.let {
        launchIntent.putExtra(LAUNCH_INTENT_FIELD_REQUEST_ID, it.toLong())
      }
      // Priority, timing and encryption fields are always written, whatever their values.
      launchIntent.putExtra(LAUNCH_INTENT_FIELD_ORIGINAL_PRIORITY, message.originalPriority)
      launchIntent.putExtra(LAUNCH_INTENT_FIELD_PRIORITY, message.priority)
      launchIntent.putExtra(LAUNCH_INTENT_FIELD_SENT_TIME, message.sentTime)
      launchIntent.putExtra(LAUNCH_INTENT_FIELD_TIME_TO_LIVE, message.ttl)
      launchIntent.putExtra(LAUNCH_INTENT_FIELD_ENCRYPTED, message.isEncrypted)
      // The nested bundle is added only for non-empty extra data, so a missing key means the
      // message had none.
      if (message.extraData.isNotEmpty()) {
        val extra = Bundle()
        message.extraData.entries.forEach {
          extra.putString(it.key, it.value)
        }
        launchIntent.putExtra(LAUNCH_INTENT_FIELD_EXTRA_DATA, extra)
      }
      // message.hashCode() is the request code, FLAG_UPDATE_CURRENT replaces extras on a matching
      // PendingIntent, and FLAG_ONE_SHOT lets it fire once; isMutable is false here, so the
      // immutable flags are used unless a subclass overrides it.
      return PendingIntent.getActivity(
        context,
        message.hashCode(),
        launchIntent,
        if (isMutable(context, message))
          with(PushwizeIntentFlagProvider) { (PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT).asMutable() } else
          with(PushwizeIntentFlagProvider) { (PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT).asImmutable() }
      )
    }
    return null
  }

  @Nullable
  override fun getAudioAttributes(context: Context?, message: PushwizeMessage?): AudioAttributes? {
    return null
  }

  @Nullable
  override fun getBadgeIconType(context: Context, message: PushwizeMessage): Int? {
    return null
  }

  override fun isBadgeEnabled(context: Context?, message: PushwizeMessage?): Boolean {
    return false
  }

  @Nullable
  override fun isGroupSummary(context: Context, message: PushwizeMessage): Boolean? {
    return null
  }

  @Nullable
  override fun isOngoing(context: Context, message: PushwizeMessage): Boolean? {
    return null
  }

  /**
   * Read by getContentIntent to choose between the mutable and immutable flag variants.
   */
  override fun isMutable(context: Context, message: PushwizeMessage): Boolean {
    return false
  }

  @Nullable
  override fun getGroup(context: Context, message: PushwizeMessage): String? {
    return null
  }

  @Nullable
  override fun getCategory(context: Context, message: PushwizeMessage): String? {
    return null
  }

  @Nullable
  override fun getColor(context: Context, message: PushwizeMessage): Int? {
    return null
  }

  @Nullable
  override fun getPriority(context: Context, message: PushwizeMessage): Int? {
    return null
  }

  @Nullable
  override fun getVisibility(context: Context, message: PushwizeMessage): Int? {
    return null
  }

  @Nullable
  override fun getStyle(context: Context, message: PushwizeMessage): NotificationCompat.Style? {
    // For example, imageUrl "" or null gives big text, and any non-empty URL gives big picture
    // even if the image later fails to load.
    return if (!message.imageUrl.isNullOrEmpty()) {
      createBigPictureStyle(context, message)
    } else {
      createBigTextStyle(context, message)
    }
  }

  @Nullable
  override fun getActions(
    context: Context,
    message: PushwizeMessage
  ): List<NotificationCompat.Action>? {
    return null
  }

  private fun createBigTextStyle(
    context: Context,
    message: PushwizeMessage
  ): NotificationCompat.Style {
    // Subtitle and text are joined with a newline: "A" and "B" give "A\nB", a subtitle alone gives
    // "A\n", and when both are empty the big text is "".
    val textBuilder = StringBuilder()
    if (!message.subtitle.isNullOrEmpty()) {
      textBuilder.append(message.subtitle)
      textBuilder.append("\n")
    }
    if (!message.text.isNullOrEmpty()) {
      textBuilder.append(message.text)
    }
    return NotificationCompat.BigTextStyle()
      .setBigContentTitle(getTitle(context, message))
      .bigText(textBuilder.toString())
  }

  private fun createBigPictureStyle(
    context: Context,
    message: PushwizeMessage
  ): NotificationCompat.Style {
    return NotificationCompat.BigPictureStyle()
      .setBigContentTitle(getTitle(context, message))
      .setSummaryText(getSubtitle(context, message))
      .bigLargeIcon(null as Bitmap?)
      .bigPicture(getNotificationImage(context, message))
  }

  @Nullable
  fun getNotificationImage(context: Context, pushwizeMessage: PushwizeMessage): Bitmap? {
    // A null URL skips the fetch, but an empty string is still passed to the image util, because
    // getLargeIcon calls this without the emptiness check that getStyle makes.
    return pushwizeMessage.imageUrl?.let {
      PushwizeImageUtil.getBigPictureBitmapFromUrl(context, it)
    }
  }

  private fun getApplicationInfo(context: Context): ApplicationInfo? {
    val packageManager: PackageManager = context.packageManager
    val packageName = context.packageName
    return try {
      // Flags 0 request no extra metadata, only the label and icon fields that the callers read.
      packageManager.getApplicationInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
      // The failure is logged only when PushwizeLog.LOG_ENABLED is set; either way null is
      // returned, which leaves the label and launcher icon null.
      if (PushwizeLog.LOG_ENABLED) {
        Log.e("Pushwize",
          String.format("Failed to get application info for package %s", packageName),
          e
        )
      }
      null
    }
  }

  private fun getApplicationLabel(context: Context): CharSequence? {
    val packageManager = context.packageManager
    val applicationInfo = getApplicationInfo(context)
    return applicationInfo?.let { packageManager.getApplicationLabel(it) }
  }

  @Nullable
  private fun getLauncherIcon(context: Context): Int? {
    // ApplicationInfo.icon is 0 when no icon is declared, so this can return 0 rather than null.
    return getApplicationInfo(context)?.icon
  }
}
