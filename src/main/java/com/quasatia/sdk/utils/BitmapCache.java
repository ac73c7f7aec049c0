/*
 * Stateless JPEG encoding, byte decoding and guarded recycling of bitmaps behind a shared
 * instance; it keeps no bitmaps itself.
 */
package com.quasatia.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapCache {

    private static final BitmapCache instance = new BitmapCache();

    public static BitmapCache getInstance() {
        return instance;
    }

    /** JPEG bytes of bitmap. */
    public byte[] compress(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    public Bitmap decode(byte[] bytes) {
        // Returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public void recycle(Bitmap bitmap) {
        // Null and already-recycled bitmaps are skipped, so calling this twice on one bitmap is
        // harmless.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
