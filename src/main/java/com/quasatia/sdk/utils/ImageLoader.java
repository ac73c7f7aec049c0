package com.quasatia.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quasatia.sdk.QuasatiaPaths;

public class ImageLoader {

    /** The first frame of the pressage's animation (&lt;animationKey&gt; in its channel's folder), or null. */
    public static Bitmap load(Context context, Pressage pressage) {
        return BitmapFactory.decodeFile(QuasatiaPaths.getChannelCachePath(context, pressage.appId) + "/" + pressage.animationKey);
    }
}
