/*
 * Renders the profile header for a signed-in user: a stretched background image behind a column
 * with a tappable logo, the centered username and, for accounts that are not fan clubs, one
 * outlined button. All content comes from the passed LoginUiState, and the composable keeps no
 * mutable state. Taps are reported only through the two callbacks: onOpenUrl receives the state's
 * settingsUrl, and onNavigate receives the settings direction. Three previews render it for
 * person, company and fan-club accounts.
 */
package de.valvator.android.screens.more.profile

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDirections
import de.valvator.android.MainGraphDirections
import de.valvator.android.R
import de.valvator.android.components.BvbOutlinedButtom
import de.valvator.android.data.model.salesforce.AccountType
import de.valvator.android.screens.login.LoginUiState
import de.valvator.android.theme.BvbTheme

@Composable
fun ProfileLoggedIn(
    loginUiState: LoginUiState,
    onNavigate: (NavDirections) -> Unit,
    onOpenUrl: (String) -> Unit,
) {
    // Only an exact FAN_CLUB match hides the button below; every other account type shows it.
    val isFanClubAccount = loginUiState.accountType == AccountType.FAN_CLUB

    // IntrinsicSize.Max sizes the box to the tallest intrinsic height among its children, with
    // 250dp as a floor, so the background image can fill exactly that height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .defaultMinSize(minHeight = 250.dp)
            .background(BvbTheme.colors.offBlack),
    ) {
        // The image is decorative, so it has no content description; FillBounds stretches it to
        // the box without keeping its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.profile_background),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.fillMaxSize(),
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 32.dp, horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The logo is pushed to the end edge, overriding the column's centered alignment.
            // Tapping it opens a URL through onOpenUrl rather than navigating within the app.
            Image(
                painter = painterResource(id = R.drawable.bvb_logo),
                contentDescription = null,
                modifier = Modifier
                    .clickable(
                        onClick = {
                            onOpenUrl(loginUiState.settingsUrl)
                        },
                    )
                    .align(Alignment.End),
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The 56dp minimum keeps the spacing below stable for short or empty names, while
            // longer names can wrap and stay centered.
            Box(
                modifier = Modifier
                    .defaultMinSize(minHeight = 56.dp),
            ) {
                Text(
                    text = loginUiState.username,
                    style = BvbTheme.typography.base,
                    color = BvbTheme.colors.white,
                    modifier = Modifier.align(Alignment.Center),
                    textAlign = TextAlign.Center,
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            if (isFanClubAccount.not()) {
                // Club members see the club label and everyone else sees the settings label, but
                // both lead to the same settings destination.
                @StringRes val resource = if (loginUiState.isBvbClubMember) {
                    R.string.label_bvb_club
                } else {
                    R.string.label_settings
                }

                // Keying on onNavigate keeps the same click lambda across recompositions while the
                // callback is unchanged; passing a new onNavigate rebuilds it.
                val navigateToSettings = remember(onNavigate) {
                    { onNavigate(MainGraphDirections.toSettings()) }
                }
                BvbOutlinedButtom(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    label = resource,
                    onClick = navigateToSettings,
                )
            }
        }
    }
}

/**
 * A person account, so the settings button is shown.
 */
@Preview
@Composable
fun UserLoggedInPersonPreview() {
    ProfileLoggedIn(
        loginUiState = LoginUiState(
            username = "Jonas Beispiel",
            accountType = AccountType.PERSON,
        ),
        onNavigate = { },
        onOpenUrl = { },
    )
}

/**
 * A company account also shows the button.
 */
@Preview
@Composable
fun UserLoggedInCompanyPreview() {
    ProfileLoggedIn(
        loginUiState = LoginUiState(
            username = "Some Company",
            accountType = AccountType.COMPANY,
        ),
        onNavigate = { },
        onOpenUrl = { },
    )
}

/**
 * A fan-club account, so only the logo and name appear.
 */
@Preview
@Composable
fun UserLoggedInFanClubPreview() {
    ProfileLoggedIn(
        loginUiState = LoginUiState(
            username = "BVB FanClub 09",
            accountType = AccountType.FAN_CLUB,
        ),
        onNavigate = { },
        onOpenUrl = { },
    )
}
