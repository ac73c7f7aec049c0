/*
 * Plays the video of a social stream item in a WebView. onCreate builds the layout and app bar,
 * turns on cookies, takes the item parcelled under the "STREAM_ITEM" intent extra and loads its
 * extracted video URL. It then attaches the SslEnablingWebViewClient, a progress-tracking chrome
 * client and a key listener. setupWindow and onVideoLoaded are empty, overridable hooks.
 */
package de.galvovio.core.view.streams.social;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import de.galvovio.core.R;
import de.galvovio.core.network.model.stream.StreamItemModel;
import de.galvovio.core.view.EbActivity;
import de.galvovio.core.view.viewUtil.SslEnablingWebViewClient;
import de.galvovio.core.view.viewUtil.genericViews.AppBarCustomLayout;

import org.parceler.Parcels;

public class SocialStreamVideoActivity extends EbActivity implements SslEnablingWebViewClient.IWebViewListener, View.OnKeyListener {

    protected WebView webView;
    protected AppBarCustomLayout appBarLayout;
    protected View loadingView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupWindow runs before setContentView, so an override can change window settings before
        // the layout is inflated.
        setupWindow();

        setContentView(R.layout.c);
        webView = findViewById(R.id.r5);
        appBarLayout = findViewById(R.id.b);
        loadingView = findViewById(R.id.q5);
        TextView titleView = (TextView) findViewById(R.id.p5);
        EbActivity.setupActivity(this);
        CookieManager.getInstance().setAcceptCookie(true);
        setupAppBar();

        // Nothing is loaded when the intent, the unwrapped item or its video URL is missing.
        if (getIntent() != null) {
            StreamItemModel item = Parcels.unwrap(getIntent().getParcelableExtra("STREAM_ITEM"));
            if (item != null) {
                final String videoSrc = item.getExtractedVideoUrl();
                if (videoSrc != null) {
                    webView.loadUrl(videoSrc);
                }
            }
        }
        webView.setWebViewClient(new SslEnablingWebViewClient(this, this));
        webView.setWebChromeClient(new VideoWebChromeClient());
        webView.setOnKeyListener(this);
    }

    /**
     * Returning false leaves every key event to the WebView's normal handling.
     */
    @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    protected void setupWindow() {
    }

    private void setupAppBar() {
        if (appBarLayout == null)
            return;

        appBarLayout.setTitleText("");
        appBarLayout.setLeftButtonVisible(true);
        appBarLayout.setRightButtonVisible(false);

        if (appBarLayout.getLeftButton() != null) {
            appBarLayout.getLeftButton().setOnClickListener(this::onBackClicked);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * These WebView listener callbacks do nothing here: no page URL is reported, and load failures
     * and back-navigation state are ignored.
     */
    @Override public String getPageUrl() {
        return null;
    }

    @Override public void onLoadFailed() {
    }

    @Override public void setCanGoBack(boolean canGoBack) {
    }

    private class VideoWebChromeClient extends WebChromeClient {

        @Override public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            if (loadingView != null) {
                // The loading view is shown below 85 percent and hidden from 85 on, so 60 shows it
                // and 90 hides it. At exactly 100, onVideoLoaded is called, but only when a
                // loading view exists.
                loadingView.setVisibility(newProgress < 85 ? View.VISIBLE : View.GONE);
                if (newProgress == 100) {
                    onVideoLoaded();
                }
            }
        }
    }

    public void onVideoLoaded() {
    }
}
