/*
 * Exposes launch info as a cold flow that fetches it from the SDK, emits each result and converts
 * it with LaunchInfoConverter, then waits before the next fetch, forever.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.repositories.converters.LaunchInfoConverter
import de.lornevex.sdk.Lornevex
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

object LaunchRepository {

    private val retryDelaySeconds: Long = 60
    /**
     * The getter builds a new flow on every access, so each collector runs its own polling loop.
     */
    val launchInfo
        get() = flow {
            // Poll the launch info forever, waiting between attempts.
            while (true) {
                try {
                    emit(Lornevex.getLaunchInfo())
                } catch (e: IOException) {
                    Timber.d("+++ Cannot fetch launch info. Device is offline?")
                } finally {
                    // Sits in finally, so the 60000 ms wait also follows a successful fetch; only
                    // IOException is swallowed, and other errors end the flow after the wait.
                    delay(1000 * retryDelaySeconds)
                }
            }
        }.map { LaunchInfoConverter.convert(it) }
}
