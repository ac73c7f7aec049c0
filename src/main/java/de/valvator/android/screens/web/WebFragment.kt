package de.valvator.android.screens.web

import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.webkit.WebViewDatabase
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import de.valvator.android.R

class WebFragment : Fragment(R.layout.fragment_web) {

    private val args: WebFragmentArgs by navArgs()

    /**
     * Set in onAttach, which throws if the host does not implement the interface.
     */
    private lateinit var uploadReceiver: UploadMessageReceiver

    // Allows to restore the saved screen orientation at the time this Fragment was added
    private var savedOrientation: Int? = null

    inner class BvbWebChromeClient : WebChromeClient() {

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams
        ): Boolean {
            // Cancel a pending callback
            uploadReceiver.apply {
                // Only one callback can be pending. Answering the old one with null cancels it, so
                // its page is not left waiting.
                this.filePathCallback?.let {
                    it.onReceiveValue(null)
                    this.filePathCallback = null
                }
            }

            // Register this callback
            uploadReceiver.filePathCallback = filePathCallback

            val intent = fileChooserParams.createIntent()
            return try {
                // Request code of the file chooser result
                requireActivity().startActivityForResult(intent, 328)
                true
            } catch (e: ActivityNotFoundException) {
                // Returning false tells the WebView that no chooser opened, so the stored callback
                // must be dropped and never answered.
                uploadReceiver.filePathCallback = null
                Toast.makeText(
                    requireActivity(),
                    "Cannot open file chooser",
                    Toast.LENGTH_LONG
                ).show()
                false
            }
        }
    }

    @Suppress("DEPRECATION")
    /**
     * Try to use the system's stored login credentials for the HTTP authentication of the
     * streaming host.
     *
     * @param webView the currently relevant WebView to attach any data to
     */
    private fun setupHttpAuth(webView: WebView) {

        // Get account credentials from Account Manager if possible
        val accountManager = AccountManager.get(requireContext())
        val accounts = accountManager.getAccountsByType(getString(R.string.bvb_account_type))
        // Only the first account of this type is used; with no account, both user and password are
        // null.
        val account = accounts.firstOrNull()
        val user = account?.name
        val password = account?.let { accountManager.getPassword(it) }

        // On API level 26 or higher the credentials are stored in the WebView database
        when {
            // From API 26 the credentials go to the WebViewDatabase. Below that they go to the
            // WebView itself, and a client also answers auth requests directly.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                WebViewDatabase.getInstance(requireContext()).setHttpAuthUsernamePassword(
                    "tv.stream.example", "", user, password
                )
            }
            else -> {
                webView.setHttpAuthUsernamePassword(
                    "tv.stream.example", "", user, password
                )
                webView.webViewClient = BvbTvAuthenticatedWebViewClient(user, password)
            }
        }
    }

    private class BvbTvAuthenticatedWebViewClient(
        private val username: String?,
        private val password: String?
    ) : WebViewClient() {

        override fun onReceivedHttpAuthRequest(
            view: WebView?,
            handler: HttpAuthHandler?,
            host: String?,
            realm: String?
        ) {
            // Answer only for this host and only when both values exist; otherwise the default
            // handling applies.
            if (host == "tv.stream.example") {
                username?.let {
                    password?.let {
                        handler?.proceed(username, password)
                        return
                    }
                }
            }
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }
    }

    // Implemented by the host activity to hold the callback of a pending file upload
    interface UploadMessageReceiver {

        // Is set in the webChromeClient while a file chooser is open.
        var filePathCallback: ValueCallback<Array<Uri>>?
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here, at attach time, surfaces a missing implementation before any upload is
        // attempted.
        uploadReceiver = when (context) {
            is UploadMessageReceiver -> context
            else ->
                throw java.lang.IllegalArgumentException(
                    "Attached context must implement UploadMessageReceiver to allow " +
                            "image uploading in this WebView."
                )
        }
    }

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces the calling activity to switch to the expected screen orientation and saves the
        // current orientation to allow a revert after this Fragment has been removed.
        savedOrientation = if (savedInstanceState?.containsKey("saved_orientation") == true) {
            savedInstanceState.getInt("saved_orientation")
        } else {
            activity?.requestedOrientation
        }
        activity?.requestedOrientation = args.screenOrientation
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        savedOrientation?.let { outState.putInt("saved_orientation", it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the screen orientation to what it was before this Fragment was added
        activity?.let {
            // Nothing is restored if no orientation was saved.
            savedOrientation?.let { orientation -> it.requestedOrientation = orientation }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // CookieManager is a process-wide singleton, so this affects every WebView in the app.
        CookieManager.getInstance().setAcceptCookie(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(requireView().findViewById(R.id.web_view), true)
        }

        requireView().findViewById<WebView>(R.id.web_view).apply {

            webViewClient = WebViewClient()
            // Runs before loadUrl, so the first request can already use the credentials; below API
            // 26 it sets the client that answers auth requests.
            setupHttpAuth(this)

            with(settings) {
                javaScriptEnabled = true
            }

            with(settings) {
                setAppCachePath("web_view_cache")
                setAppCacheEnabled(true)
                domStorageEnabled = true
                databaseEnabled = true
            }

            webChromeClient = BvbWebChromeClient()

            loadUrl(args.url)

            // Catch navigation back event and implement it in web view
            setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // Only ACTION_DOWN is handled. With no page history, false is returned and
                    // back goes on to the normal handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (canGoBack()) {
                            goBack()
                            return@setOnKeyListener true
                        }
                    }
                }
                false
            }
        }
    }
}
