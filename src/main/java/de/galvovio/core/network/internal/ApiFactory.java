/*
 * Builds Retrofit services whose OkHttp client rewrites every outgoing request. It adds a locale
 * query parameter and, when set, auth_token, plus JSON, user-agent and push-backend headers. It
 * then either answers from a bundled mock asset or sends the request on. createService chains
 * createRetrofit and createOkHttpClient, and each request calls buildUserAgent and, when mocking,
 * readMockResponse. The network configuration decides mocking and logging; the club configuration
 * supplies the token, while the base URL and club id come from the EbApplication singleton.
 */
package de.galvovio.core.network.internal;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import de.galvovio.core.EbApplication;
import de.galvovio.core.IClubConfiguration;
import de.galvovio.core.network.INetworkConfiguration;
import de.galvovio.core.util.L;
import de.galvovio.core.util.gson.GsonFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the basic retrofit instance (pre configured)
 */
public class ApiFactory {

    /**
     * No instances; every member is static.
     */
    private ApiFactory() {}

    private static OkHttpClient createOkHttpClient(final INetworkConfiguration configuration, final IClubConfiguration clubConfiguration) {
        final Locale locale = configuration.getLocale();
        // Language and country joined by a hyphen, e.g. German in Germany gives de-DE and a locale
        // without a country gives de-. It is computed once per client, so later locale changes do
        // not reach an existing client.
        final String address = locale.getLanguage() + "-" + locale.getCountry();

        // 2 MiB response cache in the application cache directory; reads time out after 10 s,
        // connects after 5 s.
        final OkHttpClient.Builder httpClientBuilder = new OkHttpClient().newBuilder()
                .cache(new Cache(EbApplication.getInstance().getCacheDir(), 2 * 1024 * 1024))
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    final Request request = chain.request();
                    final HttpUrl url = request.url();
                    final HttpUrl httpUrl;
                    // The auth token goes out as auth_token only when it is non-empty; locale is
                    // always added.
                    if (!TextUtils.isEmpty(clubConfiguration.getAuthToken())) {
                        httpUrl = url.newBuilder()
                                .addQueryParameter("auth_token", clubConfiguration.getAuthToken())
                                .addQueryParameter("locale", address)
                                .build();
                    } else {
                        httpUrl = url.newBuilder()
                                .addQueryParameter("locale", address)
                                .build();
                    }
                    // Built afresh for every request, including a package manager lookup.
                    final String userAgent = buildUserAgent();
                    Request authorized = request.newBuilder()
                            .url(httpUrl)
                            .addHeader("Accept", "application/json; charset=utf-8")
                            .addHeader("Content-Type", "application/json; charset=utf-8")
                            .addHeader("User-Agent", userAgent)
                            .addHeader("Push-Backend", "FCM")
                            .build();

                    // With mocking on, an existing asset answers the call and the network is never
                    // contacted; if reading the asset fails, the error is logged and the request
                    // falls through to chain.proceed below.
                    if (configuration.isMockEnabled()) {
                        // Taken from the incoming request's path, which has no query part, so
                        // calls that differ only in query parameters share one mock file.
                        String path = chain.request().url().url().getPath();
                        String response;
                        try {
                            response = readMockResponse(path);
                            // Status is always 200, the body text is also used as the status
                            // message, and the attached request is the unmodified one.
                            return new Response.Builder()
                                    .code(200)
                                    .message(response)
                                    .request(chain.request())
                                    .protocol(Protocol.HTTP_2)
                                    .body(ResponseBody.create(MediaType.get("application/json"), response.getBytes()))
                                    .addHeader("content-type", "application/json")
                                    .build();
                        } catch (final IOException e) {
                            L.logException("Error while reading mock response from assets: ", e);
                        }
                    }

                    // Sends the rewritten request on; with logging enabled, the logging
                    // interceptor comes next and sees the added parameters and headers.
                    return chain.proceed(authorized);
                });

        // Added after the rewriting interceptor, so it logs the final request and response lines;
        // it never runs for mocked calls because those do not proceed down the chain.
        if (configuration.isLoggingEnabled()) {
            final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            httpClientBuilder.interceptors().add(interceptor);
        }

        return httpClientBuilder.build();
    }

    private static Retrofit createRetrofit(@NonNull final INetworkConfiguration configuration, @NonNull final IClubConfiguration clubConfiguration) {
        final Gson gson = GsonFactory.createGson();

        // The base URL comes from the application's club configuration, not from the
        // clubConfiguration argument. Retrofit tries converter factories in the order they are
        // added, so Gson comes before scalars.
        return new Retrofit.Builder()
                .baseUrl(EbApplication.getInstance().getClubConfiguration().getBaseBackendUrl())
                .client(createOkHttpClient(configuration, clubConfiguration))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
    }

    /**
     * Each call builds a new Retrofit instance and OkHttp client, so a caller that wants to reuse
     * one client must keep the returned service.
     */
    public static <S> S createService(@NonNull final INetworkConfiguration configuration, @NonNull final IClubConfiguration clubConfiguration, final Class<S> serviceClass) {
        return createRetrofit(configuration, clubConfiguration).create(serviceClass);
    }

    @NonNull
    private static String buildUserAgent() {
        // Stays 0 when the package manager or package info is unavailable or the lookup throws
        // NameNotFoundException.
        int versionNumber = 0;
        try {
            PackageInfo packageInfo = null;
            if (EbApplication.getInstance().getPackageManager() != null) {
                packageInfo = EbApplication.getInstance()
                        .getPackageManager()
                        .getPackageInfo(EbApplication.getInstance().getPackageName(), 0);
            }
            if (packageInfo != null) {
                versionNumber = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            L.logError("getCustomUserAgentHeaderString() error message: "
                    + e.getLocalizedMessage());
        }

        String versionInfo = " v" + versionNumber + ";";
        String clubIdInfo = " clubId-" + EbApplication.getInstance().getClubId() + ";";

        String userAgent;
        // When the http.agent system property is present, it is appended right after the club id,
        // e.g. version 42 and club 7 give " v42; clubId-7;" followed directly by that agent.
        String defaultAgent = System.getProperty("http.agent");
        if (defaultAgent != null) {
            userAgent = versionInfo + clubIdInfo + defaultAgent;
        } else {
            // Without a system agent, the string is built from device data, e.g. infos: v42;
            // clubId-7; OS API Level: 30 Model (and Product): M (P).
            userAgent = "infos:" + versionInfo + clubIdInfo;
            userAgent += " OS API Level: " + Build.VERSION.SDK_INT;
            userAgent += " Model (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ")";
        }

        return userAgent;
    }

    @NonNull
    private static String readMockResponse(@NonNull String path) throws IOException {
        // Maps the URL path to an asset name by turning each slash into an underscore, e.g.
        // /api/clubs/7/news.json becomes mock_data/_api_clubs_7_news.json; a missing asset makes
        // open throw IOException.
        String fileName = "mock_data/" + path.replace("/", "_");
        StringBuilder returnString = new StringBuilder();
        InputStream fIn;
        BufferedReader input;

        fIn = EbApplication.getInstance().getAssets()
                .open(fileName);
        input = new BufferedReader(new InputStreamReader(fIn));
        // Closing the reader in finally also closes the asset stream, even when reading fails.
        try {
            String line;
            // readLine drops line breaks and none are re-added, so the lines are concatenated
            // directly.
            while ((line = input.readLine()) != null) {
                returnString.append(line);
            }
        } finally {
            input.close();
        }

        return returnString.toString();
    }
}
