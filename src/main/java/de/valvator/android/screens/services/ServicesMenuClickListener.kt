/*
 * Routes a services menu click to one of two lateinit callbacks. NET_RADIO goes to the navigation
 * action and every other item goes to the web view action, so the matching setter must run before
 * such a click arrives.
 */
package de.valvator.android.screens.services

class ServicesMenuClickListener {
    private lateinit var navControllerAction: (menuItem: ServicesMenuContent) -> Unit
    private lateinit var webViewAction: (menuItem: ServicesMenuContent) -> Unit

    fun dispatchMenuClick(menuItem: ServicesMenuContent) {
        if (menuItem == ServicesMenuContent.NET_RADIO) {
            navControllerAction(menuItem)
        } else {
            webViewAction(menuItem)
        }
    }

    fun setNavControllerAction(navControllerAction: (menuItem: ServicesMenuContent) -> Unit) {
        this.navControllerAction = navControllerAction
    }

    fun setWebViewAction(viewModelAction: (menuItem: ServicesMenuContent) -> Unit) {
        webViewAction = viewModelAction
    }
}
