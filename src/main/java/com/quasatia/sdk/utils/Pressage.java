/*
 * Maps JSON to and from the public fields by reflection: fields() lists every non-static declared
 * field, and fromJson and toJson walk that list, converting by each field's Java type. Adding a
 * field thus adds a JSON key of the same name with no other change. Only String, boolean, int,
 * Date, byte[] and String[] fields are read back; a field of another type would still be written
 * by toJson but ignored by fromJson.
 */
package com.quasatia.sdk.utils;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * One overlay message ("pressage") as the server sends it: a JSON object whose keys are the field names below.
 * Byte arrays travel as Base64 strings, dates as milliseconds. It is passed between components as JSON bytes
 * ({@link #toJson()}, {@link #fromBytes}) or serialized whole (the precall file, PressageActivity's extra).
 */
public class Pressage implements Serializable {
    /**
     * Kept explicit so Java serialization does not derive the id from the class shape.
     */
    private static final long serialVersionUID = 1L;

    public String pressageId;
    public String id;
    public String historyId;
    public String appId;
    /**
     * Stays 1 when the JSON lacks notificationId, because fromJson skips absent keys and keeps
     * field initializers.
     */
    public int notificationId = 1;
    public String title;
    public String fallbackTitle;
    public String subtitle;
    public String category;
    /** "#!html", "#!html_link@&lt;url&gt;" or "#!&lt;template&gt;" for an HTML overlay; otherwise an alert window. */
    public String type;
    public String url;
    public String dynamicLink;
    public String bundledUrl;
    public String contentUrl;
    public String remoteUrl;
    public String downloadUrl;
    public String source;
    public String query;
    public String localPath;
    public String transitionFile;
    public String chatHeadId;
    public String imageKey;
    public String[] imageKeys;
    public String bannerKey;
    public String[] bannerKeys;
    public String squareBannerKey;
    public String extendedKey;
    public String notiBgKey;
    public String animationKey;
    public String assetKey;
    public String bannerUrl;
    public String bannerImage;
    public String channelId;
    public String[] channelIds;
    public String syncConfig;
    public String syncToken;
    public String syncVersion;
    public String pendingData;
    public byte[] archive;
    /**
     * Filled with the parse time by fromJson when the JSON has none.
     */
    public Date timestamp;
    public boolean compact;
    public boolean immediate;
    public boolean localFallback;
    public boolean silent;
    public boolean hasSound;
    public boolean noReply;

    public static Pressage fromJson(JSONObject json) {
        Pressage pressage = new Pressage();
        try {
            for (Field field : fields()) {
                String key = field.getName();
                // Missing and JSON-null keys leave the field at its default (null, false, 0 or its
                // initializer), so partial JSON is accepted.
                if (!json.has(key) || json.isNull(key)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(pressage, json.getString(key));
                } else if (type == boolean.class) {
                    // A value org.json cannot convert to the field's type raises JSONException,
                    // which aborts the whole parse.
                    field.setBoolean(pressage, json.getBoolean(key));
                } else if (type == int.class) {
                    field.setInt(pressage, json.getInt(key));
                } else if (type == Date.class) {
                    // Milliseconds since the epoch, so 1500 becomes a Date 1.5 s after it.
                    field.set(pressage, new Date(json.getLong(key)));
                } else if (type == byte[].class) {
                    // NO_WRAP matches the encoding in toJson; invalid Base64 makes Base64.decode
                    // throw IllegalArgumentException, the same type callers get below.
                    field.set(pressage, Base64.decode(json.getString(key), Base64.NO_WRAP));
                } else if (type == String[].class) {
                    // A value that is not an array throws here; elements are then converted to
                    // text one by one.
                    JSONArray array = json.getJSONArray(key);
                    String[] values = new String[array.length()];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = array.optString(i, null);
                    }
                    field.set(pressage, values);
                }
            }
        } catch (JSONException | IllegalAccessException e) {
            // Wrapped unchecked, so callers get one IllegalArgumentException whether a value had
            // the wrong type or reflection was refused.
            throw new IllegalArgumentException("pressage: " + e.getMessage(), e);
        }
        // Runs after the loop, so a timestamp from the JSON wins over the parse time.
        if (pressage.timestamp == null) {
            pressage.timestamp = new Date();
        }
        return pressage;
    }

    public static Pressage fromBytes(byte[] bytes) throws JSONException {
        return fromJson(new JSONObject(new String(bytes, StandardCharsets.UTF_8)));
    }

    /**
     * Round-trips with fromJson: same keys, Base64 NO_WRAP bytes and millisecond dates. Null
     * fields are left out rather than written as JSON null, while booleans and ints, boxed by
     * field.get, are always written: a fresh Pressage yields notificationId 1 and every flag
     * false.
     */
    public byte[] toJson() {
        JSONObject json = new JSONObject();
        try {
            for (Field field : fields()) {
                Object value = field.get(this);
                if (value instanceof Date) {
                    value = ((Date) value).getTime();
                } else if (value instanceof byte[]) {
                    value = Base64.encodeToString((byte[]) value, Base64.NO_WRAP);
                } else if (value instanceof String[]) {
                    JSONArray array = new JSONArray();
                    for (String item : (String[]) value) {
                        // Null items become JSONObject.NULL so the array keeps its length and
                        // positions.
                        array.put(item == null ? JSONObject.NULL : item);
                    }
                    value = array;
                }
                if (value != null) {
                    json.put(field.getName(), value);
                }
            }
        } catch (JSONException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Field.get and set work without setAccessible only because every instance field is public; a
     * non-public field added later would raise IllegalAccessException. serialVersionUID is left
     * out as static, and only fields declared on this class are seen.
     */
    private static java.util.List<Field> fields() {
        java.util.List<Field> result = new java.util.ArrayList<>();
        for (Field field : Pressage.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                result.add(field);
            }
        }
        return result;
    }
}
