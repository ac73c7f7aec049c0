/*
 * Builds Retrofit implementations of the SDK's API interfaces, and each call builds a new OkHttp
 * client from settings in LornevexSdk. Requests pass through logging, failure reporting, header,
 * auth, mock, marker and cache interceptors. Responses are then parsed by a Gson set up with
 * custom adapters for polymorphic models. All clients that point at the same folder share one disk
 * Cache object.
 */
package de.lornevex.sdk.retrofit

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory

import de.lornevex.sdk.LornevexSdk
import de.lornevex.sdk.config.LogLevel
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.matchevents.MatchEvent
import de.lornevex.sdk.model.news.NewsComponent
import de.lornevex.sdk.model.newsstream.NewsStreamItem
import de.lornevex.sdk.model.stream.Stream
import de.lornevex.sdk.retrofit.adapters.ActivityTypeAdapter
import de.lornevex.sdk.retrofit.adapters.DataTypeAdapterFactory
import de.lornevex.sdk.retrofit.adapters.LiveDataCallAdapterFactory
import de.lornevex.sdk.retrofit.adapters.MatchEventTypeAdapter
import de.lornevex.sdk.retrofit.adapters.NewsComponentTypeAdapter
import de.lornevex.sdk.retrofit.adapters.NewsStreamItemTypeAdapter
import de.lornevex.sdk.retrofit.adapters.StreamTypeAdapter
import de.lornevex.sdk.retrofit.interceptors.AuthInterceptor
import de.lornevex.sdk.retrofit.interceptors.CacheInterceptor
import de.lornevex.sdk.retrofit.interceptors.ForceCacheInterceptor
import de.lornevex.sdk.retrofit.interceptors.HeaderInterceptor
import de.lornevex.sdk.retrofit.interceptors.MockInterceptor
import de.lornevex.sdk.retrofit.interceptors.PathParamInterceptor

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Builds the Retrofit instances behind the SDK's API interfaces.
 */
object LornevexService {

    // 10 * 1024 * 1024 = 10,485,760 bytes of disk cache, shared by every instance on the same folder.
    private var sharedCache: Cache? = null

    @Synchronized
    private fun cacheFor(directory: File): Cache =
        sharedCache?.takeIf { it.directory == directory }
            ?: Cache(directory, (10 * 1024 * 1024).toLong()).also { sharedCache = it }

    /**
     * Every call builds a new OkHttpClient and ConnectionPool; the Cache is shared. Values read from
     * LornevexSdk here are fixed for the lifetime of the returned instance.
     */
    private fun createRetrofit(isRawStringResponse: Boolean): Retrofit {
        val config = LornevexSdk
        val myCache = cacheFor(config.sdkConfig.cacheDirectory)
        val interceptor = HttpLoggingInterceptor()
        // The when is exhaustive over LogLevel, so adding a level without a branch here fails to
        // compile.
        interceptor.level = when (config.logLevel) {
            LogLevel.NONE -> HttpLoggingInterceptor.Level.NONE
            LogLevel.BASIC -> HttpLoggingInterceptor.Level.BASIC
            LogLevel.HEADERS -> HttpLoggingInterceptor.Level.HEADERS
            LogLevel.BODY -> HttpLoggingInterceptor.Level.BODY
        }
        // The language tag is read once here, so a later locale change affects only instances
        // created afterwards.
        val languageTag = config.getLanguageTag()

        // Application interceptors run in the order they are added. Logging therefore sees the
        // request before later interceptors change it. CacheInterceptor is a network interceptor,
        // so it runs after the cache and only on network calls, while ForceCacheInterceptor runs
        // earlier despite being added later. Connect and read timeouts are 30 seconds, and up to 5
        // idle connections are kept for 5 minutes.
        val client = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .addInterceptor(InvocationInterceptor("LornevexService"))
            .addInterceptor(HeaderInterceptor)
            .addInterceptor(AuthInterceptor)
            .addInterceptor(MockInterceptor())
            .addInterceptor(PathParamInterceptor("clubId", config.endpointConfig.clubId.toString()))
            .addInterceptor(PathParamInterceptor("locale", languageTag))
            .addNetworkInterceptor(CacheInterceptor)
            .addInterceptor(ForceCacheInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(5, 5, TimeUnit.MINUTES))
            .cache(myCache)
            .build()

        // Retrofit rejects a base URL whose path does not end in "/".
        val builder = Retrofit
            .Builder()
            .baseUrl(config.endpointConfig.baseUrl)
        // Raw mode yields String bodies for String return types; every other type, in either mode,
        // is parsed as JSON with the adapters from createGson.
        if (isRawStringResponse) {
            builder.addConverterFactory(ScalarsConverterFactory.create())
        }
        // Gson accepts every type, so it must come after the scalars converter. Otherwise String
        // bodies would be parsed as JSON.
        builder.addConverterFactory(GsonConverterFactory.create(createGson()))
        // NetworkResponse return types use the first factory and LiveData return types use the
        // second. Plain suspend results, as in getLaunchInfo, fall through to Retrofit's built-in
        // handling.
        return builder
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .client(client)
            .build()
    }

    /**
     * A fresh Gson is built for each Retrofit. Its adapters decode MatchEvent, Activity, Stream,
     * NewsComponent and NewsStreamItem, and the factory handles further types.
     */
    private fun createGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapterFactory(DataTypeAdapterFactory())
            .registerTypeAdapter(MatchEvent::class.java, MatchEventTypeAdapter())
            .registerTypeAdapter(Activity::class.java, ActivityTypeAdapter())
            .registerTypeAdapter(Stream::class.java, StreamTypeAdapter())
            .registerTypeAdapter(NewsComponent::class.java, NewsComponentTypeAdapter())
            .registerTypeAdapter(NewsStreamItem::class.java, NewsStreamItemTypeAdapter())
            .create()
    }

    /**
     * This never uses raw string mode.
     */
    fun create(): LornevexApi {
        return createRetrofit(false).create(LornevexApi::class.java)
    }

    /**
     * Each call builds a new client and Retrofit, so callers should keep the result rather than
     * call this per request.
     */
    fun getFlowApi(isRawStringResponse: Boolean = false): LornevexApiFlow {
        return createRetrofit(isRawStringResponse).create(LornevexApiFlow::class.java)
    }

    /**
     * This builds its own client like getFlowApi and shares only the disk Cache with it.
     */
    fun getLiveDataApi(isRawStringResponse: Boolean = false): LornevexApiLiveData {
        return createRetrofit(isRawStringResponse).create(LornevexApiLiveData::class.java)
    }
}
