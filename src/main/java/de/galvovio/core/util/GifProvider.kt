package de.galvovio.core.util

import android.os.AsyncTask
import android.util.LruCache
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.OkHttpClient
import okhttp3.Request
import java.lang.ref.WeakReference

/**
 * Single shared instance that holds the in-memory GIF cache, the listeners per URL and the
 * downloads in flight.
 */
class GifProvider private constructor() {

    private val cache: MyCache
    private val listenersByUrl = HashMap<String, ArrayList<WeakReference<GifFetchListener>>>()
    private val pendingUrls = ArrayList<String>()

    init {
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        val cacheSize = 10 * 1024
        // Both sizes are in kilobytes, the same unit as MyCache.sizeOf. With a 256 MB heap,
        // maxMemory is 262144 KB, an eighth is 32768, and the cache gets 10240 KB.
        cache = MyCache(if (cacheSize < maxMemory / 8) cacheSize else maxMemory / 8)
    }

    companion object {

        fun isGifUrl(url: String?) = url?.endsWith(".gif") ?: false

        private var instance: GifProvider? = null
        fun getInstance(): GifProvider {
            // Created lazily on the first call.
            if (instance == null) {
                instance = GifProvider()
            }
            return instance!!
        }
    }

    /**
     * Start download for given URL
     * @param url The url to download asynchronously
     */
    private fun startDownload (url: String) {
        // Only one download runs per URL. Later requests just add their listener and are served by
        // the download already in flight.
        if (pendingUrls.contains(url)) return   // There is already a pending request for this URL. Listeners should have already been added

        pendingUrls.add(url)
        // These callbacks run from onPostExecute on the main thread, so the maps and lists here
        // are only changed there.
        val downloadAsync = DownloadAsync(object : DownloadListener {
            override fun onSuccess(gifByteArray: ByteArray) {
                putInCache(url, gifByteArray) // put it in the cache
                deliverToListeners(url, gifByteArray)   // deliver to all listeners
                // Removed only after delivery, so a request made during delivery joins this result
                // instead of starting a second download.
                pendingUrls.remove(url) // finish the pending request and be able to start a new one for the url
            }

            override fun onFailed() {
                pendingUrls.remove(url) // finish the pending request and be able to start a new one for the url
                deliverToListeners(url, null)   // deliver to all listeners
            }
        })
        downloadAsync.execute(url)
    }

    /**
     * Delivers the download result to all interested listeners
     * @param url The url for which the listeners should be invoked
     * @param bytes The byte array of the gif file or null if the download failed
     */
    private fun deliverToListeners (url: String, bytes: ByteArray?) {
        listenersByUrl[url]?.let { listeners ->
            val toNotify = ArrayList(listeners)
            listeners.clear()
            for (listenerRef in toNotify) {
                val listener = listenerRef.get()
                if (bytes != null) {
                    listener?.onGifLoaded(bytes)
                }
                else {
                    listener?.onGifFailed()
                }
            }
            // Cleared before delivery, so each listener is notified at most once per download and
            // one that asks again from its callback is kept for the next download.
            // Listeners already garbage-collected are skipped.
        }
    }

    /**
     * Write downloaded byte array into cache for faster subsequent loading
     * @param url The id for memory cache
     * @param bytes The byte array that should be cached
     */
    private fun putInCache (url: String, bytes: ByteArray) {
        cache.put(url, bytes)
    }

    /**
     * Adds a new listener for the requested url if it does not exist already
     * @param url The url for which the listener is interested
     * @param listener The listener to add
     */
    private fun addListener (url: String, listener: GifFetchListener) {
        val listeners = if (listenersByUrl.containsKey(url)) listenersByUrl[url]!! else ArrayList()

        var found = false
        for (listenerRef in listeners) {
            // Compares against the referenced object. Cleared references never match and stay in
            // the list until the next delivery clears it.
            if (listener == listenerRef.get()) {
                found = true
            }
        }
        if (!found) { // listener does not exist yet
            listeners.add(WeakReference(listener))
        }

        if (!listenersByUrl.containsKey(url)) {
            listenersByUrl[url] = listeners
        }
    }

    /**
     * Request a gif file for a given url.
     * If the file exists in the cache it is returned immediately.
     * If the file does not exists in the cache a download is started
     * and the listener is stored for the url.
     * Once the download is complete the listener will be called with the byte array.
     *
     * @param url The url of the requested gif file.
     * @param gifFetchListener The listener to notify when the gif file is available
     */
    fun requestGif (url: String, gifFetchListener: GifFetchListener) {
        // If it is in the cache, return it, otherwise download it
        val bytes = cache.get(url)

        if (bytes == null) {
            addListener(url, gifFetchListener)
            startDownload(url)
        }
        else {
            gifFetchListener.onGifLoaded(bytes)
        }
    }

    /**
     * Removes the first matching entry only. addListener never stores the same listener twice for
     * one URL. An unknown URL does nothing.
     */
    fun removeListener (url: String, gifFetchListener: GifFetchListener) {
        val listeners = if (listenersByUrl.containsKey(url)) listenersByUrl[url]!! else ArrayList()
        val listenerCount = listeners.count()

        for (i in 0 until listenerCount) {
            if (gifFetchListener == listeners[i].get()) {
                listeners.removeAt(i)
                return
            }
        }
    }

    /**
     * Custom cache class. The cache measures entries by the size of the byte array in kilobytes
     */
    class MyCache (cacheSize: Int) : LruCache<String, ByteArray>(cacheSize) {
        override fun sizeOf(key: String?, value: ByteArray?): Int {
            // Integer division: 1500 bytes counts as 1, and anything under 1024 bytes counts as 0.
            return value?.size?.div(1024) ?: 0
        }
    }

    /**
     * Simple listener interface for download callback
     */
    interface DownloadListener {
        fun onSuccess(gifByteArray: ByteArray)
        fun onFailed()
    }

    /**
     * Async task for downloading a file from url
     */
    class DownloadAsync (private val listener: DownloadListener) : AsyncTask<String, Void, ByteArray>() {
        override fun doInBackground(vararg params: String?): ByteArray? {
            // A null URL yields an empty array, which is reported as success. An exception, an
            // error status or a missing body yields null, which is reported as failure.
            params[0]?.let {
                val client = OkHttpClient()
                val request = Request.Builder().url(it).build()
                try {
                    val response = FirebasePerfOkHttpClient.execute(client.newCall(request)) // download file synchronously
                    if (!response.isSuccessful) {
                        response.close()
                        return null
                    }
                    return response.body?.bytes()
                } catch (e : Exception) {
                    L.error(e.message)
                    return null
                }
            }
            return ByteArray(0)
        }

        override fun onPostExecute(result: ByteArray?) {
            super.onPostExecute(result)
            if (result != null) {
                listener.onSuccess(result)
            }
            else {
                listener.onFailed()
            }
        }
    }

    /**
     * Interface for gif fetch callback
     */
    interface GifFetchListener {
        fun onGifLoaded(bytes: ByteArray)
        fun onGifFailed()
    }
}
