/*
 * Models club name modifiers as a sealed hierarchy whose one variant holds a pattern and its
 * replacement, both read by Gson.
 */
package de.valvator.android.network.lornevex.model

import com.google.gson.annotations.SerializedName

sealed class ClubNameModifier {

    data class StringReplaceModifier(
        @SerializedName("pattern")
        val pattern: String,
        @SerializedName("replace")
        val replace: String,
    ) : ClubNameModifier()
}
