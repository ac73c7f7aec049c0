/*
 * Collects each query parameter of a URL into a map, decoded by Uri.
 */
package com.quasatia.sdk.utils;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class UrlParams {

    /** The decoded query parameters of url. */
    public static Map<String, String> parse(String url) {
        Uri uri = Uri.parse(url);
        Map<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            // A repeated name keeps only its first value: "?a=1&a=2" gives a=1.
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
