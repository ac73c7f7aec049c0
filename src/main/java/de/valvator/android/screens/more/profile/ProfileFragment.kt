/*
 * Hosts the Compose profile screen in a fragment and wires its callbacks to the activity-scoped
 * LoginViewModel. The UI observes the view model's uiState. Login hands this fragment's result
 * launcher to the view model, and the authorization result returns through that launcher to
 * handleAuthorizationResponse.
 */
package de.valvator.android.screens.more.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import de.valvator.android.common.viewmodels.LoginViewModel
import de.valvator.android.extensions.openUrl
import de.valvator.android.theme.BvbTheme

/**
 * Because the view model is scoped to the activity, this fragment shares login state with the
 * activity's other fragments, and that state outlives this fragment's view.
 */
class ProfileFragment : Fragment() {

    /* View Model */
    private val loginViewModel by activityViewModels<LoginViewModel>()

    /*
     * Log in
     */

    /** Contract to handle the incoming authorization response. */
    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            loginViewModel.handleAuthorizationResponse(result.data, requireContext())
        }

    private fun onLoginButtonPressed() {
        // The launcher is registered as a property during construction, which is early enough for
        // registerForActivityResult to accept it.
        loginViewModel.launchLogin(loginLauncher)
    }

    /*
     * Link opening
     */

    private fun onNavigate(directions: NavDirections) {
        findNavController().navigate(directions)
    }

    private fun onOpenUrl(url: String) {
        // An empty URL is ignored and never reaches openUrl.
        if (url.isEmpty()) return
        requireContext().openUrl(url)
    }

    private fun onRegisterButtonPressed() {
        // Reads the state snapshot at tap time, so a null registerUrl makes the tap do nothing.
        loginViewModel.uiState.value.registerUrl?.let { uri ->
            requireContext().openUrl(uri)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle ends, even if the
            // fragment stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BvbTheme {
                    Column {
                        // Every new value of the state flow recomposes Profile.
                        val loginState by loginViewModel.uiState.collectAsState()
                        Profile(
                            loginUiState = loginState,
                            onNavigate = ::onNavigate,
                            onOpenUrl = ::onOpenUrl,
                            loginButtonPressed = ::onLoginButtonPressed,
                            registerButtonPressed = ::onRegisterButtonPressed,
                            loginViewModel = loginViewModel
                        )
                    }
                }
            }
        }
    }
}
