/*
 * Dispatches a tapped menu entry to one of six callbacks that the owner must register through the
 * setters before any click arrives. Entries that open a web view or navigate pass their constant
 * along, so one callback serves several entries; the others call parameterless actions.
 */
package de.valvator.android.screens.more.menu

import de.valvator.android.screens.more.menu.MoreMenuContent.*

class MoreMenuClickListener {

    // All six are lateinit: handling an entry whose callback was never set throws
    // UninitializedPropertyAccessException.
    private lateinit var webViewAction: (MoreMenuContent) -> Unit
    private lateinit var navControllerAction: (MoreMenuContent) -> Unit
    private lateinit var versionAction: () -> Unit
    private lateinit var logoutAction: () -> Unit
    private lateinit var appRatingAction: () -> Unit
    private lateinit var languageAction: () -> Unit

    fun handleMenuItem(menuItem: MoreMenuContent) {
        // The when covers every enum constant, so a new constant must be routed here.
        when (menuItem) {
            FEEDBACK -> webViewAction(FEEDBACK)
            LANGUAGE -> languageAction()
            NOTIFICATIONS -> navControllerAction(NOTIFICATIONS)
            CONTACT -> webViewAction(CONTACT)
            FAQ -> webViewAction(FAQ)
            APP_RATING -> appRatingAction()
            IMPRINT -> navControllerAction(IMPRINT)
            PRIVACY -> navControllerAction(PRIVACY)
            LICENCES -> navControllerAction(LICENCES)
            VERSION -> versionAction()
            LOGOUT -> logoutAction()
            DEBUG_COMMON -> navControllerAction(DEBUG_COMMON)
            DEBUG_NOTIFICATION -> navControllerAction(DEBUG_NOTIFICATION)
            DEBUG_LOGIN -> navControllerAction(DEBUG_LOGIN)
        }
    }

    fun setAppRatingAction(appRatingAction: () -> Unit) {
        this.appRatingAction = appRatingAction
    }

    fun setLanguageAction(languageAction: () -> Unit) {
        this.languageAction = languageAction
    }

    fun setLogoutAction(logoutAction: () -> Unit) {
        this.logoutAction = logoutAction
    }

    fun setNavControllerAction(navControllerAction: (MoreMenuContent) -> Unit) {
        this.navControllerAction = navControllerAction
    }

    fun setVersionAction(versionAction: () -> Unit) {
        this.versionAction = versionAction
    }

    // Stored into webViewAction, which serves FEEDBACK, CONTACT and FAQ.
    fun setWebViewAction(viewModelAction: (MoreMenuContent) -> Unit) {
        this.webViewAction = viewModelAction
    }
}
