/*
 * Holds the state and actions for adding a membership card to Google Wallet through a PayClient.
 * On construction it asks the client whether the API is available and publishes the answer as
 * canUseWallet. updateMembershipNumber stores the number, and saveToWallet later has
 * buildSaveToWalletJwt embed it in a save-to-wallet JSON payload that is sent to the client along
 * with the calling Activity. The nested factory supplies the PayClient, so instances must be
 * created through it.
 */
package de.valvator.android.screens.membership

import android.app.Activity
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.gms.pay.PayClient
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Base64
import java.util.Date

class WalletViewModel(private val walletClient: PayClient) : ViewModel() {

    companion object {}

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this runs before
     * membershipNumber and _canUseWallet below are initialized.
     */
    init {
        fetchCanUseGoogleWalletApi()
    }

    private var membershipNumber: String = ""

    /**
     * Starts as false, so the UI treats Wallet as unavailable until the availability request
     * answers.
     */
    private val _canUseWallet = mutableStateOf(false)
    val canUseWallet: State<Boolean> = _canUseWallet

    private fun fetchCanUseGoogleWalletApi() {
        val request: Task<Int> = walletClient.getPayApiAvailabilityStatus(2)
        // Only a status of 0 enables saving. Any other status, or a failed request, sets the flag
        // to false, and failures are also reported to Crashlytics.
        request.addOnSuccessListener { result ->
            if (result == 0) {
                _canUseWallet.value = true
            } else {
                _canUseWallet.value = false
            }
            Timber.d("+++ wallet status with Google Wallet: $result")
        }.addOnFailureListener { error ->
            _canUseWallet.value = false
            FirebaseCrashlytics.getInstance().recordException(error)
            Timber.e("+++ wallet Error with Google Wallet: ${error.message}")
        }
    }

    /**
     * Assembles the payload from the decoded constants and the stored number. The iat field is the
     * current time in whole seconds, so 5,999 ms becomes 5.
     */
    private fun buildSaveToWalletJwt(): String {
        val base64Decoder = Base64.getDecoder()

        @Suppress("SpellCheckingInspection")
        val issuer = String(
            base64Decoder.decode("Z29vZ2xlLXdhbGxldC1idmItYXBwLWFuZHJvaWRAYXBpLTg1MjY2MzkxMjk4MjA2NDM1NjEtMzM3MTk3LmlhbS5nc2VydmljZWFjY291bnQuY29t"),
            Charsets.UTF_8,
        )

        @Suppress("SpellCheckingInspection")
        val idPrefix = String(
            base64Decoder.decode("MzM4ODAwMDAwMDAyMjEyODk4Mw=="),
            Charsets.UTF_8,
        )

        @Suppress("SpellCheckingInspection")
        val classSuffix = String(
            base64Decoder.decode("YnZiX21lbWJlcnNoaXA="),
            Charsets.UTF_8,
        )

        // get membership number
        val currentMembershipNumber = membershipNumber

        // create a wallet save jwt for your Wallet Object(s)
        val jsonSaveToWalletObject = """
            |{
            |  "iss": "$issuer",
            |  "aud": "google",
            |  "typ": "savetowallet",
            |  "iat": ${Date().time / 1000L},
            |  "origins": [],
            |  "payload": {
            |    "genericObjects": [
            |      {
            |        "id": "$idPrefix.$currentMembershipNumber",
            |        "classId": "$idPrefix.$classSuffix",
            |        "hexBackgroundColor": "#FFD900",
            |        "logo": {
            |          "sourceUri": {
            |            "uri": "https://passbook.fanclub.example/android/badge-wallet.png"
            |          }
            |        },
            |        "header": {
            |          "defaultValue": {
            |            "language": "de-DE",
            |            "value": "Mitgliedsausweis"
            |          },
            |          "translatedValues": [
            |            {
            |              "language": "en-GB",
            |              "value": "Membership Card"
            |            },
            |            {
            |              "language": "en-US",
            |              "value": "Membership Card"
            |            }
            |          ]
            |        },
            |        "cardTitle": {
            |          "defaultValue": {
            |            "language": "de-DE",
            |            "value": "FCX"
            |          }
            |        },
            |        "barcode": {
            |          "type": "QR_CODE",
            |          "value": "$membershipNumber"
            |        }
            |      }
            |    ]
            |  }
            |}
        """.trimMargin()

        Timber.d("+++ $jsonSaveToWalletObject")
        return jsonSaveToWalletObject
    }

    /**
     * Builds the payload on every call, so it always uses the number most recently stored.
     * savePassesJwt starts the save flow from the given Activity, and this method reports nothing
     * about the outcome.
     */
    fun saveToWallet(activity: Activity) {
        val jwt = buildSaveToWalletJwt()
        walletClient.savePassesJwt(jwt, activity, 2531)
    }

    /**
     * The number is stored inside a coroutine in viewModelScope, and the returned Job completes
     * once the assignment has run.
     */
    fun updateMembershipNumber(value: String) = viewModelScope.launch(Dispatchers.IO) {
        membershipNumber = value
    }

    /**
     * Needed because the view model takes a PayClient constructor argument. create ignores
     * modelClass and always returns a WalletViewModel.
     */
    class WalletViewModelFactory(
        private val walletClient: PayClient
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return WalletViewModel(walletClient) as T
        }
    }
}
