/*
 * Saves and reads per-pressage files under the SDK base directory: history entries as JSON with
 * optional thumbnail bytes in "history", and parameter JSON per key in "params". Every path goes
 * through file(), which creates the folder and keeps only the last component of the given name.
 * I/O failures while writing are logged rather than thrown, and load turns a missing or unreadable
 * file into an empty object.
 */
package com.quasatia.sdk.utils;

import android.content.Context;

import com.quasatia.sdk.QuasatiaPaths;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The pressage history and saved content parameters, as files under quasatia/history and quasatia/params.
 */
public class AssetLoader {

    private static final AssetLoader instance = new AssetLoader();

    public static AssetLoader getInstance() {
        return instance;
    }

    /**
     * new File(name).getName() keeps only the last path segment, so a key "a/b" is stored as "b"
     * directly in the folder. The mkdirs result is ignored; a failure shows up later as an
     * IOException on open.
     */
    private static File file(Context context, String dir, String name) {
        File folder = new File(QuasatiaPaths.getBaseDirPath(context), dir);
        folder.mkdirs();
        return new File(folder, new File(name).getName());
    }

    /**
     * copy closes both streams, and FileOutputStream truncates an existing file, so each write
     * replaces the previous content.
     */
    private static void write(File file, byte[] bytes) {
        try {
            FileUtils.copy(new java.io.ByteArrayInputStream(bytes), new FileOutputStream(file));
        } catch (IOException e) {
            DebugLog.logError("assets", e);
        }
    }

    /** The parameters saved for key, or an empty object. */
    public JSONObject load(Context context, String key) {
        // A null key gets an empty object instead of a lookup of "null.json".
        if (key == null) {
            return new JSONObject();
        }
        File file = file(context, "params", key + ".json");
        try {
            // A missing file raises FileNotFoundException, which is caught below together with
            // malformed JSON, so both read as an empty object.
            return new JSONObject(new String(FileUtils.readBytes(new FileInputStream(file)), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return new JSONObject();
        }
    }

    public void storeParams(Context context, String key, String params) {
        write(file(context, "params", key + ".json"), params.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * store and storeRender write the same entry; only the label differs, taken from a category or
     * a title.
     */
    public void store(Context context, RenderOptions options, String category) {
        storeEntry(context, options, category);
    }

    public void storeRender(Context context, RenderOptions options, String title) {
        storeEntry(context, options, title);
    }

    public void storeThumb(Context context, String id, byte[] thumb) {
        if (id != null && thumb != null) {
            write(file(context, "history", id + ".thumb"), thumb);
        }
    }

    private void storeEntry(Context context, RenderOptions options, String label) {
        try {
            // The pressage is embedded as a nested object by parsing its own toJson bytes, and
            // null values such as an unset title are dropped by put.
            JSONObject entry = new JSONObject()
                    .put("id", options.id).put("title", options.title).put("label", label)
                    .put("type", options.type).put("status", options.status).put("params", options.params)
                    .put("pressage", new JSONObject(new String(options.pressage.toJson(), StandardCharsets.UTF_8)));
            // Named by pressageId when there is one, else by the options id ("null" if both are
            // null), so a later entry for the same pressage overwrites the earlier file.
            String name = options.pressage.pressageId != null ? options.pressage.pressageId : String.valueOf(options.id);
            write(file(context, "history", name + ".json"), entry.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            DebugLog.logError("history", e);
        }
    }
}
