/*
 * A Glide bitmap transformation that shrinks images taller than a set height down to that height
 * while keeping their aspect ratio. Shorter images are returned untouched. Its disk cache key,
 * equals and hashCode depend only on that height.
 */
package de.galvovio.core.util;

import android.graphics.Bitmap;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Wraps {@link TransformationUtils#b(BitmapPool, Bitmap, int, int)}
 */
public class ScaleDownTransform extends BitmapTransformation {
	private static final byte[] ID_BYTES = "BigBitmapTransformation".getBytes(Key.CHARSET);
	private static final Paint SCALE_PAINT = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
	private int maxHeight;

	public ScaleDownTransform(int maxAllowedHeight) {
		this.maxHeight = maxAllowedHeight;
	}

	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
		messageDigest.update(ID_BYTES);
		// The height is appended as four big-endian bytes, so different limits get different disk
		// cache entries.
		messageDigest.update(ByteBuffer.allocate(4).putInt(maxHeight).array());
	}

	@Override
	protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
		// The requested output size is ignored and only the height limit decides. For example,
		// 2000x4000 with a limit of 1000 scales to 500x1000 through integer division.
		if(toTransform.getHeight() <= this.maxHeight) {
			return toTransform;
		}

		return TransformationUtils.fitCenter(pool, toTransform, toTransform.getWidth() * maxHeight / toTransform.getHeight(), maxHeight);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof ScaleDownTransform && ((ScaleDownTransform) o).maxHeight == maxHeight;
	}

	@Override
	public int hashCode()
	{
		return 86416152 * 31 + maxHeight;
	}
}
