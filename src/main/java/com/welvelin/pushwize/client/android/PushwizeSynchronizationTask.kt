/*
 * Holds the flow that every synchronization task shares. call() registers with the cloud messaging
 * provider, chooses at most one background task, runs it and returns the registration ID. The
 * first matching case wins: a new ID while push is enabled leads to a registration call, then
 * shouldPerformSynchronization leads to a registration call, and otherwise the subclass's
 * getNoActionApiCall runs, which may return null. After a task succeeds, the last ping date is
 * recorded and the deletion of a leftover migrated account is attempted. Subclasses supply
 * getNoActionApiCall and may add to shouldPerformSynchronization.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import android.text.TextUtils
import android.util.Log

internal abstract class PushwizeSynchronizationTask(
    context: Context,
    preferences: PushwizePreferences
) : PushwizeBackgroundTask<String>(context, preferences) {

    @Throws(PushwizeException::class)
    override fun call(): String {
        val preferences: PushwizePreferences = preferences as PushwizePreferences
        val provider: PushwizeCloudMessagingClient =
            PushwizeCloudMessagingClient.provideClient(context, preferences)
        // Read before register() so it can be compared with the ID returned below.
        val oldRegistrationId = preferences.registrationId
        val registrationId = provider.register()

        // An empty ID ends the run at once with "" and no task is run.
        if (registrationId.isEmpty()) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.e("Pushwize", "Empty registration ID received from provider.")
            }
            return ""
        }

        val task = buildTaskForSynchronization(
            context,
            preferences,
            oldRegistrationId,
            registrationId
        )

        if (task != null) {
            executeSynchronizationTask(task, preferences)
        } else {
            if (PushwizeLog.LOG_ENABLED) {
                Log.d("Pushwize", "No changes to synchronize")
            }
        }

        // Returned even when no task was run.
        return registrationId
    }

    @Throws(PushwizeException::class)
    private fun buildTaskForSynchronization(
        context: Context,
        preferences: PushwizePreferences,
        oldRegistrationId: String?,
        registrationId: String
    ): PushwizeBackgroundTask<*>? {
        val call: PushwizeBackgroundTask<*>?

        if (preferences.isPushEnabled && registrationId != oldRegistrationId) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.i("Pushwize", "A new registration ID has been received")
            }

            if (TextUtils.isEmpty(registrationId)) {
                throw PushwizeException("Invalid new registration id.")
            }

            // A changed ID leads to registration without asking shouldPerformSynchronization.
            call = PushwizeRegistrationApiCall(context, preferences)
        } else if (shouldPerformSynchronization(preferences)) {
            call = getSynchronizationApiCall(context, preferences)
        } else {
            // The subclass decides the fallback; null means call() runs no task.
            call = getNoActionApiCall(context, preferences)
        }
        return call
    }

    @Throws(PushwizeCommunicationException::class)
    private fun executeSynchronizationTask(
        task: PushwizeBackgroundTask<*>,
        preferences: PushwizePreferences
    ) {
        val name = task.name

        if (PushwizeLog.LOG_ENABLED) {
            Log.d("Pushwize", String.format("Synchronizing data: %s", name))
        }

        try {
            task.call()
            // Recorded after any successful task, registration included, so shouldPerformPing
            // stays false until the inhibit interval passes.
            preferences.setLastPingDate()

            if (PushwizeLog.LOG_ENABLED) {
                Log.d(
                    "Pushwize",
                    String.format("Synchronization performed successfully: %s", name)
                )
            }

            val migratedDeviceSecret =
                preferences.getString("migratedDeviceSecret", null)

            // Cleanup runs only after the main task succeeds; an exception it throws is handled
            // below and logged as a synchronization failure.
            if (!migratedDeviceSecret.isNullOrEmpty()) {
                if (PushwizeLog.LOG_ENABLED) {
                    Log.d(
                        "Pushwize", "Migrated account still exists, try to remove account."
                    )
                }
                DeleteMigratedAccountApiCall(context, preferences, migratedDeviceSecret).call()
            }
        } catch (e: PushwizeException) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.e("Pushwize", String.format("Synchronization failed: %s", name))
            }
            throw e
        } catch (e: RuntimeException) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.e("Pushwize", String.format("Synchronization failed: %s", name))
            }
            if (e is PushwizeException) {
                throw e
            } else {
                // Other runtime errors are wrapped, keeping the cause, so callers only see
                // PushwizeException.
                throw PushwizeException("Failed to perform Pushwize background task", e)
            }
        }
    }

    abstract fun getNoActionApiCall(
        context: Context,
        preferences: PushwizePreferences
    ): PushwizeApiCall<*>?

    fun getSynchronizationApiCall(
        context: Context,
        preferences: PushwizePreferences
    ): PushwizeRegistrationApiCall {
        // Builds the same call as the new-registration-ID branch.
        return PushwizeRegistrationApiCall(context, preferences)
    }

    @Synchronized
    fun shouldPerformPing(): Boolean {
        val preferences: PushwizePreferences = preferences as PushwizePreferences
        val lastPingDate = preferences.lastPingDate
        val timestamp = if (lastPingDate != null) lastPingDate.time else 0L
        return System.currentTimeMillis() - timestamp >= PING_INHIBIT_INTERVAL_MILLISECONDS
    }

    /**
     * Returns true at the first forcing condition, checked in this order: the app version went up,
     * there is no device secret, the installation identifier differs from the stored
     * advertisingId, there is dirty data, there has never been a full sync, or encryption is on
     * without a stored public key. Otherwise it returns false if a message arrived recently. If
     * not, it returns true only when push is enabled and the last full sync is older than the
     * interval.
     */
    open fun shouldPerformSynchronization(preferences: PushwizePreferences): Boolean {
        var shouldPerform = true
        val registeredVersion = preferences.appVersion
        val currentVersion = PushwizeCommonUtility.getAppVersionCode(context)
        if (currentVersion > registeredVersion) {
            // App has been updated
            return shouldPerform
        }

        val secret = preferences.deviceSecret
        if (secret == null || secret.isEmpty()) {
            // Secret is not registered.
            return shouldPerform
        }

        val registeredAdId = preferences.advertisingId
        var installationId: String? = null
        try {
            // If the lookup fails, the error is logged and installationId stays null, so the
            // identifier check is skipped.
            installationId = PushwizeCloudMessagingClient.provideClient(context, preferences)
                .uniqueInstallationIdentifierProvider
                .getIdentifier(context)
        } catch (e: PushwizeConfigurationException) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.e("Pushwize", "Unique installation identifier is not available.", e)
            }
        }

        if (installationId != null && installationId != registeredAdId) {
            // AD id changed
            return shouldPerform
        }

        if (preferences.hasDirtyData()) {
            // Dirty data flag is set
            return shouldPerform
        }

        val lastSyncDate = preferences.lastFullSyncDate
        if (lastSyncDate == null) {
            // No registration data synced
            return shouldPerform
        }

        val encryptionEnabled = PushwizeEngineUtility.isEncryptionEnabled(context)
        if (encryptionEnabled) {
            val publicKey =
                preferences.getString("encryptionPublicKey", null)
            if (publicKey == null || publicKey.isEmpty()) {
                // Public key not registered
                return shouldPerform
            }
        }

        // Check if a message has been received recently
        val lastReceiveDate = preferences.lastReceiveDate
        val now = System.currentTimeMillis()
        // Checked only after all forcing conditions, so a recent message cannot suppress them;
        // exactly the inhibit interval still counts as recent.
        if (lastReceiveDate != null && now - lastReceiveDate.time <= FULL_SYNC_INHIBIT_AFTER_RECEIVE_INTERVAL_MILLISECONDS) {
            // Last message received too recently
            return !shouldPerform
        }

        val fullSyncPeriod = now - lastSyncDate.time
        // The comparison is strict, and with push disabled this is false however old the last sync
        // is.
        shouldPerform = preferences.isPushEnabled && fullSyncPeriod > FULL_SYNC_INTERVAL_MILLISECONDS

        return shouldPerform
    }

    companion object {
        private val FULL_SYNC_INTERVAL_MILLISECONDS = PushwizeConstants.FULL_SYNC_INTERVAL_MILLISECONDS
        private val FULL_SYNC_INHIBIT_AFTER_RECEIVE_INTERVAL_MILLISECONDS =
            PushwizeConstants.FULL_SYNC_INHIBIT_AFTER_RECEIVE_INTERVAL_MILLISECONDS
        private val PING_INHIBIT_INTERVAL_MILLISECONDS =
            PushwizeConstants.PING_INHIBIT_INTERVAL_MILLISECONDS
    }
}
