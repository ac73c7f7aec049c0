package de.galvovio.core.view.shop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.EbApplication;
import de.galvovio.core.R;
import de.galvovio.core.util.tracking.EbAnalyticsTracking;
import de.galvovio.core.view.viewUtil.SslEnablingWebViewClient;
import de.galvovio.core.view.viewUtil.WebViewFragment;

import org.jetbrains.annotations.NotNull;

public class ShopFragment extends WebViewFragment {

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // JavaScript is switched on before the first loadUrl below, so the shop page loads with it
        // on.
        setJavaScriptEnabled(true);
        updateTitle();

        // The client is set before loadUrl, so the callbacks also cover the first load; it still
        // reports errors and back navigation to this fragment. onPageFinished hides only the
        // loading view, because a failed load also finishes. onPageStarted hides only the error
        // view and leaves the loading view as it is.
        webView.setWebViewClient(new SslEnablingWebViewClient(getActivity(), ShopFragment.this) {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                errorView.setVisibility(View.GONE);
            }
        });
        // The URL comes from the club configuration on every view creation.
        webView.loadUrl(getUrl());
    }

    @Override
    protected void onPageActive() {
        EbAnalyticsTracking.getTrackingMap().fanshop();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.shop_title) ;
    }

    @Override
    protected String getUrl() {
        return EbApplication.getInstance().getClubConfiguration().getShopUrl();
    }
}
