/*
 * Shows the imprint text under a custom app bar. On view creation the title and back button are
 * set up and the body text is built from the shared imprint data through the subclass's buildText.
 * An imprint-change event on the main thread rebuilds the text, and becoming the active page
 * reports an imprint analytics event.
 */
package de.galvovio.core.view.imprint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.R;
import de.galvovio.core.dataprovider.Data;
import de.galvovio.core.dataprovider.events.ImprintChangedEvent;
import de.galvovio.core.network.model.ImprintResponse;
import de.galvovio.core.util.L;
import de.galvovio.core.util.tracking.EbAnalyticsTracking;
import de.galvovio.core.view.EbFragment;
import de.galvovio.core.view.viewUtil.genericViews.AppBarCustomLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ImprintFragment extends EbFragment {

    protected AppBarCustomLayout appBar;

    protected TextView bodyText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.o, container, false);

        appBar = rootView.findViewById(R.id.b);
        bodyText = rootView.findViewById(R.id.i5);

        // Passing null selects the default title string resource; subclasses can call setupTitle
        // again with their own title.
        setupTitle(null);
        // Fills the text right away from the imprint data held at creation; later changes arrive
        // through onEvent.
        updateText();

        return rootView;
    }

    /**
     * MAIN thread mode keeps the setText call in updateText on the UI thread, even when the event
     * is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull ImprintChangedEvent event) {
        L.log("Update imprint data…");

        updateText();
    }

    @Override
    protected void onPageActive() {
        EbAnalyticsTracking.getTrackingMap().imprint();
    }

    private void goBack(View v) {
        getActivity().onBackPressed();
    }

    @NonNull
    protected abstract CharSequence buildText(@Nullable ImprintResponse.RealImprintResponse[] realImprintPages);

    protected void updateText() {
        // The page array may be null, so buildText takes it as @Nullable and must still return
        // non-null text.
        ImprintResponse.RealImprintResponse[] pages = Data.getImprint().getData();

        bodyText.setText(buildText(pages));
    }

    protected void setupTitle(String title) {
        if( title == null )
            appBar.setTitleText(getString(R.string.t0));
        else
            appBar.setTitleText(title);

        // The left app-bar button acts as back navigation, and the right button is hidden.
        appBar.getLeftButton().setOnClickListener(v -> goBack(v));
        appBar.setRightButtonVisible(false);
    }
}
