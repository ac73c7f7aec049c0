/*
 * Keeps inbox state in PushwizeGlobalPreferences under three keys: the serialized inbox item list,
 * the class name of an inbox manager listener, and the time of the last inbox update. One shared
 * instance is handed out by getInstance. Each setter writes and then calls apply(). The listener
 * is read back by loading its class and calling its no-argument constructor. The update time is
 * turned into an age in milliseconds, which PushwizeInboxMessageWork checks.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import android.util.Log
import java.io.IOException
import java.lang.reflect.Modifier
import java.util.ArrayList
import java.util.Date

class PushwizeInboxPreferences private constructor(context: Context) : PushwizeGlobalPreferences(context) {

    companion object {

        // Private
        private var sInstance: PushwizeInboxPreferences? = null

        // Keys
        private const val KEY_INBOX_ITEMS = "inboxItems"
        private const val KEY_INBOX_MANAGER_LISTENER = "inboxManagerListener"
        private const val KEY_LAST_INBOX_UPDATE_TIME = "lastInboxUpdateTime"

        // External
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): PushwizeInboxPreferences {
            if (sInstance == null) {
                // Only the first call's context builds the instance; contexts passed later are
                // ignored. @Synchronized keeps two threads from creating it twice.
                sInstance = PushwizeInboxPreferences(context)
            }
            return sInstance!!
        }
    }

    // Private
    private fun validateInboxManagerListener(classToTest: Class<*>): Class<PushwizeInboxManagerListener>? {
        // The class must implement PushwizeInboxManagerListener and be concrete; an interface also
        // counts as abstract, so the listener interface itself is rejected.
        return if (PushwizeInboxManagerListener::class.java.isAssignableFrom(classToTest) && !Modifier.isAbstract(classToTest.modifiers)) {
            classToTest as Class<PushwizeInboxManagerListener>
        } else null
    }

    // External
    fun clearLastInboxUpdateTime() {
        // Without the time, getLastInboxUpdateAge returns null, so PushwizeInboxMessageWork treats
        // the inbox as never fetched.
        remove(KEY_LAST_INBOX_UPDATE_TIME)
        apply()
    }

    fun getInboxItems(): List<PushwizeInboxItem> {
        val value = getSerializable(KEY_INBOX_ITEMS, ArrayList<PushwizeInboxItem>())
        // Any stored value that is not a List reads as an empty list.
        return if (value is List<*>) value as List<PushwizeInboxItem> else ArrayList()
    }

    fun getInboxManagerListener(): PushwizeInboxManagerListener? {
        val innerClassName = getString(KEY_INBOX_MANAGER_LISTENER, null)

        // Get listener instance
        if (!innerClassName.isNullOrEmpty()) {
            try {
                var listenerInstance: PushwizeInboxManagerListener? = null

                // Get class
                val innerClass: Class<*>
                innerClass = Class.forName(innerClassName)

                // Get inner class
                val validInnerClass = validateInboxManagerListener(innerClass)
                if (validInnerClass != null) {
                    // newInstance needs an accessible no-argument constructor; the access and
                    // instantiation failures are caught and logged below.
                    listenerInstance = validInnerClass.newInstance()
                }
                if (listenerInstance != null) {
                    return listenerInstance
                } else {
                    if (PushwizeLog.LOG_ENABLED) {
                        val message = String.format("Inbox manager listener class is invalid: %s", innerClassName)
                        Log.e("Pushwize", message)
                    }
                }
            } catch (exception: ClassNotFoundException) {
                if (PushwizeLog.LOG_ENABLED) {
                    val warning = String.format("Inbox manager listener class not found: %s", innerClassName)
                    Log.e("Pushwize", warning, exception)
                }
            } catch (exception: IllegalAccessException) {
                if (PushwizeLog.LOG_ENABLED) {
                    val warning = String.format("Inbox manager listener class or its nullary constructor is not accessible.: %s", innerClassName)
                    Log.e("Pushwize", warning, exception)
                }
            } catch (exception: InstantiationException) {
                if (PushwizeLog.LOG_ENABLED) {
                    val warning = String.format("Failed to instantiate inbox manager listener class: %s", innerClassName)
                    Log.e("Pushwize", warning, exception)
                }
            }
        }
        return null
    }

    fun getLastInboxUpdateAge(): Long? {
        val lastInboxUpdateTime = getLastInboxUpdateTime()
        // Example: an update stored at 10:00:00.000 read at 10:05:00.000 gives 300000 ms. The
        // result is negative if the device clock is set back.
        return if (lastInboxUpdateTime != null) Date().time - lastInboxUpdateTime.time else null
    }

    fun getLastInboxUpdateTime(): Date? {
        return getDate(KEY_LAST_INBOX_UPDATE_TIME, null)
    }

    fun setInboxItems(inboxItems: List<PushwizeInboxItem>) {
        try {
            // Copied into an ArrayList, which is Serializable, whatever List implementation the
            // caller passed.
            val arrayList = ArrayList(inboxItems)
            putSerializable(KEY_INBOX_ITEMS, arrayList)
            apply()
        } catch (exception: IOException) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.e("Pushwize", "Failed to serialize inbox items", exception)
            }
        }
    }

    fun setInboxManagerListener(listener: Class<out PushwizeInboxManagerListener>?) {
        // Passing null removes the key, so getInboxManagerListener then returns null.
        putOrRemoveClass(KEY_INBOX_MANAGER_LISTENER, listener)
        apply()
    }

    fun setLastInboxUpdateTime() {
        // Records the current time, which restarts the age that PushwizeInboxMessageWork compares
        // with INBOX_MESSAGE_UPDATE_AGE.
        putCurrentDate(KEY_LAST_INBOX_UPDATE_TIME)
        apply()
    }
}
