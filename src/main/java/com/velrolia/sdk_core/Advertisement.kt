package com.velrolia.sdk_core

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.core.os.BundleCompat
import com.velrolia.sdk_core.internal.Validator
import com.velrolia.sdk_core.internal.entities.AdException
import com.velrolia.sdk_core.internal.entities.toAdException
import com.velrolia.sdk_core.internal.model.AdMetaData
import com.velrolia.sdk_core.internal.model.AdResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * One ad slot: what is asked of the ad server for [contentId], and the ad it answered with. [mediaTypes] names
 * the renderers the app has, [width] the window width, [profiles] and [keywords] the targeting, [gdprPd] whether
 * the request carries personal data.
 */
class Advertisement(
    val contentId: String,
    val mediaTypes: List<String>,
    val width: UInt? = null,
    val timeoutAfterSeconds: UInt? = null,
    val profiles: Map<String, String> = emptyMap(),
    val keywords: List<String> = emptyList(),
    val gdprPd: Boolean? = null,
) {
    /**
     * Loading until the ad server answers; then the ad, or the error, which also stands for "no ad".
     */
    sealed interface State {
        object Loading : State
        data class Success(val adResponse: AdResponse) : State
        data class Error(val adException: AdException) : State
    }

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState

    var adResponse: AdResponse? = null
        private set
    var adMetaData: AdMetaData? = null
        private set

    /**
     * Profiles and keywords that break the ad server's rules make the slot invalid: it is never requested.
     */
    val isValid: Boolean
        get() = runCatching {
            Validator.validateProfile(profiles)
            Validator.validateKeywords(keywords)
        }.isSuccess

    val isLoaded: Boolean
        get() = adResponse != null

    /**
     * Restores what [toBundle] saved, with the ad if one had been loaded.
     */
    constructor(bundle: Bundle) : this(
        contentId = bundle.getString(KEY_CONTENT_ID).orEmpty(),
        mediaTypes = bundle.getStringArrayList(KEY_MEDIA_TYPES).orEmpty(),
        width = if (bundle.containsKey(KEY_WIDTH)) bundle.getInt(KEY_WIDTH).toUInt() else null,
        timeoutAfterSeconds = if (bundle.containsKey(KEY_TIMEOUT)) bundle.getInt(KEY_TIMEOUT).toUInt() else null,
        profiles = bundle.getStringArrayList(KEY_PROFILE_KEYS).orEmpty()
            .zip(bundle.getStringArrayList(KEY_PROFILE_VALUES).orEmpty()).toMap(),
        keywords = bundle.getStringArrayList(KEY_KEYWORDS).orEmpty(),
        gdprPd = if (bundle.containsKey(KEY_GDPR_PD)) bundle.getBoolean(KEY_GDPR_PD) else null,
    ) {
        BundleCompat.getParcelable(bundle, KEY_AD_RESPONSE, AdResponse::class.java)?.let { setResponse(it) }
    }

    fun toBundle(): Bundle = Bundle().apply {
        putString(KEY_CONTENT_ID, contentId)
        putStringArrayList(KEY_MEDIA_TYPES, ArrayList(mediaTypes))
        width?.let { putInt(KEY_WIDTH, it.toInt()) }
        timeoutAfterSeconds?.let { putInt(KEY_TIMEOUT, it.toInt()) }
        putStringArrayList(KEY_PROFILE_KEYS, ArrayList(profiles.keys))
        putStringArrayList(KEY_PROFILE_VALUES, ArrayList(profiles.values))
        putStringArrayList(KEY_KEYWORDS, ArrayList(keywords))
        gdprPd?.let { putBoolean(KEY_GDPR_PD, it) }
        adResponse?.let { putParcelable(KEY_AD_RESPONSE, it) }
    }

    private fun setResponse(response: AdResponse) {
        adResponse = response
        adMetaData = AdMetaData(response)
        mutableState.value = State.Success(response)
    }

    /**
     * Asks the ad server once and publishes the answer in [state]; any failure becomes [State.Error].
     */
    suspend fun loadAdvertisement(): State {
        try {
            setResponse(
                AdService.getSharedInstance().httpClient.getAdvertisement(
                    contentId, mediaTypes, width, timeoutAfterSeconds, profiles, keywords, gdprPd
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            mutableState.value = State.Error(toAdException(e))
        }
        return mutableState.value
    }

    /**
     * Calls the ad's trackers for [eventType] and publishes the event; an ad without such trackers sends nothing.
     */
    internal fun checkAndNotifyEvents(eventType: EventType) {
        val response = adResponse ?: return
        val service = AdService.getSharedInstance()
        response.body.eventTrackers.filter { it.event == eventType.value }.forEach { tracker ->
            service.scope.launch { service.httpClient.notifyEvent(tracker.url) }
            service.eventHandler.publish(Event(contentId, eventType, tracker.url, response.body.ext.adData, adMetaData))
        }
    }

    /**
     * A tap on the ad: counted, and [url] opened.
     */
    fun triggerAdClick(url: String) {
        checkAndNotifyEvents(EventType.TAP)
        AdService.getSharedInstance().context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    suspend fun downloadImage(url: String): Result<Bitmap?> =
        AdService.getSharedInstance().httpClient.downloadBitmap(url)

    private companion object {
        const val KEY_CONTENT_ID = "contentId"
        const val KEY_MEDIA_TYPES = "mediaTypes"
        const val KEY_WIDTH = "width"
        const val KEY_TIMEOUT = "timeoutAfterSeconds"
        const val KEY_PROFILE_KEYS = "profileKeys"
        const val KEY_PROFILE_VALUES = "profileValues"
        const val KEY_KEYWORDS = "keywords"
        const val KEY_GDPR_PD = "gdprPd"
        const val KEY_AD_RESPONSE = "adResponse"
    }
}
