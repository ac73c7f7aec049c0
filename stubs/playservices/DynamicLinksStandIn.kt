/*
 * Stand-in for Google Play services' dynamic-link service, which the host lacks: the service broker that
 * firebase-dynamic-links' client binds (action com.google.firebase.dynamiclinks.service.START in package
 * com.google.android.gms) and the dynamic-link service it hands out, which resolves the link an app was opened with.
 * Its rule: a dynamic link is resolved from the link itself. Its deep link is the link's "link" query parameter (where a
 * long dynamic link carries it), else the link as it is, with its own "deeplink=" path for the app
 * (https://links.club.example/app?deeplink=news/1 resolves to news/1). Short links are not made here.
 * The start installs it (StartMain: [binder] bound for [ACTION], the package of [CloudMessagingStandIn]).
 */
package playservices

import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.GetServiceRequest
import com.google.android.gms.common.internal.IGmsCallbacks
import com.google.android.gms.common.internal.IGmsServiceBroker
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.google.firebase.dynamiclinks.internal.zzk as DynamicLinksCallbacks
import com.google.firebase.dynamiclinks.internal.zzm as DynamicLinksService

class DynamicLinksStandIn {

    /** The dynamic-link service: resolves a link by the rule above. */
    private val service = object : Binder(), DynamicLinksService {
        init { attachInterface(this, SERVICE) }
        override fun asBinder(): IBinder = this
        override fun zza(callbacks: DynamicLinksCallbacks, link: String?) =
            callbacks.zza(Status.RESULT_SUCCESS, link?.let { resolve(Uri.parse(it)) })
        override fun zza(callbacks: DynamicLinksCallbacks, parameters: Bundle?) {
            throw UnsupportedOperationException("short links are not made here")
        }
    }

    /** The service broker's binder that a bind to [ACTION] gets: it hands out [service]. */
    val binder: IBinder = object : Binder(), IGmsServiceBroker {
        init { attachInterface(this, BROKER) }
        override fun asBinder(): IBinder = this
        override fun getService(callbacks: IGmsCallbacks, request: GetServiceRequest?) =
            callbacks.onPostInitComplete(0, service, Bundle())
    }

    private fun resolve(link: Uri): DynamicLinkData {
        val deepLink = link.getQueryParameter("link") ?: link.toString()
        return DynamicLinkData(link.toString(), deepLink, 0, System.currentTimeMillis(), null, null)
    }

    companion object {
        const val ACTION = "com.google.firebase.dynamiclinks.service.START"
        const val BROKER = "com.google.android.gms.common.internal.IGmsServiceBroker"
        const val SERVICE = "com.google.firebase.dynamiclinks.internal.IDynamicLinksService"
    }
}
