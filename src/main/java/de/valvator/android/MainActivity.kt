/*
 * Starts the app's single navigation host and runs its startup steps in a fixed order: push client
 * setup, an optional "url" extra, migrations, layout inflation, deep links, the offline banner,
 * notification and language handling, schedule loading, an optional account-adding login, and a
 * review request. The navigation controller is looked up from the inflated layout, so every use of
 * it has to come after setContentView. Results from the wallet, the web file chooser and the
 * update flow all return through onActivityResult and are told apart by request code.
 * filePathCallback is shared with WebFragment: it is set there and answered and cleared here.
 */
package de.valvator.android

import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.play.core.install.model.ActivityResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.valvator.android.common.connectivity.NetworkStatusViewModel
import de.valvator.android.common.viewmodels.LoginViewModel
import de.valvator.android.core.SharedPrefsAuth
import de.valvator.android.data.SharedPrefsAppUpdate
import de.valvator.android.data.SharedPrefsLanguage
import de.valvator.android.data.model.salesforce.UserInfo
import de.valvator.android.data.repositories.NetworkStatusRepository
import de.valvator.android.databinding.ActivityMainBinding
import de.valvator.android.extensions.fadeIn
import de.valvator.android.extensions.fadeOut
import de.valvator.android.extensions.openUrl
import de.valvator.android.extensions.trackEvent
import de.valvator.android.migrations.AppMigrations
import de.valvator.android.notifications.NotificationChannels
import de.valvator.android.rating.AppRating
import de.valvator.android.screens.more.menu.LanguageViewModel
import de.valvator.android.screens.notifications.NotificationsViewModel
import de.valvator.android.screens.schedule.ScheduleViewModel
import de.valvator.android.screens.web.WebFragment
import de.valvator.android.tracking.TrackingEvent
import de.valvator.android.update.AppUpdateCheck
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class MainActivity : BvbBaseActivity(), WebFragment.UploadMessageReceiver {

    private lateinit var binding: ActivityMainBinding

    /**
     * Holds the web page's pending file chooser callback until the result with request code 328
     * arrives; it is nulled after answering, so no callback is answered twice.
     */
    override var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Looks the fragment up on every access, so this works only after setContentView has put
     * navHostFragment in the layout; otherwise the cast fails.
     */
    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    private val networkStatusViewModel: NetworkStatusViewModel by viewModels()
    private val notificationsViewModel: NotificationsViewModel by viewModels()
    private val languageViewModel: LanguageViewModel by viewModels()

    /**
     * Lazy, so the checker is first built on the first onResume, when the activity is fully
     * created.
     */
    private val appUpdateCheck by lazy { AppUpdateCheck(this) }

    private val scheduleViewModel: ScheduleViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()

    /** The login that adds the club account (started by Authenticator.addAccount with is_adding_new_account). */
    private val addAccountLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        loginViewModel.handleAuthorizationResponse(result.data, this, ::answerAddAccount)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize Pushwize as early as possible.
        try {
            // A failure here is recorded to Crashlytics and logged, and startup carries on without
            // the push client.
            com.welvelin.pushwize.client.android.Pushwize.getInstance(this)
        } catch (e: Exception) {
            val msg = "Failed to get Pushwize instance in onCreate: ${e.message}"
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
                .recordException(Exception(msg))
            timber.log.Timber.e(msg)
        }

        // A null or empty "url" extra is skipped; a non-empty one is opened before the layout is
        // inflated.
        val url = intent.getStringExtra("url")
        if (!url.isNullOrEmpty()) {
            openUrl(url)
        }

        // Migrations run before the layout, notification and schedule setup below, so those steps
        // see already migrated data.
        AppMigrations(notificationsViewModel, this).migrate()

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must stay after setContentView, because handleIntent reads navController from the
        // inflated layout.
        handleIntent(intent)

        setupNetworkStatus()

        notificationsViewModel.initPushwize(this)
        notificationsViewModel.refreshDailyAlarm(this)

        NotificationChannels.createChannels(this)

        // Language handling runs only when the stored language differs from the previous one, for
        // example after the user switched it in the menu.
        if (SharedPrefsLanguage.appLanguage != SharedPrefsLanguage.previousAppLanguage) {
            handleLanguageUpdate()
        }

        notificationsViewModel.registerTopics()

        scheduleViewModel.loadSchedule()

        if (SharedPrefsSalesforce.isEnabled) {
            loginViewModel.initialize(this)
            // savedInstanceState is null only on a fresh start, so a recreated activity (for
            // example after rotation) does not launch the login a second time. The fallback lambda
            // answers the authenticator with an error.
            if (savedInstanceState == null && intent.getBooleanExtra("is_adding_new_account", false)) {
                loginViewModel.launchLogin(addAccountLauncher) { answerAddAccount(null) }
            }
        }

        AppRating.requestReview(this)
    }

    /**
     * Adds the club account of the logged-in [user] with the login's token, as Authenticator.getAuthToken reads it
     * back, and answers the authenticator's response with it; without a user (login cancelled or failed) answers an
     * error.
     */
    private fun answerAddAccount(user: UserInfo?) {
        // This is null when the activity was not started by the authenticator; the safe calls
        // below then skip answering.
        val response = IntentCompat.getParcelableExtra(
            intent, AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, AccountAuthenticatorResponse::class.java
        )
        val token = SharedPrefsAuth.getAccessToken()
        // Both a user and a stored access token are needed. A cancelled login passes null and ends
        // here with ERROR_CODE_CANCELED and the localized failure text.
        if (user == null || token == null) {
            response?.onError(AccountManager.ERROR_CODE_CANCELED, getString(R.string.account_login_failed))
            return
        }
        val account = Account(user.emailAddress, getString(R.string.bvb_account_type))
        AccountManager.get(this).apply {
            addAccountExplicitly(account, null, null)
            // The token type comes from the "full_access" extra, and falls back to the literal
            // "full_access" when the extra is absent.
            setAuthToken(account, intent.getStringExtra("full_access") ?: "full_access", token)
        }
        // Answers with the new account's name (the user's email) and type, which is what
        // AccountManager expects from a successful addAccount.
        response?.onResult(bundleOf(AccountManager.KEY_ACCOUNT_NAME to account.name, AccountManager.KEY_ACCOUNT_TYPE to account.type))
    }

    private fun handleIntent(intent: Intent) {
        navController.handleDeepLink(intent)
    }

    /**
     * Handles deep links that arrive while the activity already exists, such as a notification tap
     * that reuses this instance.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleLanguageUpdate() {
        // Logs the language change as previous value then new value.
        trackEvent(TrackingEvent.UserPreferences(
                "language",
                SharedPrefsLanguage.previousAppLanguage,
                SharedPrefsLanguage.appLanguage,
            ),
        )

        try {
            val instance = com.welvelin.pushwize.client.android.Pushwize.getInstance(this)
            // GER is checked first, so GER alone decides when both tags are present, and nothing
            // is tracked when neither is. With "GER", pushwize_GER goes true to false and
            // pushwize_ENG goes false to true, in the same old-then-new order as the language
            // event.
            if (instance.tags.contains("GER")) {
                trackEvent(TrackingEvent.UserPreferences("pushwize_GER", true, false))
                trackEvent(TrackingEvent.UserPreferences("pushwize_ENG", false, true))
            } else if (instance.tags.contains("ENG")) {
                trackEvent(TrackingEvent.UserPreferences("pushwize_ENG", true, false))
                trackEvent(TrackingEvent.UserPreferences("pushwize_GER", false, true))
            }
        } catch (e: Exception) {
            val msg = "Failed to get Pushwize instance in handleLanguageUpdate: ${e.message}"
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
                .recordException(Exception(msg))
            timber.log.Timber.e(msg)
        }
        // Runs even when the push client could not be reached, because the catch above does not
        // return.
        languageViewModel.handleLanguageUpdate(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so an update can be offered again after the user returns to the
        // app.
        appUpdateCheck.checkForUpdates()

        try {
            com.welvelin.pushwize.client.android.Pushwize.getInstance(this).ping()
        } catch (e: Exception) {
            val msg = "Failed to ping Pushwize in onResume: ${e.message}"
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
                .recordException(Exception(msg))
            timber.log.Timber.e(msg)
        }
    }

    private fun setupNetworkStatus() {
        // Tapping the title only hides the hint; the next DISCONNECTED emission shows it again.
        binding.titleText.setOnClickListener { binding.llConnectivityHint.fadeOut() }

        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on start, so the binding is not touched
            // while the activity is in the background. collectLatest cancels an unfinished update
            // when a newer status arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                networkStatusViewModel.observeNetworkStatus().collectLatest { connection ->
                    when (connection) {
                        NetworkStatusRepository.InternetConnection.DISCONNECTED -> {
                            binding.subtitleText.setText(R.string.label_network_status_subtitle)
                            binding.llConnectivityHint.fadeIn()
                        }
                        else -> {
                            // Any status other than DISCONNECTED hides the hint.
                            binding.llConnectivityHint.fadeOut()
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Logs every result, not just wallet results, before the request codes are checked.
        Timber.d("wallet +++ onActivityResult: resultCode $resultCode requestCode: $requestCode data $data")

        // Handle wallet result
        if (requestCode == 2531) {
            when (resultCode) {
                android.app.Activity.RESULT_OK -> {
                    Timber.d("wallet +++ RESULT_OK onActivityResult: resultCode $resultCode requestCode: $requestCode data $data")
                }
                android.app.Activity.RESULT_CANCELED -> {
                    Timber.e("wallet +++ RESULT_CANCELED onActivityResult: requestCode: $requestCode data $data")
                }
                // Code 2 is treated as an error only when data is present; with null data nothing
                // is recorded. A missing message extra still records an exception, with a null
                // message.
                2 -> { // Error result code
                    if (data != null) {
                        val errorMessage = data.getStringExtra("extra_api_error_message")
                        FirebaseCrashlytics.getInstance().recordException(Exception(errorMessage))
                        Timber.e("wallet +++ Error: $errorMessage")
                    }
                }
            }
        }

        // Handle the web page's file chooser result (WebFragment)
        if (requestCode == 328) {
            // the picked file, or null (cancelled) so that the page stops waiting
            filePathCallback?.onReceiveValue(data?.data?.takeIf { resultCode == RESULT_OK }?.let { arrayOf(it) })
            // Cleared so that a later chooser result cannot reach a callback that has already been
            // answered.
            filePathCallback = null
        }

        // Handle App Update flow result
        if (requestCode == AppUpdateCheck.UPDATE_REQUEST_CODE) {
            // Only a cancel or a failure is acted on; any other result code leaves the stored
            // decline time unchanged.
            when (resultCode) {
                RESULT_CANCELED -> {
                    // User declined update - set last decline time to now
                    SharedPrefsAppUpdate.lastUserDecline = System.currentTimeMillis()
                }
                // A failed update shows a short toast and leaves the last decline time as it was.
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    // Update failed - show error message
                    Toast.makeText(this, R.string.label_app_update_failed, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
