/*
 * Shows a pressage full screen inside a blank FrameLayout and closes when the rendered view
 * removes itself. onResume runs the launch once per instance, guarded by the launched flag. It
 * takes the pressage either from a JSON copy saved in PreferenceStore under "pressage_" plus the
 * intent's pressageId, clearing it afterwards, or from the intent's "pressage" extra.
 * launchInBackground waits on a worker thread until ReadinessChecker stops reporting busy.
 * prepareAndShow then fetches remote content, syncs components, and posts rendering to the main
 * thread, where OverlayManager adds its view through a ViewManager that forwards to the
 * FrameLayout.
 */
package com.quasatia.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.FrameLayout;

import com.quasatia.sdk.utils.AssetLoader;
import com.quasatia.sdk.utils.ComponentSync;
import com.quasatia.sdk.utils.HttpClient2;
import com.quasatia.sdk.utils.OverlayManager;
import com.quasatia.sdk.utils.Pressage;
import com.quasatia.sdk.utils.PreferenceStore;
import com.quasatia.sdk.utils.ReadinessChecker;
import com.quasatia.sdk.utils.RenderOptions;

import org.json.JSONObject;

public class PressageActivity extends Activity {
    /**
     * Set on the first onResume so later resumes do not render again. It is an instance field and
     * starts false in a recreated activity.
     */
    private boolean launched;

    /**
     * Runs on the worker thread because of the network fetch. It returns the input unchanged when
     * contentUrl is null, and returns null if the fetch or parse fails.
     */
    private Pressage decodePressage(Pressage pressage) {
        Pressage decodedPressage = null;
        try {
            if (pressage.contentUrl != null) {
                decodedPressage = Pressage.fromJson(HttpClient2.fetchJson(pressage.contentUrl));
            } else {
                decodedPressage = pressage;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decodedPressage;
    }

    private void prepareAndShow(Pressage pressage, Handler handler) {
        Pressage decodedPressage = decodePressage(pressage);
        if (decodedPressage == null) {
            // finish is posted through the main-thread handler because this method runs on the
            // worker thread.
            handler.post(PressageActivity.this::finish);
            return;
        }
        // Syncing completes on the worker thread before rendering is posted.
        ComponentSync.sync(getApplicationContext(), decodedPressage);
        handler.post(() -> {
            showPressage(decodedPressage);
        });
    }
    private void showPressage(Pressage pressage) {
        try {
            RenderOptions renderOptions = new RenderOptions();
            // An exception during asset loading or rendering is only printed, and the activity is
            // not finished.
            renderOptions.params = AssetLoader.getInstance().load(this, pressage.assetKey);
            FrameLayout frameLayout = new FrameLayout(this);
            setContentView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            OverlayManager.showPressageView(this, pressage, false, false, new ViewManager() {
                @Override
                public void addView(View view, ViewGroup.LayoutParams layoutParams) {
                    frameLayout.addView(view, layoutParams);
                }

                @Override
                public void removeView(View view) {
                    frameLayout.removeView(view);
                    // When the overlay removes its view, the activity finishes, so closing the
                    // pressage closes the screen.
                    PressageActivity.this.finish();
                }

                @Override
                public void updateViewLayout(View view, ViewGroup.LayoutParams layoutParams) {
                    frameLayout.updateViewLayout(view, layoutParams);
                }
            }, renderOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Runs on every resume, ahead of the launched check, so fullscreen is applied again
            // each time the activity returns.
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (launched) {
            return;
        }
        launched = true;

        // The saved copy takes precedence over the extra. A missing pressageId gives the key
        // "pressage_null".
        String stored = PreferenceStore.getInstance().getString(this, "pressage_" + getIntent().getStringExtra("pressageId"), null);
        if (stored != null) {
            try {
                Pressage pressage = Pressage.fromJson(new JSONObject(stored));
                launchInBackground(pressage);
                // The entry is cleared only after parsing succeeds and the thread starts. A parse
                // failure leaves it stored.
                PreferenceStore.getInstance().putString(this, "pressage_" + getIntent().getStringExtra("pressageId"), null);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        Pressage pressage = (Pressage) getIntent().getExtras().get("pressage");
        if (pressage == null) {
            return;
        }
        launchInBackground(pressage);
    }

    private void launchInBackground(Pressage pressage) {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // Polls once a second. An interrupt ends the thread without showing anything or
            // finishing the activity.
            while (ReadinessChecker.isBusy(PressageActivity.this)) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
            prepareAndShow(pressage, handler);
        }).start();
    }
}
