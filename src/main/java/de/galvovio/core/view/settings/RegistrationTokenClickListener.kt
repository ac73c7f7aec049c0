/*
 * Copies a token string to the system clipboard when the attached view is clicked, then confirms
 * the copy with a short toast. The activity supplies the clipboard service and the fragment
 * supplies the toast's context.
 */
package de.galvovio.core.view.settings

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast

/**
 * clicking on the box > copy to different location (ClipboardManager)
 */
internal class RegistrationTokenClickListener(private val fragment: SettingsFragment, private val activity: Activity, private val token: String) : View.OnClickListener {

    override fun onClick(v: View?) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The token serves as both the clip's label and its text.
        val clip = ClipData.newPlainText(token, token)
        clipboard.setPrimaryClip(clip)

        Toast.makeText(fragment.context, "Registration token copied to clipboard", Toast.LENGTH_SHORT).show()
    }
}
