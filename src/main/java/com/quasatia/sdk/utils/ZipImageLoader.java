/*
 * Opens the pressage's zip in its channel cache and decodes entries in order until one is an
 * image.
 */
package com.quasatia.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quasatia.sdk.QuasatiaPaths;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipInputStream;

public class ZipImageLoader {

    /** The first image in the pressage's zipped image (fallbacks/&lt;imageKey&gt; of its channel), or null. */
    public static Bitmap load(Context context, Pressage pressage) throws IOException {
        String path = QuasatiaPaths.getChannelCachePath(context, pressage.appId) + "/fallbacks/" + pressage.imageKey;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(path))) {
            // decodeStream reads only the current entry; entries that are not images decode to
            // null and the loop moves on, so a zip holding a text file then a PNG returns the PNG.
            while (in.getNextEntry() != null) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    return bitmap;
                }
            }
        }
        // Reached when no entry decodes, including an empty archive.
        return null;
    }
}
