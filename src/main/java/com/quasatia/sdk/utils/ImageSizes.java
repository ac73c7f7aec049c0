package com.quasatia.sdk.utils;

import android.graphics.BitmapFactory;
import android.graphics.Point;

import java.io.InputStream;

public class ImageSizes {

    /** The width and height of the image in stream, or null when it is not one. */
    public static Point getImageSize(InputStream stream) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);
        return options.outWidth > 0 ? new Point(options.outWidth, options.outHeight) : null;
    }
}
