/*
 * Web view screen that loads a URL passed in the fragment arguments under URL_KEY. JavaScript is
 * enabled once the view exists, and a betting analytics event is sent when the page becomes
 * active.
 */
package de.galvovio.core.view.moreMenu;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import de.galvovio.core.R;
import de.galvovio.core.util.tracking.EbAnalyticsTracking;
import de.galvovio.core.view.viewUtil.WebViewFragment;

import org.jetbrains.annotations.NotNull;

public class BettingWebFragment extends WebViewFragment {
    private String url;
    public static String URL_KEY = "url";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // url stays null when no arguments were set or the key is absent, and getUrl then
            // returns null.
            url = getArguments().getString(URL_KEY);
        }

    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setJavaScriptEnabled(true);
    }

    @Override
    public void setCanGoBack(boolean canGoBack) {
        // Always hands true to the parent, whatever canGoBack is, and keeps the app bar's left
        // button visible.
        super.setCanGoBack(true);

        appBar.setLeftButtonVisible(true);
    }

    @Override
    @Nullable
    protected Integer getBackgroundRes() {
        return R.color.J;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.s0);
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    protected void onPageActive() {
        EbAnalyticsTracking.getTrackingMap().betting();
    }
}
