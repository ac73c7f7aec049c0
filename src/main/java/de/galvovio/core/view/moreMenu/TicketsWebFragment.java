/*
 * Web view screen for the ticket shop. JavaScript is enabled once the view exists and the back
 * button stays visible. The page loaded is the url field when it is set, otherwise the ticket shop
 * URL from the club configuration. A tickets analytics event is sent when the page becomes active.
 */
package de.galvovio.core.view.moreMenu;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import de.galvovio.core.EbApplication;
import de.galvovio.core.R;
import de.galvovio.core.util.tracking.EbAnalyticsTracking;
import de.galvovio.core.view.viewUtil.WebViewFragment;

import org.jetbrains.annotations.NotNull;

public class TicketsWebFragment extends WebViewFragment {
    private String url;

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setJavaScriptEnabled(true);
    }


    @Override
    public void setCanGoBack(boolean canGoBack) {
        // Always hands true to the parent, whatever canGoBack is, and shows the app bar's left
        // button.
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
        return getString(R.string.v0);
    }

    @Override
    protected String getUrl() {
        // A non-null url wins; otherwise the club configuration is asked for the ticket shop
        // address on every call.
        if (url != null)
            return url;

        return EbApplication.getInstance().getClubConfiguration().getTicketShopUrl();
    }

    @Override
    protected void onPageActive() {
        EbAnalyticsTracking.getTrackingMap().tickets();
    }
}
