/*
 * Shows a debug screen for the login state held by the activity-scoped LoginViewModel.
 * onCreateView returns a Compose view whose content observes the view model's auth state LiveData
 * and recomposes whenever a new value is posted. While authorized, the screen lists the access
 * token, an optional expiry time and the refresh token, plus a button that asks the view model to
 * refresh. Tapping a token text copies it to the clipboard. Each resume sends a debug tracking
 * event.
 */
package de.valvator.android.screens.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import de.valvator.android.R
import de.valvator.android.common.viewmodels.LoginViewModel
import de.valvator.android.extensions.trackEvent
import de.valvator.android.theme.BvbTheme
import de.valvator.android.tracking.TrackingEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DebugLoginFragment : Fragment() {

    /**
     * Scoped to the host activity, so this fragment reads the same view model instance, and thus
     * the same auth state, as other fragments of that activity that also use activityViewModels.
     */
    private val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed rather than on
        // window detach, so the LiveData observation below ends together with the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val clipboardManager = LocalClipboardManager.current
            // A single remembered source is shared by every clickable text; because indication is
            // null at each use, taps show no ripple or highlight.
            val interactionSource = remember { MutableInteractionSource() }
            // observeAsState yields null until the LiveData has a value, so every read below goes
            // through safe calls and the screen first renders as not authorized.
            val authState by viewModel.authStateLiveData.observeAsState()

            BvbTheme {
                Scaffold(
                    topBar = {
                        BvbAppBar(title = stringResource(id = R.string.debug_login_title))
                    },
                    backgroundColor = BvbTheme.colors.offBlack
                ) {
                    // it is the Scaffold's content padding; applying it keeps the column below the
                    // top bar instead of underneath it.
                    Column(modifier = Modifier.padding(it)) {
                        Text(
                            text = "Login Status",
                            modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 16.dp),
                            style = BvbTheme.typography.md
                        )
                        // Only an explicit true counts as authorized; a null state or a false flag
                        // both show "Not Authorized".
                        Text(
                            text = if (authState?.isAuthorized == true) "Authorized" else "Not Authorized",
                            modifier = Modifier.padding(
                                start = 24.dp,
                                end = 24.dp,
                                top = 8.dp,
                                bottom = 24.dp
                            ).clickable(interactionSource = interactionSource, indication = null) {
                                clipboardManager.setText(AnnotatedString(authState?.refreshToken ?: ""))
                            },
                            style = BvbTheme.typography.sm
                        )
                        // Token details and the refresh button are composed only while authorized;
                        // otherwise the column ends after the status line.
                        if (authState?.isAuthorized == true) {
                            Text(
                                text = "Access Token",
                                modifier = Modifier.padding(start = 24.dp, end = 24.dp),
                                style = BvbTheme.typography.md
                            )
                            Text(
                                text = authState?.accessToken ?: "",
                                modifier = Modifier.padding(
                                    start = 24.dp,
                                    end = 24.dp,
                                    top = 8.dp
                                ).clickable(interactionSource = interactionSource, indication = null) {
                                    // The full token string is copied, regardless of how it wraps
                                    // on screen; a null token puts an empty string on the
                                    // clipboard.
                                    clipboardManager.setText(AnnotatedString(authState?.accessToken ?: ""))
                                },
                                style = BvbTheme.typography.sm
                            )
                            // The expiry is passed to Date(Long), so it is read as epoch
                            // milliseconds; for example, 0 formats as 01.01.1970 01:00 in a UTC+1
                            // default time zone.
                            if (authState?.accessTokenExpirationTime != null) {
                                Text(
                                    text = authState?.accessTokenExpirationTime?.let { expirationTime ->
                                        "Expires on ".plus(
                                            SimpleDateFormat(
                                                "dd.MM.yyyy HH:mm",
                                                Locale.getDefault()
                                            ).format(
                                                Date(expirationTime)
                                            )
                                        )
                                    } ?: "",
                                    modifier = Modifier.padding(
                                        start = 24.dp,
                                        end = 24.dp,
                                        top = 8.dp,
                                        bottom = 24.dp
                                    ),
                                    style = BvbTheme.typography.sm
                                )
                            } else {
                                // Without an expiry line, this 24dp spacer takes the place of that
                                // line's 24dp bottom padding, keeping the gap before the refresh
                                // token heading.
                                Spacer(modifier = Modifier.size(24.dp))
                            }
                            Text(
                                text = "Refresh Token",
                                modifier = Modifier.padding(start = 24.dp, end = 24.dp),
                                style = BvbTheme.typography.md
                            )
                            Text(
                                text = authState?.refreshToken ?: "",
                                modifier = Modifier.padding(
                                    start = 24.dp,
                                    end = 24.dp,
                                    top = 8.dp,
                                    bottom = 24.dp
                                ).clickable(interactionSource = interactionSource, indication = null) {
                                    clipboardManager.setText(AnnotatedString(authState?.refreshToken ?: ""))
                                },
                                style = BvbTheme.typography.sm
                            )
                            // The click only calls the view model; the texts above change once a
                            // new auth state reaches the observed LiveData.
                            Button(
                                onClick = { viewModel.refreshToken() },
                                modifier = Modifier.padding(horizontal = 24.dp),
                                shape = RectangleShape,
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = BvbTheme.colors.yellow,
                                    contentColor = BvbTheme.colors.offBlack,
                                )
                            ) {
                                Text(text = "REFRESH TOKEN")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen from another one sends the event
        // again, not only on first creation.
        trackEvent(event = TrackingEvent.Debug)
    }
}
