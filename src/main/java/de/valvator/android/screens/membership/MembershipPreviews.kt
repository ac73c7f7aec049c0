package de.valvator.android.screens.membership

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview
import de.valvator.android.screens.login.LoginUiState

/**
 * Previews a composable once in light and once in dark mode.
 */
@Preview(name = "Light", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class ThemeModePreviews

/**
 * A logged-in club member for the membership previews.
 */
internal fun createPreviewUiState() = LoginUiState(
    username = "Erika Mustermann",
    membershipNumber = "123456",
    birthdate = "01.01.1990",
    isLoggedIn = true,
    isBvbClubMember = true,
)
