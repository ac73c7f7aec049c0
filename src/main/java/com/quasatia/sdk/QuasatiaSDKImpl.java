/*
 * Registers the app with a push server, keeps each subscribed group in step with the app version
 * and push token, and routes incoming push payloads. Each network call runs on its own new thread
 * and posts its outcome to the main looper, where callbacks fire. Shared state lives in
 * PreferenceStore (generated id, main group, stored version, welcome flag, server URL) and in
 * per-group AppRegistry entries, which initialize walks to resync every group. A first
 * registration subscribes without contacting the server, then re-enters initialize once the push
 * token is ready so the normal update path runs. Push payloads are matched by key in a fixed order
 * and handed to QuasatiaService, with PressageManager as the fallback when the service cannot be
 * started.
 */
package com.quasatia.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.quasatia.sdk.service.QuasatiaService;
import com.quasatia.sdk.utils.AppInfo;
import com.quasatia.sdk.utils.AppRegistry;
import com.quasatia.sdk.utils.ComponentSync;
import com.quasatia.sdk.utils.DebugLog;
import com.quasatia.sdk.utils.EventLogger;
import com.quasatia.sdk.utils.HttpClient2;
import com.quasatia.sdk.utils.PreferenceStore;
import com.quasatia.sdk.utils.PressageManager;
import com.quasatia.sdk.utils.PushTokenManager;
import com.quasatia.sdk.utils.SessionManager;
import com.quasatia.sdk.utils.Strings;
import com.quasatia.sdk.utils.callback.Callback;
import com.quasatia.sdk.utils.callback.Result;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Main implementation of {@link QuasatiaSDK}.
 */
public class QuasatiaSDKImpl implements QuasatiaSDK {

    private String userId = null;

