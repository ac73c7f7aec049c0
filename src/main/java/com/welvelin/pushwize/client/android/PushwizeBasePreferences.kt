package com.welvelin.pushwize.client.android

import android.annotation.SuppressLint
import com.welvelin.pushwize.client.android.PushwizeLog.LOG_ENABLED
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import android.util.Base64InputStream
import android.util.Base64OutputStream
import android.util.Log
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.Collections
import java.util.Date

/**
 * Key value storage on top of the shared preferences, with support for dates, serializable objects and string sets.
 */
abstract class PushwizeBasePreferences(context: Context, sharedPreferencesName: String) {
    /**
     * All getters read this committed state, so values staged through the editor are not visible
     * until apply().
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
    /**
     * One shared editor collects every put and remove until apply(). A null value means nothing is
     * pending.
     */
    private var editor: SharedPreferences.Editor? = null

    @SuppressLint("CommitPrefEdits")
    @Synchronized
    private fun getEditor(): SharedPreferences.Editor {
        var editor = editor
        if (editor == null) {
            // Lazy create
            synchronized(this) {
                editor = this.editor
                if (editor == null) {
                    // we need to create it
                    editor = sharedPreferences.edit()
                    this.editor = editor
                }
            }
        }
        // Every path above assigns editor, so the non-null assertion holds.
        return editor!!
    }

    /**
     * @param key The key to store the data for.
     * @return The set of Strings read from the preferences. May return *null* if the data could not be retrieved.
     */
    private fun getStringSetInternal(key: String, defaultValue: Set<String>?): Set<String>? {
        try {
            // getStringSet throws ClassCastException when the key holds another type, such as the
            // Base64 string written by putSerializable. That case falls through to the serialized
            // read below.
            return sharedPreferences.getStringSet(key, defaultValue)
        } catch (stringSetException: ClassCastException) {
            // The data is not stored as a string set
        }

        // Fall back on the serialized one
        val serializableSet: Serializable = getSerializable(key, null) ?: return defaultValue
        // A single null or non-String element makes the whole read return defaultValue instead of
        // a partly typed set.
        if (serializableSet is Set<*>) {
            // Check if all items are Strings
            val set = serializableSet
            for (value in set) {
                if (value !is String) {
                    if (LOG_ENABLED) {
                        Log.w("Pushwize", String.format("The Set stored for key %s contains items other than String: %s encountered.",
                                key, if (value != null) value.javaClass.name else null))
                    }
                    return defaultValue
                }
            }

            // The whole set is made up of Strings
            @Suppress("UNCHECKED_CAST")
            return set as Set<String>
        } else {
            // The object stored was not a set
            if (LOG_ENABLED) {
                Log.w("Pushwize", String.format("The data stored for key %s is not a Set: %s encountered.",
                        key, serializableSet.javaClass.name))
            }
            return defaultValue
        }
    }

    /**
     * Stores all previously changed values in the preferences.
     */
    @Synchronized
    fun apply() {
        // Apply the new preferences, if any
        val editor = this.editor
        // Without staged puts or removes this does nothing. Dropping the editor afterwards makes
        // the next put start a fresh batch.
        if (editor != null) {
            editor.apply()

            // Clear the original editor, preferences have been commited
            this.editor = null
        }
    }

    /**
     * Clears all items stored in the preferences.
     */
    fun clear() {
        // This uses a separate editor that is applied at once. Values still staged in the shared
        // editor are written by a later apply().
        val editor = sharedPreferences.edit()
        editor.clear()
        editor.apply()
    }

