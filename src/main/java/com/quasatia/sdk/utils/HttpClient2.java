/*
 * Opens GET connections with fixed 15 s connect and 30 s read timeouts and turns non-2xx answers
 * into exceptions; fetchJson reads the whole body via FileUtils.copy and parses it as UTF-8 JSON.
 */
package com.quasatia.sdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain HTTP GET for the SDK's server calls and downloads.
 */
public class HttpClient2 {

    public static InputStream openStream(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        // getResponseCode sends the request and waits for the status line, bounded by the timeouts
        // above.
        int status = connection.getResponseCode();
        // Any status outside 200 to 299, for example 304 or 404, becomes an IOException naming the
        // status and url after the connection is dropped.
        if (status < 200 || status >= 300) {
            connection.disconnect();
            throw new IOException("HTTP " + status + " for " + url);
        }
        // The caller owns this stream; closing it releases the connection.
        return connection.getInputStream();
    }

    public static JSONObject fetchJson(String url) throws IOException, JSONException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        FileUtils.copy(openStream(url), body);
        return new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
    }
}