    /**
     * Any Throwable is swallowed, so a failed cancel cannot crash the main-thread post that runs
     * it; this is the fallback when the remove service cannot be started.
     */
    private static void removePushMessages(Context context) {
        try {
            PressageManager.getInstance().cancelNotification(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Fallback when starting QuasatiaService for a pressageData push throws: the same intent goes
     * straight to PressageManager on the main thread, and a second failure is only printed.
     */
    private static void startServiceSafely(Context context, Intent intent) {
        try {
            PressageManager.getInstance().handleIntent(context, intent, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void notifyError(Callback callback, Exception e) {
        callback.onResult(new Result(Result.ERROR, e));
    }

    private static void notifyRegistrationError(Callback callback, Exception e) {
        callback.onResult(new Result(Result.ERROR, e, "Registration error! Try it later!"));
    }

    /**
     * Runs on the main thread after the reg request. An "error" key wins even if "result" is also
     * present; otherwise the generated id is stored as self_number and the server's "result"
     * string as token and returned in the success result, with a missing "result" giving ""
     * through optString.
     */
    private static void handleRegistrationResponse(JSONObject json, Callback callback,
                                                   Context context, String generatedId) {
        Result result;
        if (json.has("error")) {
            result = new Result(Result.ERROR, null, json.optString("error"));
        } else {
            PreferenceStore.getInstance().putString(context, "self_number", generatedId);
            PreferenceStore.getInstance().putString(context, "token", json.optString("result"));
            result = new Result(Result.SUCCESS, json.optString("result"));
        }
        callback.onResult(result);
    }

    /**
     * Wraps the caller's callback during first registration: generated_user_id is stored only on
     * SUCCESS, so after an ERROR or FAILURE it stays null and the next registerUser call makes a
     * new UUID and tries again.
     */
    private static void onRegistrationResult(Context context, String generatedId,
                                             Callback callback, Result result) {
        if (result.code == Result.SUCCESS) {
            PreferenceStore.getInstance().putString(context, "generated_user_id", generatedId);
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * FAILURE marks an exception thrown inside sendUpdateSync, while a server rejection is
     * reported as ERROR.
     */
    private static void notifyFailure(Callback callback, Exception e) {
        callback.onResult(new Result(Result.FAILURE, e));
    }

    /**
     * Second attempt for a pressageDownloadUrl push; its failure is logged under a different event
     * name from the first attempt, so the two failures can be told apart.
     */
    private static void startDownloadServiceSafely(Context context, Intent outIntent, Map<String, String> params) {
        try {
            PressageManager.getInstance().handleIntent(context, outIntent, true);
        } catch (Throwable e1) {
            e1.printStackTrace();
            EventLogger.logUrlError(context, "error_pressageDownloadUrl2", params.get("pressageDownloadUrl"), e1, true);
        }
    }

    private static void invokeCallback(Callback callback, Result result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * Returns the cached user id when one is set, otherwise the stored pressage_type setting.
     */
    public String resolveType(Context context) {
        String id = getCachedUserId();
        if (id != null) {
            return id;
        }
        return getPressageType(context);
    }

    /**
     * Starts one background update per registry entry, so the callback fires once per entry, each
     * time on the main thread, and never when the registry is empty. The entry's own force flag is
     * passed on, so an entry saved with force true is resynced without a server request.
     */
    @Override
    public void initialize(Context ctx, Callback callback) {
        for (AppRegistry.AppEntry app : (List<AppRegistry.AppEntry>) AppRegistry.getInstance().getEntries(ctx)) {
            updateInBackground(ctx, app.groupId, app.userId, app.userSecret, app.force, result -> invokeCallbackIfPresent(callback, result));
        }
    }

    private static void invokeCallbackIfPresent(Callback callback, Result result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * Null becomes "" so the URL gets an empty parameter rather than the text "null". UTF-8
     * support is required of every Java platform, so the catch only returns the raw value.
     */
    private String encodeUrlParam(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
            return value;
        }
    }

    /**
     * Runs on a worker thread and posts exactly one outcome to mainHandler per call, so the
     * callback always runs on the main thread. The server is contacted only when the stored app
     * version or this entry's stored push id differs from the current one.
     */
    private void sendUpdateSync(Context ctx, String channelId, String usId, Callback callback,
                                boolean force, String userId, String userSecret, Handler mainHandler) {
        try {
            String currentVersion = PreferenceStore.getInstance().getString(ctx, "version", "");
            String currentPushId = AppRegistry.getInstance().getEntry(ctx, channelId).pushId;
            // Versions are compared as strings: a stored "12" against versionCode 13, which
            // becomes "13", differs, so the update runs. After success "13" is stored, and a later
            // call with the same push id skips the request.
            String version = Integer.toString(AppInfo.getVersionCode(ctx));
            String pushId = PushTokenManager.getPushId(ctx);
            Log.d("quasatia", "USERID: " + usId);
            Log.d("quasatia", "PUSHID: " + pushId);
            // An empty push id ends the update early. This callback is posted through mainHandler
            // like the other results.
            if ("".equals(pushId)) {
                mainHandler.post(() -> callback.onResult(new Result(Result.NO_PUSH_ID)));
                return;
            }

            // Only update when the app version or the push id has changed
            if (!currentVersion.equals(version) || !currentPushId.equals(pushId)) {
                // With force set no request is sent; result stays an empty object and the force
                // term in the next test accepts it.
                JSONObject result = new JSONObject();
                if (!force) {
                    Map<String, String> params = new HashMap<>();
                    params.put("groupId", channelId);
                    params.put("userId", encodeUrlParam(userId));
                    params.put("userSecret", encodeUrlParam(userSecret));
                    params.put("version", version);
                    params.put("pushId", pushId);
                    String url = Strings.format(serverUrl(ctx) + "sfactor-ws/um?action=sdk_update&gid=#{groupId}&uid=#{userId}&usecret=#{userSecret}&version=#{version}&push_id=#{pushId}&platform=android&data=#{data}", params);
                    result = HttpClient2.fetchJson(url);
                }
                // On acceptance the new version is stored, the group is subscribed and the
                // registry entry is rewritten with the current push id, so the next run with
                // unchanged values finds nothing to do.
                if ("ok".equals(result.optString("result")) || force) {
                    PreferenceStore.getInstance().putString(ctx, "version", version);
                    PushTokenManager.subscribe(channelId);
                    Log.d("quasatia", "SUBSCRIBE: " + channelId);
                    AppRegistry.getInstance().save(ctx, channelId, userId, userSecret, pushId, null, force);
                } else {
                    // A reply with neither "ok" nor "error" still yields ERROR, with an empty
                    // message from optString.
                    final String error = result.optString("error");
                    mainHandler.post(() -> callback.onResult(new Result(Result.ERROR, null, error)));
                    return;
                }
            }
            // Success is posted whenever no exception was thrown and the update was not rejected,
            // including when nothing changed.
            mainHandler.post(() -> notifySubscribed(callback));
        } catch (Exception e) {
            // Exceptions include any thrown by the preference, registry or HTTP calls above; all
            // are reported as FAILURE instead of escaping the thread.
            DebugLog.error(e);
            mainHandler.post(() -> notifyFailure(callback, e));
        }
    }

    /**
     * Trimming happens on the caller's thread before the worker starts, so a null id or secret
     * throws here and is not reported through the callback. The untrimmed id goes along only for
     * logging.
     */
    private void updateInBackground(Context ctx, String channelId, String usId, String usSecret,
                                    boolean force, Callback callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        String userId = usId.trim();
        String userSecret = usSecret.trim();
        new Thread(() -> sendUpdateSync(ctx, channelId, usId, callback, force, userId, userSecret, mainHandler)).start();
    }

    /**
     * The flag is written as soon as the thread starts, without waiting for the request, so
     * registerUser will not send the welcome again even if this request fails.
     */
    private static void sendWelcome(String groupId, Context ctx, String pushId) {
        new Thread(() -> sendWelcomeRequest(ctx, groupId, pushId)).start();
        PreferenceStore.getInstance().putString(ctx, "welcome_sent", "true");
    }

    /**
     * Welcome-only variant of sdk_update that sends just the group and push id, with no user
     * credentials; the reply is only logged and exceptions are only printed.
     */
    private static void sendWelcomeRequest(Context ctx, String groupId, String pushId) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("groupId", groupId);
            params.put("pushId", pushId);
            String url = Strings.format(serverUrl(ctx) + "sfactor-ws/um?action=sdk_update&gid=#{groupId}&push_id=#{pushId}&platform=android&welcomeOnly=true", params);
            JSONObject result = HttpClient2.fetchJson(url);
            Log.i("welcome_res", result.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void register(Context context, String groupId, Callback callback) {
        registerUser(context, groupId, false, callback);
    }

    @Override
    public boolean handleMessage(Context context, RemoteMessage message) {
        if (message == null) {
            return false;
        }
        return handlePushData(context, message.getData());
    }

    /**
     * Keys are tested in a fixed priority and the first one present decides. For example, a
     * payload with both pressageData and pressageId only starts the service with pressageData. The
     * method returns true for any recognised key, even though the work happens later or in the
     * service, and false for null or unrecognised data.
     */
    public boolean handlePushData(Context ctx, Map<String, String> data) {
        if (data == null) {
            return false;
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // A test push is only logged; nothing is shown or started.
        if (data.containsKey("pressageTest")) {
            EventLogger.logEvent(ctx, "push_received", data.get("pressageTest"), true);
            return true;
        } else if (data.containsKey("quasatia_call_url")) {
            // downloadGif runs on the main thread through the post; a missing sender key yields
            // null.
            mainHandler.post(() -> handleCallPush(ctx, data));
            return true;
        } else if (data.containsKey("pressageRemove")) {
            Intent intent = new Intent(ctx, QuasatiaService.class);
            intent.setAction("com.quasatia.sdk.service.ACTION_REMOVE");
            // startService can throw, for example when the platform refuses to start a service
            // from the background. The fallback then runs the same work in-process on the main
            // thread.
            try {
                ctx.startService(intent);
            } catch (Throwable e) {
                e.printStackTrace();
                mainHandler.post(() -> removePushMessages(ctx));
            }
            return true;
        } else if (data.containsKey("pressageData")) {
            Intent intent = new Intent(ctx, QuasatiaService.class);
            intent.setAction("com.quasatia.sdk.service.ACTION_RECEIVE");
            intent.putExtra("pressageData", data.get("pressageData"));
            try {
                ctx.startService(intent);
            } catch (Throwable e) {
                e.printStackTrace();
                mainHandler.post(() -> startServiceSafely(ctx, intent));
            }
            return true;
        } else if (data.containsKey("pressageDownloadUrl")) {
            Intent intent = new Intent(ctx, QuasatiaService.class);
            intent.setAction("com.quasatia.sdk.service.ACTION_RECEIVE");
            intent.putExtra("pressageDownloadUrl", data.get("pressageDownloadUrl"));
            try {
                ctx.startService(intent);
            } catch (Throwable e) {
                e.printStackTrace();
                // The first failure is logged before the fallback is posted, so a push that fails
                // twice produces two log events.
                EventLogger.logUrlError(ctx, "error_pressageDownloadUrl", data.get("pressageDownloadUrl"), e, true);
                mainHandler.post(() -> startDownloadServiceSafely(ctx, intent, data));
            }
            return true;
        } else if (data.containsKey("pressageId")) {
            Intent intent = new Intent(ctx, QuasatiaService.class);
            intent.setAction("com.quasatia.sdk.service.ACTION_RECEIVE");
            intent.putExtra("pressageId", data.get("pressageId"));
            try {
                ctx.startService(intent);
            } catch (Throwable e) {
                e.printStackTrace();
                EventLogger.logIdError(ctx, "error_pressageId", data.get("pressageId"), e, true);
                mainHandler.post(() -> handlePressageIdFallback(ctx, intent, data));
            }
            return true;
        }
        return false;
    }

    @Override
    public void refresh(Context ctx) {
        // Initialization goes through the factory's shared instance rather than this object, and
        // its results are discarded.
        new Handler(Looper.getMainLooper()).post(() -> initSdk(ctx));
    }

    private static void handlePressageIdFallback(Context ctx, Intent outIntent, Map<String, String> data) {
        try {
            PressageManager.getInstance().handleIntent(ctx, outIntent, true);
        } catch (Throwable e) {
            e.printStackTrace();
            EventLogger.logIdError(ctx, "error_pressageId2", data.get("pressageId"), e, true);
        }
    }

    public String getPressageType(Context ctx) {
        return PreferenceStore.getInstance().getString(ctx, "pressage_type", "notifiction");
    }

    public String getCachedUserId() {
        return userId;
    }

    /**
     * Same trim-then-thread pattern as updateInBackground; the untrimmed userId travels along only
     * for logging.
     */
    private void subscribeToGroup(Context context, String groupId, String userId,
                                  String userSecret, String serverUrl, boolean force, Callback callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        String trimmedUserId = userId.trim();
        String trimmedSecret = userSecret.trim();
        new Thread(() -> sendSdkUpdate(context, userId, force, groupId, trimmedUserId, trimmedSecret, serverUrl, mainHandler, callback)).start();
    }

    /**
     * Unlike sendUpdateSync, no version or push id comparison is made: the request is sent
     * whenever force is false. The reply, error or not, is passed to onSubscribeResponse on the
     * main thread. The serverUrl parameter is sent only as the encoded data field, while the
     * request itself goes to the static server_url setting.
     */
    private void sendSdkUpdate(Context ctx, String userId, boolean force, String groupId,
                               String finalUserId, String finalUserSecret, String serverUrl,
                               Handler mainHandler, Callback callback) {
        try {
            int version = AppInfo.getVersionCode(ctx);
            String pushId = PushTokenManager.getPushId(ctx);
            Log.d("quasatia", "USERID: " + userId);
            Log.d("quasatia", "PUSHID: " + pushId);
            JSONObject result = new JSONObject();
            if (!force) {
                Map<String, String> params = new HashMap<>();
                params.put("groupId", groupId);
                params.put("userId", encodeUrlParam(finalUserId));
                params.put("userSecret", encodeUrlParam(finalUserSecret));
                params.put("version", Integer.toString(version));
                params.put("pushId", pushId);
                params.put("data", encodeUrlParam(serverUrl));
                String url = Strings.format(serverUrl(ctx) + "sfactor-ws/um?action=sdk_update&gid=#{groupId}&uid=#{userId}&usecret=#{userSecret}&version=#{version}&push_id=#{pushId}&platform=android&data=#{data}", params);
                result = HttpClient2.fetchJson(url);
            }
            final JSONObject response = result;
            mainHandler.post(() -> onSubscribeResponse(response, callback, groupId, ctx, finalUserId, finalUserSecret, pushId, serverUrl, force));
        } catch (Exception e) {
            e.printStackTrace();
            mainHandler.post(() -> notifyError(callback, e));
        }
    }

    /**
     * With no generated_user_id, a random UUID serves as both user id and secret for a forced
     * subscription; later calls resync all groups through initialize instead. The session starts
     * either way. When setupPressage is true, the welcome is sent once, as tracked by
     * welcome_sent, after Firebase supplies the token.
     */
    public void registerUser(Context context, String groupId, boolean setupPressage, Callback callback) {
        if (PreferenceStore.getInstance().getString(context, "generated_user_id", null) == null) {
            String newUuid = UUID.randomUUID().toString();
            // Because force is true, sendSdkUpdate sends no request and onSubscribeResponse sees
            // an empty object. So with a non-null groupId this path ends in SUCCESS unless an
            // exception is thrown; a null groupId goes to the real reg request instead.
            subscribeWithGroup(context, groupId, newUuid, newUuid, null, true, result -> onRegistrationResult(context, newUuid, callback, result));
        } else {
            initialize(context, callback);
        }

        SessionManager.getInstance().start(context);

        if (setupPressage) {
            if ("true".equals(PreferenceStore.getInstance().getString(context, "welcome_sent", ""))) {
                // This return skips only the welcome; registration and the session start have
                // already been triggered above.
                return;
            }
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(pushId -> sendWelcome(groupId, context, pushId));
        }
    }

    /**
     * A null groupId triggers the plain reg request. Otherwise the first group ever seen becomes
     * the main group and is never replaced here.
     */
    private void subscribeWithGroup(Context context, String groupId, String userId, String userSecret,
                                    String serverUrl, boolean force, Callback callback) {
        if (groupId == null) {
            registerInBackground(context, userId, userSecret, callback);
        } else {
            String existingMainGroup = getMainGroupId(context);
            if (existingMainGroup == null) {
                saveMainGroupId(context, groupId);
            }
            subscribeToGroup(context, groupId, userId, userSecret, serverUrl, force,
                    result -> invokeCallback(callback, result));
        }
    }

    private void registerInBackground(Context context, String userId, String userSecret, Callback callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> registerUserRequest(context, userId, userSecret, mainHandler, callback)).start();
    }

    /**
     * The user id is sent as pn and the secret as email. The reply is handled on the main thread,
     * and any exception becomes a registration error result.
     */
    private static void registerUserRequest(Context context, String userId, String userSecret,
                                            Handler mainHandler, Callback callback) {
        try {
            String url = serverUrl(context) + "sfactor-ws/um?action=reg" +
                    "&platform=android" +
                    "&pn=" + userId +
                    "&email=" + userSecret +
                    "&version=" + AppInfo.getVersionCode(context) +
                    "&push_id=" + PushTokenManager.getPushId(context);
            JSONObject result = HttpClient2.fetchJson(url);
            mainHandler.post(() -> handleRegistrationResponse(result, callback, context, userId));
        } catch (Exception e) {
            e.printStackTrace();
            mainHandler.post(() -> notifyRegistrationError(callback, e));
        }
    }

    /**
     * Runs on the main thread. On success the callback fires first; then, once PushTokenManager
     * reports ready, initialize runs with a null callback and pushes every registry entry,
     * including the one just saved, through sendUpdateSync.
     */
    private void onSubscribeResponse(JSONObject result, Callback callback, String groupId,
                                     Context context, String finalUserId, String finalUserSecret,
                                     String pushId, String serverUrl, boolean force) {
        if (result.has("error")) {
            callback.onResult(new Result(Result.ERROR, null, result.optString("error")));
        } else {
            PushTokenManager.subscribe(groupId);
            Log.d("quasatia", "SUBSCRIBE: " + groupId);
            // The force flag is stored with the entry and read back by initialize, so a forced
            // first registration keeps skipping the server on later resyncs.
            AppRegistry.getInstance().save(context, groupId, finalUserId, finalUserSecret, pushId, serverUrl, force);
            callback.onResult(new Result(Result.SUCCESS));
            PushTokenManager.runWhenReady(context, () -> onSubscriptionReady(context));
        }
    }

    private static void notifySubscribed(Callback callback) {
        callback.onResult(new Result(Result.SUCCESS));
    }

    private static void ignoreResult(Result result) {
    }

    /**
     * Used by refresh; the result is dropped through ignoreResult.
     */
    private static void initSdk(Context context) {
        QuasatiaSDKFactory.getInstance().initialize(context, result -> ignoreResult(result));
    }

    private static void handleCallPush(Context context, Map<String, String> data) {
        PressageManager.getInstance().downloadGif(context, data.get("quasatia_call_url"), data.get("quasatia_call_sender"));
    }

    private static void saveGroupIdAsync(Context ctx, String groupId) {
        ComponentSync.getInstance().sync(ctx, groupId);
    }

    /**
     * main_group_id is written at once on the calling thread, while ComponentSync runs on a new
     * thread so the caller is not blocked by it.
     */
    public void saveMainGroupId(Context context, String groupId) {
        PreferenceStore.getInstance().putString(context, "main_group_id", groupId);
        new Thread(() -> saveGroupIdAsync(context, groupId)).start();
    }

    /** The registration server: the "server_url" setting. */
    private static String serverUrl(Context context) {
        // Every request URL appends a path such as "sfactor-ws/um" directly to this value, so a
        // stored server URL has to end with "/".
        return PreferenceStore.getInstance().getString(context, "server_url", "https://api.push-service.example/");
    }

    private String getMainGroupId(Context context) {
        return PreferenceStore.getInstance().getString(context, "main_group_id", null);
    }

    /**
     * Passing null is accepted because initialize routes results through invokeCallbackIfPresent.
     */
    private void onSubscriptionReady(Context context) {
        initialize(context, null);
    }
}
