/*
 * Shows the membership screen in Compose, wired to a login view model and a wallet view model that
 * are both shared across the host activity. Button callbacks from the screen are forwarded to URL
 * opening, back navigation and saving to the wallet. While the fragment is started, the window is
 * forced to full brightness. The brightness it had before is put back on stop. Each login UI state
 * is copied into the wallet view model as the current membership number.
 */
package de.valvator.android.screens.membership

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.pay.Pay
import com.google.android.gms.pay.PayClient
import de.valvator.android.common.viewmodels.LoginViewModel
import de.valvator.android.extensions.openUrl
import de.valvator.android.theme.BvbTheme
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MembershipFragment : Fragment() {

    private val loginViewModel: LoginViewModel by activityViewModels()
    /**
     * The factory runs only if the activity's store has no wallet view model yet, so the lazy
     * walletClient is created there on first need.
     */
    private val walletViewModel: WalletViewModel by activityViewModels {
        WalletViewModel.WalletViewModelFactory(walletClient)
    }

    private val walletClient: PayClient by lazy {
        Pay.getClient(requireActivity())
    }

    /**
     * Holds the window brightness that onStart replaced; the 1.0f default is used only if onStop
     * runs before any onStart.
     */
    private var savedBrightness: Float = 1.0f

    companion object {

    }

    private fun navigateToSignUp(url: String) {
        requireContext().openUrl(url)
    }

    private fun onBackPressed() {
        requireActivity().onBackPressed()
    }

    private fun onClickWallet() {
        walletViewModel.saveToWallet(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the fragment's view lifecycle, not the fragment's own, since the
            // fragment can outlive its view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BvbTheme {
                    MembershipScreen(
                        loginViewModel = loginViewModel,
                        walletViewModel = walletViewModel,
                        onClickSignUp = ::navigateToSignUp,
                        onClickWalletButton = ::onClickWallet,
                        onBackPressed = ::onBackPressed
                    )
                }
            }
        }
    }

    // Applies the given brightness and remembers the previous one for restoring later.
    private fun setScreenBrightness(brightness: Float) {
        val activity: Activity = requireActivity()
        val window: Window = activity.window
        val lp: WindowManager.LayoutParams = window.attributes
        savedBrightness = lp.screenBrightness
        lp.screenBrightness = brightness
        window.attributes = lp
    }

    override fun onStart() {
        super.onStart()
        setScreenBrightness(1.0f)
    }

    override fun onStop() {
        // Restores the value captured in onStart, such as -1, which means the window had no
        // brightness override.
        setScreenBrightness(savedBrightness)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the view lifecycle so collection stops with the view; collectLatest drops an
        // unfinished update when a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            loginViewModel.uiState.collectLatest { state ->
                walletViewModel.updateMembershipNumber(state.membershipNumber)
            }
        }
    }
}
