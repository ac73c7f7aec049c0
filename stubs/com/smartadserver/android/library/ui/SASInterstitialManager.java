/*
 * Stand-in for the Smart Display SDK's interstitial (com.smartadserver.android.library.ui.SASInterstitialManager),
 * an ad service that is not served and not rebuilt. Plain: every load ends, on the main thread, with the listener
 * told that no ad could be loaded; nothing is ever showable.
 */
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASAdPlacement;
import com.smartadserver.android.library.model.SASAdStatus;

public class SASInterstitialManager {

    public interface InterstitialListener {
        void onInterstitialAdLoaded(SASInterstitialManager interstitialManager, SASAdElement adElement);

        void onInterstitialAdFailedToLoad(SASInterstitialManager interstitialManager, Exception e);

        void onInterstitialAdShown(SASInterstitialManager interstitialManager);

        void onInterstitialAdFailedToShow(SASInterstitialManager interstitialManager, Exception e);

        void onInterstitialAdClicked(SASInterstitialManager interstitialManager);

        void onInterstitialAdDismissed(SASInterstitialManager interstitialManager);

        void onInterstitialAdVideoEvent(SASInterstitialManager interstitialManager, int videoEvent);
    }

    private final SASAdPlacement placement;
    private InterstitialListener interstitialListener;
    private SASAdStatus adStatus = SASAdStatus.NOT_AVAILABLE;

    public SASInterstitialManager(Context context, SASAdPlacement placement) {
        this.placement = placement;
    }

    public void setInterstitialListener(InterstitialListener interstitialListener) {
        this.interstitialListener = interstitialListener;
    }

    public SASAdStatus getAdStatus() {
        return adStatus;
    }

    /**
     * Always false in this stub, unlike the Smart Display SDK, where it turns true once a loaded
     * ad is ready to show.
     */
    public boolean isShowable() {
        return false;
    }

    /**
     * Requests no ad: the listener is always told the load failed, where the SDK fetches an ad
     * from its server.
     */
    public void loadAd() {
        adStatus = SASAdStatus.LOADING;
        new Handler(Looper.getMainLooper()).post(() -> {
            adStatus = SASAdStatus.NOT_AVAILABLE;
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdFailedToLoad(this, new Exception("No ad for " + placement));
            }
        });
    }

    public void show() {
        if (interstitialListener != null) {
            interstitialListener.onInterstitialAdFailedToShow(this, new Exception("No ad loaded for " + placement));
        }
    }

    public void onDestroy() {
        interstitialListener = null;
    }
}