    /**
     * Close the stream without exception.
     */
    fun closeStream(stream: Closeable) {
        try {
            stream.close()
        } catch (e: IOException) {
            // Not likely
            if (LOG_ENABLED) {
                Log.w("Pushwize", "Failed to close stream when reading or writing preferences.", e)
            }
        }
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        // Read
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    /**
     * @see .putDate
     */
    fun getDate(key: String, defaultValue: Date?): Date? {
        // Long.MIN_VALUE marks an absent date, so a Date stored with exactly that time reads back
        // as defaultValue.
        val time = getLong(key, Long.MIN_VALUE)
        return if (time != Long.MIN_VALUE) Date(time) else defaultValue
    }

    fun getEntries(): Map<String, *> {
        return sharedPreferences.all
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return sharedPreferences.getLong(key, defaultValue)
    }

    /**
     * @see .putSerializable
     */
    fun getSerializable(key: String, defaultValue: Serializable?): Serializable? {
        // Read
        val serialized = getString(key, null) ?: return defaultValue

        // Decode
        val bytes = serialized.toByteArray(Charsets.UTF_8)

        try {
            // The stored string is Base64 over Java serialization bytes. Read or unknown-class
            // failures are logged and yield defaultValue.
            ObjectInputStream(Base64InputStream(ByteArrayInputStream(bytes), Base64.DEFAULT)).use { objectIn ->
                // Deserialize
                val result = objectIn.readObject()

                // Ensure it is Serializable
                return if (result is Serializable) result else defaultValue
            }
        } catch (e: IOException) {
            if (LOG_ENABLED) {
                Log.w("Pushwize", "Failed to read serialized preferences item. " + e.message)
            }
        } catch (e: ClassNotFoundException) {
            if (LOG_ENABLED) {
                Log.w("Pushwize", "Failed to read serialized preferences item. " + e.message)
            }
        }

        return defaultValue
    }

    fun getString(key: String, defaultValue: String?): String? {
        return sharedPreferences.getString(key, defaultValue)
    }

    /**
     * @see .putStringSet
     */
    fun getStringSet(key: String, defaultValue: Set<String>?): Set<String>? {
        // A null lookup result, including a null defaultValue, is returned as null. Otherwise
        // callers get a read-only view.
        val set = getStringSetInternal(key, defaultValue) ?: return null

        // Make sure no one changes the data
        return Collections.unmodifiableSet(set)
    }

    fun isSet(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    fun putBoolean(key: String, value: Boolean) {
        // Like every put and remove, this only stages the value, and nothing is stored until
        // apply().
        getEditor().putBoolean(key, value)
    }

    fun putCurrentDate(key: String) {
        putDate(key, Date())
    }

    fun putDate(key: String, value: Date) {
        putLong(key, value.time)
    }

    fun putInt(key: String, value: Int) {
        getEditor().putInt(key, value)
    }

    fun putLong(key: String, value: Long) {
        getEditor().putLong(key, value)
    }

    /**
     * The class is stored by name, and a null class removes the key instead.
     */
    fun putOrRemoveClass(key: String, clazz: Class<*>?) {
        if (clazz != null) {
            putString(key, clazz.name)
        } else {
            remove(key)
        }
    }

    fun putSerializable(key: String, value: Serializable?) {
        ByteArrayOutputStream().use { o ->
            // Serialize
            ObjectOutputStream(Base64OutputStream(o, Base64.DEFAULT)).use { objectOut ->
                objectOut.writeObject(value)
            }

            // Encode
            val serializedBytes = o.toByteArray()
            // The bytes are read only after the inner use block has closed the object stream,
            // which flushes the Base64 encoder's final block. Base64 output is ASCII, so the UTF-8
            // round trip is lossless.
            putString(key, String(serializedBytes, Charsets.UTF_8))
        }
    }

    fun putString(key: String, value: String?) {
        getEditor().putString(key, value)
    }

    /**
     * Stores a copy of the string set specified.
     * @param key The key to store the set under.
     * @param value The set of Strings to store.
     */
    fun putStringSet(key: String, value: Set<String>?) {
        getEditor().putStringSet(key, value)
    }

    fun remove(key: String) {
        if (LOG_ENABLED) {
            Log.d("Pushwize", "Remove '" + key + "' from preferences.")
        }
        getEditor().remove(key)
    }
}
