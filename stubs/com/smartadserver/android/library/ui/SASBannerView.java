/*
 * Stand-in for the Smart Display SDK's banner (com.smartadserver.android.library.ui.SASBannerView), an ad service
 * that is not served and not rebuilt. Plain: every load ends, on the main thread, with the listener told that no
 * ad could be loaded.
 */
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASAdPlacement;

public class SASBannerView extends SASAdView {

    public interface BannerListener {
        void onBannerAdLoaded(SASBannerView bannerView, SASAdElement adElement);

        void onBannerAdFailedToLoad(SASBannerView bannerView, Exception e);

        void onBannerAdClicked(SASBannerView bannerView);

        void onBannerAdExpanded(SASBannerView bannerView);

        void onBannerAdCollapsed(SASBannerView bannerView);

        void onBannerAdResized(SASBannerView bannerView);

        void onBannerAdClosed(SASBannerView bannerView);

        void onBannerAdVideoEvent(SASBannerView bannerView, int event);
    }

    private BannerListener bannerListener;

    public SASBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void loadAd(SASAdPlacement placement) {
        mAdViewController.pendingLoadAd = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            mAdViewController.pendingLoadAd = false;
            if (bannerListener != null) {
                bannerListener.onBannerAdFailedToLoad(this, new Exception("No ad for " + placement));
            }
        });
    }
}
