package com.quasatia.sdk.utils;

import org.json.JSONObject;

/**
 * How a pressage is shown or was shown: its history entry (id, title, type, status, thumbnail) and the
 * parameters its HTML content saved.
 */
public class RenderOptions {
    public String id;
    public String title;
    public Pressage pressage;
    public int type;
    public int status;
    public byte[] thumb;
    public JSONObject params = new JSONObject();
}
