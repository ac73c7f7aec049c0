/*
 * Stand-in for the Smart Display SDK's ad view (com.smartadserver.android.library.ui.SASAdView), an ad service
 * that is not served and not rebuilt. Plain: an empty frame; no ad is ever loaded into it.
 */
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smartadserver.android.library.model.SASAdElement;

public class SASAdView extends FrameLayout {

    public interface AdResponseHandler {
        void adLoadingCompleted(SASAdElement adElement);

        void adLoadingFailed(Exception e);
    }

    /** Whether a load is under way. */
    public static class AdViewController {
        boolean pendingLoadAd;

        public boolean isPendingLoadAd() {
            return pendingLoadAd;
        }
    }

    public final AdViewController mAdViewController = new AdViewController();

    public SASAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void executeOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
