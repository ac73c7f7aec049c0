/*
 * Shows the membership screen: a scrollable column of membership content under a white top bar,
 * with a sign-up button pinned to the bottom for non-members. The isBvbClubMember flag in the
 * login state from LoginViewModel drives every branch. Members see their cards, an optional wallet
 * button and a benefits header. Everyone else sees a placeholder card and the sign-up overlay.
 * Navigation is left to the caller through the sign-up, wallet and back callbacks, and a helper at
 * the end builds sample login state for previews.
 */
package de.valvator.android.screens.membership

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import de.valvator.android.R
import de.valvator.android.common.viewmodels.LoginViewModel
import de.valvator.android.components.BvbButton
import de.valvator.android.screens.login.LoginUiState
import de.valvator.android.theme.BvbTheme

@Composable
fun MembershipScreen(
    loginViewModel: LoginViewModel,
    walletViewModel: WalletViewModel,
    onClickSignUp: (String) -> Unit,
    onClickWalletButton: () -> Unit,
    onBackPressed: () -> Unit,
) {

    val scrollState = rememberScrollState()
    // Collected as State so that each new login state recomposes the screen, and every use below
    // reads the current value through value.
    val uiState = loginViewModel.uiState.collectAsState()
    // remember has no keys, so this object is taken from walletViewModel once and kept for the
    // life of this composition, while its current value is read later when deciding on the wallet
    // button.
    val canUseWallet = remember { walletViewModel.canUseWallet }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.membership__screen_title)) },
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        Icon(
                            Icons.AutoMirrored.Default.ArrowBack,
                            contentDescription = stringResource(id = R.string.go_back)
                        )
                    }
                },
                backgroundColor = Color.White,
            )
        },
        backgroundColor = Color.White,
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = 16.dp)
        ) {
            // The column scrolls inside the Box, and the sign-up Box declared after it is drawn on
            // top of it rather than laid out below it.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(vertical = 32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Members get their real cards built from the whole login state, and anyone else
                // gets a placeholder card.
                if (uiState.value.isBvbClubMember) {
                    MemberCards(profileUiState = uiState.value)
                } else {
                    MemberCardDummy()
                }

                Spacer(modifier = Modifier.height(16.dp))
                if (uiState.value.isBvbClubMember) {

                    // The wallet button appears only when the user is a member and the wallet
                    // check also allows it.
                    if (canUseWallet.value) {
                        GoogleWalletButton(onClick = { onClickWalletButton() })
                        Spacer(modifier = Modifier.height(16.dp))
                    }

                    Text(
                        text = stringResource(R.string.membership__clubadvantages_header),
                        color = BvbTheme.colors.white,
                        lineHeight = 20.sp,
                        textAlign = TextAlign.Center,
                        style = BvbTheme.typography.md,
                    )

                    Spacer(modifier = Modifier.height(16.dp))
                }

                // Shown to members and non-members alike, with the membership flag passed on so
                // the benefits can differ between them.
                MemberBenefits(uiState.value.isBvbClubMember)

                // For non-members, this trailing 68dp gap lets the scrolled content end above the
                // sign-up box that covers the bottom of the column.
                if (!uiState.value.isBvbClubMember) Spacer(modifier = Modifier.height(68.dp))
            }
            // Sign-up button pinned to the bottom for non-members
            if (!uiState.value.isBvbClubMember) {
                // Aligned to the bottom center of the outer Box, this stays fixed while the column
                // scrolls, and its black background hides content passing beneath it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(BvbTheme.colors.black)
                        .align(Alignment.BottomCenter),
                ) {
                    // The sign-up URL is read from the latest login state when the button is
                    // clicked, not captured when the button was composed.
                    BvbButton(
                        modifier = Modifier.padding(bottom = 16.dp),
                        R.string.membership__signup_button,
                        onClick = { onClickSignUp(uiState.value.signUpUrl) }
                    )
                }
            }
        }
    }
}


/**
 * Sample state with a fixed name, membership number and birthdate, while every other LoginUiState
 * field keeps its default value.
 */
fun previewLoginUiState(): LoginUiState =
    LoginUiState(
        username = "Jonas Beispiel",
        membershipNumber = "SF-1234567890",
        birthdate = "12.12.2000"
    )
