/*
 * Stores values in two SharedPreferences files: a cache file that clearCache() empties and a
 * permanent file that it leaves alone. Objects are turned into JSON with Gson, and strings are
 * Base64-encoded before storage. Booleans and longs are stored natively. The public get/put
 * methods choose the file. The private helpers handle encoding, defaults and whether a write is
 * synchronous.
 */
package de.galvovio.core.dataprovider.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import de.galvovio.core.util.L;
import de.galvovio.core.util.gson.GsonFactory;

public class DataStorage {

	public interface Callback {
	}

	@NonNull
	private final Context context;
	@NonNull
	private final Gson gson;

	public DataStorage (@NonNull final Context context) {
		this.context = context;
		this.gson = GsonFactory.createGson();
	}

	@NonNull
	private static String base64Encode (@NonNull final String input) {
		// NO_WRAP leaves out line breaks, so each stored value is a single Base64 line that
		// base64Decode reads back with the same flag.
		return new String(Base64.encode(input.getBytes(), Base64.NO_WRAP));
	}

	@NonNull
	private static String base64Decode (@NonNull final String input) {
		return new String(Base64.decode(input, Base64.NO_WRAP));
	}

	@NonNull
	private SharedPreferences cachePreferences () {
		// The files are looked up by name on every call, and cache and permanent are separate
		// files.
		return context.getSharedPreferences("dataStorage_cache", Context.MODE_PRIVATE);
	}

	@NonNull
	private SharedPreferences permanentPreferences () {
		return context.getSharedPreferences("dataStorage_permanent", Context.MODE_PRIVATE);
	}

	@SuppressLint("ApplySharedPref")
	public void clearCache () {
		final SharedPreferences.Editor editor = cachePreferences().edit();
		editor.clear();
		// commit() blocks until the cleared file is written, so the cache is empty when the method
		// returns; the lint suppression covers this deliberate commit().
		editor.commit();
	}

	private void removeKey (@NonNull final String key, final SharedPreferences sharedPrefs) {
		sharedPrefs.edit().remove(key).apply();
	}

	public void remove (@NonNull final String key) {
		// Only the cache file is touched, so a permanent key with the same name survives.
		removeKey(key, cachePreferences());
	}

	@Nullable
	private <T> T getObject (@NonNull final String key, @NonNull final Class<T> type, final SharedPreferences prefs) {
		final String json = getDecodedString(key, prefs);
		// A missing key and unparsable JSON both give null, so callers cannot tell them apart; the
		// parse failure is logged together with the raw JSON.
		if (json == null) {
			return null;
		}
		try {
			return gson.fromJson(json, type);
		}
		catch (final Exception exception) {
			L.error(this, "Could not parse stored object: " + exception.getMessage() + " ## " + json);
			return null;
		}
	}

	@Nullable
	private String getDecodedString (final String key, final SharedPreferences prefs) {
		final String stored = prefs.getString(key, null);
		if (stored == null) {
			return null;
		}
		return base64Decode(stored);
	}

	@Nullable
	private String getStringOrDefault (@NonNull final String key,
									   final String defaultValue,
									   final SharedPreferences prefs) {
		final String stored = prefs.getString(key, defaultValue);
		// A missing key comes back as the default itself and is returned without decoding. For
		// example, with default "x" and no stored key, prefs returns "x" and so does this method.
		if (stored == null || stored.equals(defaultValue)) {
			return defaultValue;
		}
		return base64Decode(stored);
	}

	@Nullable
	public <T> T get (@NonNull final String key, @NonNull final Class<T> type) {
		return getObject(key, type, cachePreferences());
	}

	public boolean getCacheBoolean (final String key, final boolean defaultValue) {
		return cachePreferences().getBoolean(key, defaultValue);
	}

	public long getCacheLong (final String key, final long defaultValue) {
		return cachePreferences().getLong(key, defaultValue);
	}

	public boolean getPermanentBoolean (final String key, final boolean defaultValue) {
		return permanentPreferences().getBoolean(key, defaultValue);
	}

	@Nullable
	public String getPermanentString (final String key, @Nullable final String defaultValue) {
		return getStringOrDefault(key, defaultValue, permanentPreferences());
	}

	public void put (@NonNull final String key, @Nullable final Object object, @NonNull final Class type) {
		putObject(key, object, type, cachePreferences());
	}

	private void putObject (@NonNull final String key,
							@Nullable final Object object,
							@NonNull final Class type,
							final SharedPreferences prefs) {
		final SharedPreferences.Editor editor = prefs.edit();
		// Putting null deletes the key, so a later get() returns null.
		if (object == null) {
			editor.remove(key);
		}
		else {
			try {
				editor.putString(key, base64Encode(gson.toJson(object, type)));
			}
			catch (final Exception e) {
				// When serialization fails, nothing is put, so the editor applies no change and
				// the previous value stays.
				L.error(this, "Failed to store for:" + key + ". Could not encode object " + object + " as json: " + e.getMessage());
			}
		}
		editor.apply();
	}

	@SuppressLint("ApplySharedPref")
	private void putBooleanValue (final String key, final boolean value, final boolean synchronous) {
		// The flag picks both the file and the write mode: true means the permanent file with
		// commit(), false means the cache file with apply(). Cache booleans are therefore always
		// written in the background and permanent ones synchronously.
		final SharedPreferences.Editor editor =
				synchronous ?
						permanentPreferences().edit() :
						cachePreferences().edit();
		editor.putBoolean(key, value);
		if (synchronous) {
			editor.commit();
		}
		else {
			editor.apply();
		}
	}

	public void putCacheBoolean (final String key, final boolean bool) {
		putBooleanValue(key, bool, false);
	}

	private void putLongValue (final String key, final long value, final SharedPreferences preferences) {
		final SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(key, value);
		editor.apply();
	}

	public void putCacheLong (final String key, final long value) {
		putLongValue(key, value, cachePreferences());
	}

	public void putPermanentBoolean (final String key, final boolean bool) {
		putBooleanValue(key, bool, true);
	}

	@SuppressLint("ApplySharedPref")
	private void putStringValue (@NonNull final String key,
								 @Nullable final String value,
								 @NonNull final SharedPreferences preferences,
								 final boolean synchronous ) {
		final SharedPreferences.Editor editor = preferences.edit();
		// A null or empty string removes the key, so getPermanentString then returns the caller's
		// default.
		if (TextUtils.isEmpty(value)) {
			editor.remove(key);
		}
		else {
			editor.putString(key, base64Encode(value));
		}
		// commit() blocks until the value is on disk; apply() returns at once and writes in the
		// background.
		if (synchronous) {
			editor.commit();
		}
		else {
			editor.apply();
		}
	}

	public void putPermanentString (@NonNull final String key, @Nullable final String value, final boolean synchronous) {
		putStringValue(key, value, permanentPreferences(), synchronous);
	}
}
