/*
 * Logs the Marketing Cloud SDK's initialization result under the BVBApp tag: a failure as an error
 * with its message, and other statuses as info.
 */
package de.valvator.android.salesforce

import com.salesforce.marketingcloud.InitializationStatus
import com.salesforce.marketingcloud.MarketingCloudSdk
import de.galvovio.core.util.L

internal class MarketingCloudInitListener : MarketingCloudSdk.InitializationListener {

    override fun complete(status: InitializationStatus) {
        val message: String = when (status.status()) {
            InitializationStatus.Status.SUCCESS -> "Marketing Cloud init was successful"
            InitializationStatus.Status.FAILED -> {
                L.error("BVBApp", "Marketing Cloud failed to initialize.  Status:" + status.errorMessage())
                // Returning here skips the info log below, so a failure is logged only once.
                return
            }
            else -> "Marketing Cloud init was " + status.status()
        }
        L.info("BVBApp", message)
    }
}
