/*
 * Draws the profile header shown to a logged-out user: a black box with a stretched background
 * image behind a column holding a welcome title, an optional intro text, a login button and an
 * outlined register button. The caller supplies both button callbacks. The view model is optional
 * and is read only for the intro text, so without it that text is simply left out.
 */
package de.valvator.android.screens.more.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import de.valvator.android.R
import de.valvator.android.common.viewmodels.LoginViewModel
import de.valvator.android.components.BvbButton
import de.valvator.android.components.BvbOutlinedButtom
import de.valvator.android.theme.BvbTheme

@Composable
fun ProfileLoggedOut(
    loginButtonPressed: () -> Unit,
    registerButtonPressed: () -> Unit,
    model: LoginViewModel? = null
) {
    // Collects the model's uiState as Compose state, so a new value recomposes this screen; with
    // no model this stays null.
    val uiState = model?.uiState?.collectAsState()

    // IntrinsicSize.Max sizes the box to its content's height, never below 250dp, and the image
    // below then fills exactly that area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .defaultMinSize(minHeight = 250.dp)
            .background(BvbTheme.colors.black),
        contentAlignment = Alignment.TopEnd
    ) {
        // Drawn first in the Box, so it sits behind the column; FillBounds stretches it to the box
        // without keeping its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.bvb_profile_screen_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            // Overrides the column's Start alignment for this title only.
            Text(
                text = stringResource(id = R.string.main_welcome_welcome),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = BvbTheme.colors.white,
                style = BvbTheme.typography.md
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Shown, with its spacer, only when a model exists and its state has non-null
            // introText; otherwise the login button follows the 24dp gap directly.
            uiState?.value?.introText?.let {
                Text(
                    text = it,
                    color = BvbTheme.colors.grey7d,
                    style = BvbTheme.typography.sm
                )

                Spacer(modifier = Modifier.height(24.dp))
            }

            BvbButton(
                buttonText = R.string.auth_login_button_text,
                onClick = loginButtonPressed
            )

            Spacer(modifier = Modifier.height(24.dp))

            BvbOutlinedButtom(label = R.string.register_button_text,
                onClick = registerButtonPressed
            )
        }
    }
}

@Preview
@Composable
fun UserLoggedOutPreview() {
    // No model is passed, so the preview never shows the intro text.
    ProfileLoggedOut(loginButtonPressed = { }, registerButtonPressed = { })
}
