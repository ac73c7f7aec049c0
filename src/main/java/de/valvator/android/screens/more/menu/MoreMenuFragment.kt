/*
 * Shows the app's "more" menu as Compose content whose items come from MoreMenuViewModel, and
 * turns item taps into actions through lambdas set on a MoreMenuClickListener. Login state from
 * the activity-wide LoginViewModel is collected while the view exists and passed to
 * MoreMenuViewModel so the item list is rebuilt. Logout starts an activity through a result
 * launcher, and the result goes back to LoginViewModel. Choosing a language stores the locale and
 * restarts the app only if the locale changed.
 */
package de.valvator.android.screens.more.menu

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import de.valvator.android.R
import de.valvator.android.common.restartApp
import de.valvator.android.common.viewmodels.LoginViewModel
import de.valvator.android.extensions.openUrl
import de.valvator.android.extensions.trackEvent
import de.valvator.android.rating.AppRating
import de.valvator.android.theme.BvbTheme
import de.valvator.android.tracking.MoreMenuTrackingMapper
import de.valvator.android.tracking.TrackingEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Locale

class MoreMenuFragment : Fragment() {

    /**
     * Set at the end of onCreateView and used as the Snackbar anchor, so reading it before the
     * view is created throws UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View

    /**
     * activityViewModels shares one LoginViewModel with the host activity, while the two
     * viewModels delegates are scoped to this fragment.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()
    private val moreMenuViewModel: MoreMenuViewModel by viewModels()
    private val languageViewModel: LanguageViewModel by viewModels()

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment reaches CREATED.
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleLoginResult(result) }

    /** Versions-Zähler für den Debug-Modus */
    private var clickCount = 0

    /** Action
     * ClickListeners
     * */
    private val clickListener = MoreMenuClickListener().apply {
        /** - Navigation in interne Detailansichten
         *
         * */
        setNavControllerAction { text ->
            navigateTo(text)
        }

        /** - Navigation auf externe URLs
         *
         *  */
        setWebViewAction { text ->
            shareContent(text)
        }

        /** - Starten des Logouts
         *
         *  */
        setLogoutAction { startLoginFlow() }

        /** - Versionszähler >> Debug menü
         *
         *  */
        setVersionAction {
            showVersionSnackbar()

            // The counter is never reset here, so from the tenth tap on, every tap enables debug
            // mode and rebuilds the list again; a new fragment instance starts again at zero.
            clickCount++

            if (clickCount >= 10) {
                moreMenuViewModel.enableDebugMode()
                moreMenuViewModel.onLoginStateChanged(loginViewModel.uiState.value.isLoggedIn) //Rebuild List
            }
        }

        /** - Bewertungsdialog
         *
         *  */
        setAppRatingAction {
            AppRating.openStoreListing(requireContext())
        }

        /** - Sprachauswahldialog
         *
         *  */
        setLanguageAction {
            showLanguageDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {

        // Disposes the composition when the fragment's view lifecycle is destroyed, which can
        // happen while the fragment itself stays on the back stack.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        setContent {
            BvbTheme {
                // [AppState], bildet UI, KEIN BUSINESS LOGIC
                val visibleItems = remember { moreMenuViewModel.visibleItems }

                MoreMenu(
                    visibleItems = visibleItems.value,
                    moreMenuClickListener = clickListener,
                )
            }
        }

        this@MoreMenuFragment.rootView = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // [loginViewModel.uiState], bildet UI, KEIN BUSINESS LOGIC
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view lifecycle scope, so collection stops with the view. collectLatest
            // cancels an unfinished block when a newer state arrives.
            loginViewModel.uiState.collectLatest { state ->
                moreMenuViewModel.onLoginStateChanged(state.isLoggedIn) // Rebuild Menü, wenn sich loginState ändert
            }
        }
    }

    /** Logout-Flow
     **/
    private fun startLoginFlow() {
        // The launcher is passed in so LoginViewModel can start the logout activity, and its
        // result returns through handleLoginResult.
        loginViewModel.launchLogout(loginLauncher)
    }

    private fun handleLoginResult(result: ActivityResult) {
        loginViewModel.handleEndSessionResponse(
            data = result.data,
            context = requireContext(),
        )
    }

    /** Navigation auf Fragmente innerhalb der App
     * */
    private fun navigateTo(content: MoreMenuContent) {

        // Content without an in-app destination returns here, so it is neither navigated to nor
        // tracked.
        val destination = moreMenuViewModel.directionsFor(content) ?: return

        findNavController().navigate(destination)

        //Tracking
        trackMoreDetail(content = content)
    }

    /** Caution
     * Sprachwahldialog
     *
     * setzt die Einstellungen direkt und startet die Anwendung neu
     * */
    private fun changeLanguage(dialog: DialogInterface, locale: Locale) {
        //Nur neustarten, wenn sich die Sprache ändert
        val shouldRestartApp = languageViewModel.locale != locale

        // The comparison is taken before this update, so it reflects the locale that was set
        // before.
        languageViewModel.updateLanguage(locale)
        dialog.dismiss()

        // Picking the language already in use only dismisses the dialog.
        if(shouldRestartApp) restartApp(requireActivity())
    }

    private fun showLanguageDialog() {
        // The positive button selects German and the negative button selects English. Closing the
        // dialog any other way changes nothing.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.locale_select)
            .setPositiveButton(R.string.german) { dialog, _ -> changeLanguage(dialog, Locale.GERMAN) }
            .setNegativeButton(R.string.english) { dialog, _ -> changeLanguage(dialog, Locale.ENGLISH) }
            .create()
            .show()
    }

    /** Versions-Info
     * */
    private fun showVersionSnackbar() {
        val text = getString(R.string.build_version, "3.4.4", 151)

        Snackbar.make(rootView, text, Snackbar.LENGTH_SHORT).show()
    }

    private fun shareContent(content: MoreMenuContent) {
        // The text for the content is opened directly as a URL.
        val url = moreMenuViewModel.textFor(content)
        requireContext().openUrl(url)

        //Tracking
        trackMoreDetail(content = content)
    }

    /**
     * Called by both navigateTo and shareContent after their action, so both in-app and external
     * targets are tracked through the same mapper.
     */
    private fun trackMoreDetail(content: MoreMenuContent) {
        trackEvent(
            TrackingEvent.MoreDetail(
                MoreMenuTrackingMapper.toMoreTarget(content)
            )
        )
    }
}
