/*
 * Shows a subclass-supplied URL in a WebView inside a fragment, with a loading overlay, an error
 * view with a retry control, and a custom app bar that carries the title and a back button.
 * onCreateView binds the views and installs the clients and key listeners. onViewCreated enables
 * cookies, starts the first load and installs an SslEnablingWebViewClient that reports back
 * through this fragment's listener methods. The hasError flag is shared between loading and the
 * chrome client's progress handler, so a failure keeps the WebView hidden until a new load clears
 * it. Back presses from the key or the app bar button first walk the WebView history where
 * possible.
 */
package de.galvovio.core.view.viewUtil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.R;
import de.galvovio.core.advertising.AdPageShared;
import de.galvovio.core.util.Bus;
import de.galvovio.core.view.EbFragment;
import de.galvovio.core.view.events.PageSelectedEvent;
import de.galvovio.core.view.viewUtil.genericViews.AppBarCustomLayout;

import org.jetbrains.annotations.NotNull;

public abstract class WebViewFragment extends EbFragment implements SslEnablingWebViewClient.IWebViewListener, View.OnKeyListener {

    protected View footerView;
    protected WebView webView;
    protected View loadingView;
    protected View errorView;
    private boolean hasError;
    protected AppBarCustomLayout appBar;

    /**
     * Hides the error view and shows the loading view, then calls loadPage 300 ms later through
     * the WebView's handler. The WebView, hidden by onLoadFailed, reappears only once the chrome
     * client sees progress above 10.
     */
    void retryLoad() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadPage();
            }
        }, 300);
    }

    private void onRetryClick(View v) {
        retryLoad();
    }

    private void onBackClick(View v) {
        handleBack();
    }

    /**
     * A null URL skips loading and goes straight to the error state. Clearing hasError first lets
     * the progress callback show the WebView again for the new load.
     */
    private void loadPage() {
        if (getUrl() != null) {
            hasError = false;
            webView.loadUrl(getUrl());
        } else {
            onLoadFailed();
        }
    }

    protected WebViewClient createWebViewClient() {
        return new SslEnablingWebViewClient(getActivity(), this);
    }

    /**
     * Goes back inside the WebView only while the app bar's left button is shown; otherwise the
     * activity handles back. Does nothing when getActivity() is null or isAdded() is false.
     */
    void handleBack() {
        final Activity activity = getActivity();

        if (activity == null || !isAdded()) {
            return;
        }
        if (webView.canGoBack() && appBar.isLeftButtonVisible()) {
            webView.goBack();
        } else {
            activity.onBackPressed();
        }
    }

    /**
     * Hides both the WebView and the loading view. hasError stops the progress callback from
     * showing the WebView again, though the loading view can still reappear from progress updates
     * below 85.
     */
    @Override
    public void onLoadFailed() {
        webView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        hasError = true;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        webView.getSettings().setJavaScriptEnabled(enabled);
    }

    @Nullable
    protected abstract String getTitle();

    @Nullable
    protected abstract String getUrl();

    /**
     * Hiding the right button makes it INVISIBLE in the app bar, so it keeps its space; a null
     * title is passed on to the bar's string setter.
     */
    protected void updateTitle() {
        appBar.setTitleText(getTitle());
        appBar.setRightButtonVisible(false);
    }

    protected boolean hasAppBar() {
        return true;
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the views and installs clients and listeners before any URL is requested; the
        // first load starts in onViewCreated.
        View rootView = inflater.inflate(R.layout.I, container, false);
        webView = rootView.findViewById(R.id.r5);
        loadingView = rootView.findViewById(R.id.q5);
        errorView = rootView.findViewById(R.id.P0);
        appBar = rootView.findViewById(R.id.b);
        TextView toolbarTitle = rootView.findViewById(R.id.t5);
        footerView = rootView.findViewById(R.id.u5);
        ViewGroup appBarLayout = rootView.findViewById(R.id.s5);

        // The retry control calls retryLoad, and the app bar's left button calls handleBack.
        rootView.findViewById(R.id.k).setOnClickListener(this::onRetryClick);
        rootView.findViewById(R.id.U4).setOnClickListener(this::onBackClick);

        webView.setWebViewClient(createWebViewClient());
        webView.setWebChromeClient(new CustomWebChromeClient());
        webView.getSettings().setDomStorageEnabled(true);

        errorView.setVisibility(View.GONE);

        updateTitle();

        // Listening on both the WebView and the root view sends back-key presses to onKey from
        // whichever of them receives the key.
        webView.setOnKeyListener(this);
        rootView.setOnKeyListener(this);

        Integer backgroundRes = getBackgroundRes();
        if (backgroundRes != null) {
            rootView.setBackgroundResource(backgroundRes);
        }

        // Without an app bar, a copy of the WebView's params with a zero top margin replaces the
        // originals; the cast requires the WebView's layout params to be LinearLayout params.
        if (!hasAppBar()) {
            appBar.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
            params = new LinearLayout.LayoutParams(params);
            params.topMargin = 0;
            webView.setLayoutParams(params);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView.setWebChromeClient(null);
        webView.destroy();
    }

    @Override
    public String getPageUrl() {
        return getUrl();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fragments whose ad page is NONE post nothing; the others announce themselves with a
        // PageSelectedEvent at position 0.
        if (getAdPage() != AdPageShared.NONE) {
            Bus.post(new PageSelectedEvent(0, getAdPage()));
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Consumes only the key-down of back while the WebView has history; the key-up and other
        // keys return false. Unlike handleBack, this ignores whether the app bar's left button is
        // shown.
        if ((webView.canGoBack()) && (keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        loadPage();

        // Replaces the client set in onCreateView once loading has started; it still reports to this fragment.
        webView.setWebViewClient(new SslEnablingWebViewClient(getActivity(), WebViewFragment.this) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    public void setCanGoBack(final boolean canGoBack) {
        // appBar is null before onCreateView binds it, so an early call is ignored.
        if (appBar != null) {
            appBar.setLeftButtonVisible(canGoBack);
        }
    }

    /**
     * Returning null leaves the root view's background from the layout unchanged.
     */
    @Nullable
    protected Integer getBackgroundRes() {
        return R.color.c;
    }

    private class CustomWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (loadingView == null) {
                return;
            }

            // For example, progress 5 leaves the WebView as it was and shows the loader, 50
            // reveals the WebView while the loader stays, and 90 hides the loader. After a
            // failure, the WebView stays hidden but the loader still follows progress.
            if (!hasError && newProgress > 10) {
                webView.setVisibility(View.VISIBLE);
            }
            loadingView.setVisibility(newProgress < 85 ? View.VISIBLE : View.GONE);
        }
    }
}
