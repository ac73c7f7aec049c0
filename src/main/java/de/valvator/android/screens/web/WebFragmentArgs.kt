/*
 * Holds the URL and screen orientation a web screen is opened with, and rebuilds them from a
 * navigation Bundle. fromBundle requires a non-null "url" entry and falls back to orientation 1
 * when "screenOrientation" is absent. equals, hashCode and toString all use both fields.
 */
package de.valvator.android.screens.web

import android.os.Bundle

import androidx.navigation.NavArgs

class WebFragmentArgs(
        val url: String,
        val screenOrientation: Int
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): WebFragmentArgs {
            @Suppress("DEPRECATION")
            bundle.classLoader = WebFragmentArgs::class.java.classLoader
            val __url : String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
                // A key that is present but mapped to null is rejected just like a missing key.
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val __screenOrientation : Int
            if (bundle.containsKey("screenOrientation")) {
                __screenOrientation = bundle.getInt("screenOrientation")
            } else {
                // Unlike url, a missing orientation does not fail.
                __screenOrientation = 1
            }
            return WebFragmentArgs(__url, __screenOrientation)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is WebFragmentArgs) return false
        return url == other.url && screenOrientation == other.screenOrientation
    }

    override fun hashCode(): Int {
        // For url "a" (hash 97) and orientation 1 this gives 97 * 31 + 1 = 3008; larger hashes
        // wrap around silently in Int arithmetic.
        return url.hashCode() * 31 + screenOrientation
        }

    override fun toString(): String {
        return "WebFragmentArgs(" + "url=" + url + ", " + "screenOrientation=" + screenOrientation + ")"
    }
}
