/*
 * Static helpers for clamping, null-tolerant array access and comparison, URL extraction, array
 * filtering, age calculation and a date-time format. Some of them keep static state. The compiled
 * URL pattern and the date format are created on first use and reused afterwards. filter collects
 * matches in a shared buffer, which it clears.
 */
package de.galvovio.core.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.text.EbSimpleDateFormat;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.Years;

public class Util {
	private static Pattern urlPattern;
	private static SimpleDateFormat dateFormat;
	private static CopyOnWriteArrayList filterBuffer = new CopyOnWriteArrayList();

	private Util()
	{
		;
	}

	/**
	 * A value below min returns min even when min is greater than max; clampFloat(12, 0, 10) gives
	 * 10.
	 */
	public static float clampFloat(float value, float min, float max)
	{
		if(value < min) {
			return min;
		} else {
			return value > max? max : value;
		}
	}

	public static int clampInt(int value, int min, int max)
	{
		if(value < min) {
			return min;
		} else {
			return value > max? max : value;
		}
	}

	public static <T> int lengthOrZero(@Nullable T[] arr)
	{
		return arr == null? 0 : arr.length;
	}

	/**
	 * Compares int values rather than references, so two distinct Integer objects holding 1000 are
	 * equal. Two nulls are equal, and a null never equals a non-null.
	 */
	public static boolean areIntegersEqual(Integer a, Integer b)
	{
		boolean aIsNull = a == null;
		boolean bIsNull = b == null;
		return aIsNull && bIsNull ? true : (aIsNull != bIsNull ? false : a.intValue() == b.intValue());
	}

	@Nullable
	public static String extractUrl(@Nullable String stringText)
	{
		// The pattern is compiled on the first non-empty input and reused after that.
		if (TextUtils.isEmpty(stringText)){
			return null;
		}
		if (Util.urlPattern == null) {
			Util.urlPattern = Pattern.compile("((http|https):\\/\\/)?([\\w_-]+(?:(?:\\.[\\w_-]+)+))([\\w.,@?^=%&:/~+#-]*[\\w@?^=%&/~+#-])?");
		}
		Matcher matcher = Util.urlPattern.matcher(stringText);
		if (matcher.find()) {
			String url = matcher.group();
			if (!url.startsWith("https://") && !url.startsWith("http://")) {
				return "https://" + url;
			} else {
				return url;
			}
		}
		return null;
	}

	@Nullable
	public static <T> T[] filter(@NonNull T[] items, Util.IFilter<T> filter)
	{
		Util.filterBuffer.clear();
		Util.filterBuffer = new CopyOnWriteArrayList();
		Object[] iter = items;
		int arr = items.length;

		for(int i = 0; i < arr; ++i) {
			T o = (T) iter[i];
			if(filter.accept(o)) {
				Util.filterBuffer.add(o);
			}
		}

		Object[] result = null;
		if(!Util.filterBuffer.isEmpty()) {
			// Arrays.copyOf on the items array makes an array with the same runtime component
			// type, which toArray fills, so the cast to T[] holds. When nothing passes the filter,
			// the result is null rather than an empty array.
			result = (Object[])Util.filterBuffer.toArray((Object[])Arrays.copyOf(items, Util.filterBuffer.size()));
		}

		Util.filterBuffer.clear();
		return (T[])result;
	}

	@Nullable
	public static <T> T findFirst(@Nullable T[] items, Util.IFilter<T> filter)
	{
		if(items == null) {
			return null;
		}
		Object[] iter = items;
		int arr = items.length;
		for(int i = 0; i < arr; ++i) {
			T o = (T) iter[i];
			if(filter.accept(o)) {
				return o;
			}
		}

		return null;
	}

	public static Integer getAgeInYears(DateTime dateTime) {
		// Counts the whole years elapsed up to now, and returns null for a null date.
		return dateTime == null ? null : Years.yearsBetween(dateTime, DateTime.now()).getYears();
	}

	public static SimpleDateFormat getDateTimeFormat(Context context)
	{
		// Built once with the first context's 12/24-hour setting and locale. Later calls return
		// that same instance and ignore their own context.
		if(dateFormat == null) {
			String timeFormat;
			if(DateFormat.is24HourFormat(context)) {
				timeFormat = "H:mm";
			} else {
				timeFormat = "h:mm a";
			}

			dateFormat = new EbSimpleDateFormat(context, "d MMM " + timeFormat, LocaleUtils.Companion.getInstance().getLocale());
		}

		return dateFormat;
	}

	@Nullable
	public static <T> T getOrNull(@Nullable T[] arr, int index)
	{
		return arr != null && index >= 0 && index < arr.length? arr[index] : null;
	}

	@Nullable
	public static <T> T getLast(@Nullable T[] arr) {
		return arr != null && (arr.length >= 1)? arr[arr.length - 1] : null;
	}

	@NonNull
	public static String orEmpty(@Nullable String str)
	{
		return str == null? "" : str;
	}

	public static Integer toSafeInt(@Nullable Double value)
	{
		// intValue truncates toward zero, so 2.9 gives 2 and -2.9 gives -2, and values beyond the
		// int range stop at its limits. Null, NaN and infinity give 0.
		return value == null || value.isNaN() || value.isInfinite() ? Integer.valueOf(0) : Integer.valueOf(value.intValue());
	}

	public interface IFilter<T> {
		boolean accept(T item);
	}
}
