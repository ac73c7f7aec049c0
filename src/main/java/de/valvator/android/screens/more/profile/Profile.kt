/*
 * Shows one of two profile screens based on the login state. Logged-in users get a view wired to
 * navigation and URL callbacks. Logged-out users get one with the login and register actions and
 * the nullable view model.
 */
package de.valvator.android.screens.more.profile

import androidx.compose.runtime.Composable
import androidx.navigation.NavDirections
import de.valvator.android.common.viewmodels.LoginViewModel
import de.valvator.android.screens.login.LoginUiState

@Composable
fun Profile(
    loginUiState: LoginUiState,
    onNavigate: (NavDirections) -> Unit,
    onOpenUrl: (String) -> Unit,
    loginButtonPressed: () -> Unit,
    registerButtonPressed: () -> Unit,
    loginViewModel: LoginViewModel?
) {
    // Each new LoginUiState recomposes this, so a change in isLoggedIn swaps the screen.
    if (loginUiState.isLoggedIn) {
        ProfileLoggedIn(
            loginUiState = loginUiState,
            onNavigate = onNavigate,
            onOpenUrl = onOpenUrl
        )
    } else {
        ProfileLoggedOut(
            loginButtonPressed = loginButtonPressed,
            registerButtonPressed = registerButtonPressed,
            model = loginViewModel
        )
    }
}
