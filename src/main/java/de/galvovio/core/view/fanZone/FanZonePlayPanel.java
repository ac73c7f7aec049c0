/*
 * Hosts the play screen: a diagonal start tile over a background image, and an overlay with an app
 * bar and a WebView that loads a URL read from custom fields. The owner fragment drives it through
 * onFragmentStateChanged, where each transition starts an animation, and tapping the tile asks the
 * fragment for play mode only from IDLE. Event bus handlers keep the background and start button
 * images in step with file data and load the web URL once, the first time a non-empty link
 * appears. loadError is set by the web view client on failure and cleared on reload, and it stops
 * progress updates from showing the WebView over the error container.
 */
package de.galvovio.core.view.fanZone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import de.galvovio.core.R;
import de.galvovio.core.dataprovider.Data;
import de.galvovio.core.dataprovider.events.CustomFieldsChangedEvent;
import de.galvovio.core.dataprovider.events.FilesDataChangedEvent;
import de.galvovio.core.network.model.FileListModelResponse;
import de.galvovio.core.util.Bus;
import de.galvovio.core.util.L;
import de.galvovio.core.util.Util;
import de.galvovio.core.view.viewUtil.AndroidAnimationBuilder;
import de.galvovio.core.view.viewUtil.SslEnablingWebViewClient;
import de.galvovio.core.view.viewUtil.genericViews.AppBarCustomLayout;
import de.galvovio.core.view.viewUtil.genericViews.DiagonalContainerLayout;

import org.greenrobot.eventbus.Subscribe;

public class FanZonePlayPanel extends FrameLayout implements View.OnKeyListener, SslEnablingWebViewClient.IWebViewListener {
    /**
     * These view fields are bound in onFinishInflate and stay null before it runs;
     * updateNavigationButtons and the progress callback check for that.
     */
    DiagonalContainerLayout diagonalContainer;
    ImageView backgroundImage;
    ImageView startButtonImage;
    ViewGroup overlayContainer;

    AppBarCustomLayout appBar;
    WebView webView;
    ViewGroup webContainer;
    View errorView;

    private FanZoneFragment ownerFragment;
    /**
     * The URL that reloadUrl loads; it stays null until a non-empty custom field value is found.
     */
    @Nullable private String currentUrl;
    /**
     * Set after the first non-empty link is loaded; later custom-field events are then ignored.
     */
    private boolean hammerLinkLoaded;
    /**
     * Set by onLoadFailed and cleared on each reload; while true, progress updates keep the
     * WebView hidden.
     */
    private boolean loadError;

    public FanZonePlayPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing while currentUrl is null or empty, so a retry before the link arrives only
     * logs.
     */
    private void reloadUrl() {
        if (TextUtils.isEmpty(currentUrl)) {
            L.warn("NOT reloading: No current url set!");
            return;
        }

        loadError = false;
        webView.loadUrl(currentUrl);
    }

    /**
     * Offsets the tile by its full width to the right and half its height down, makes it visible,
     * and after the appear delay decelerates it to zero translation. onIntroDone then raises the
     * tile and shows the overlay.
     */
    private void playIntroAnimation() {
        int introDurationMillis = getIntegerResource(R.integer.c);
        int appearIntroDurationMillis = getIntegerResource(R.integer.d);

        AndroidAnimationBuilder animationBuilder = new AndroidAnimationBuilder(diagonalContainer);
        animationBuilder.withStartAction(v -> {
            v.setTranslationX(v.getWidth());
            v.setTranslationY(v.getHeight() / 2);
        });
        animationBuilder.duration(introDurationMillis);
        animationBuilder.withStartAction(v -> v.setVisibility(View.VISIBLE));
        animationBuilder.translationX(0f);
        animationBuilder.translationY(0f);
        animationBuilder.delay(appearIntroDurationMillis);
        animationBuilder.decelerate();
        animationBuilder.withEndAction(this::onIntroDone);
        animationBuilder.start();
    }

    /**
     * Only the forward button is managed here. With no forward history it is disabled and dimmed
     * to 0.6 alpha.
     */
    private void updateNavigationButtons() {
        if (appBar == null) {
            // Need to finish inflating first.
            return;
        }

        boolean canGoForward = webView.canGoForward();

        if (appBar.getRightBtnLayout() != null) {
            appBar.getRightBtnLayout().setEnabled(canGoForward);
            appBar.getRightBtnLayout().setAlpha(canGoForward ? 1.0f : 0.6f);
        }
    }

    /**
     * Uses the first file tagged with each keyword and shows the placeholder while Glide loads.
     * When no file matches or its URL is empty, the image already in the view stays.
     */
    private void updateBackgroundImages() {

        FileListModelResponse.FileListModelPayload[] files = Data.getFiles().getData();
        if (files == null) {
            L.log(this, "No files data yet. Showing default background views.");
            return;
        }

        FileListModelResponse.FileListModelPayload backgroundFile = Util.findFirst(files, payload -> payload.containsKeyword(FileListModelResponse.FileListKeyword.BACKGROUND_JEOPARDY));

        if (backgroundFile != null && !TextUtils.isEmpty(backgroundFile.getUrl())) {
            L.info(this, "Showing file " + backgroundFile.getHandle() + " as background.");
            Glide.with(backgroundImage)
                    .load(backgroundFile.getUrl())
                    .placeholder(R.drawable.y)
                    .into(backgroundImage);
        } else {
            L.log(this, "No valid background file data found. Showing default as fallback.");
        }

        FileListModelResponse.FileListModelPayload startButtonFile = Util.findFirst(files, payload -> payload.containsKeyword(FileListModelResponse.FileListKeyword.BUTTON_JEOPARDY));
        if (startButtonFile != null && !TextUtils.isEmpty(startButtonFile.getUrl())) {
            L.info(this, "Showing file " + startButtonFile.getHandle() + " as start button.");
            Glide.with(startButtonImage)
                    .load(startButtonFile.getUrl())
                    .placeholder(R.drawable.d)
                    .into(startButtonImage);
        } else {
            L.log(this, "No valid start button file data found. Showing default as fallback.");
        }
    }

    private void hideDiagonalContainer() {
        AndroidAnimationBuilder hideDiagonalContainerAnimBuilder = new AndroidAnimationBuilder(diagonalContainer);
        hideDiagonalContainerAnimBuilder.resetTransformation();
        hideDiagonalContainerAnimBuilder.delay(getIntegerResource(R.integer.g));
        hideDiagonalContainerAnimBuilder.start();
    }

    /**
     * Hides the overlay, then accelerates the tile out to the same offset the intro starts from:
     * its full width to the right and half its height down.
     */
    private void showDiagonalContainer() {
        overlayContainer.setVisibility(View.INVISIBLE);

        diagonalContainer.setActivateClipping(true);
        bringToFront();
        AndroidAnimationBuilder animBuilder = new AndroidAnimationBuilder(diagonalContainer);
        animBuilder.translationX(diagonalContainer.getWidth());
        animBuilder.translationY(diagonalContainer.getHeight() / 2);
        animBuilder.accelerate();
        animBuilder.delay(getIntegerResource(R.integer.b));
        animBuilder.start();
    }

    /**
     * The overlay starts at alpha 0 but visible and on top, the forward button is hidden, the left
     * icon is swapped, and the overlay then fades in after the resource delay.
     */
    private void fadeInOverlay() {
        overlayContainer.bringToFront();
        overlayContainer.setAlpha(0f);
        overlayContainer.setVisibility(View.VISIBLE);

        appBar.setRightButtonVisible(false);
        appBar.setLeftButtonImageWithResourceId(R.drawable.k);

        bringToFront();
        AndroidAnimationBuilder builder = new AndroidAnimationBuilder(overlayContainer);
        builder.alpha(1.0f);
        builder.delay(getIntegerResource(R.integer.e));
        builder.start();
    }

    /**
     * The overlay is set INVISIBLE at the end of the fade, so it stays hidden until fadeInOverlay
     * runs again.
     */
    private void fadeOutOverlay() {
        AndroidAnimationBuilder builder = new AndroidAnimationBuilder(overlayContainer);
        builder.alpha(0f);
        builder.delay(getIntegerResource(R.integer.f));
        builder.withEndAction(view -> view.setVisibility(View.INVISIBLE));
        builder.start();
    }

    private int getIntegerResource(@IntegerRes int intResource) {
        return getResources().getInteger(intResource);
    }

    private void onPlayTapped(View view) {
        requestPlayMode();
    }

    private void onRetryClicked(View view) {
        retryLoad();
    }

    private void onBackClicked(View view) {
        ownerFragment.handleBackPress();
    }

    private void onForwardClicked(View view) {
        goForward();
    }

    private void onIntroDone(View view) {
        diagonalContainer.bringToFront();
        overlayContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Both handlers are called with null right away, which applies data that arrived before
     * registration; neither handler reads its event.
     */
    public void registerForEvents() {
        Bus.register(this);

        // Sync.
        onCustomFieldChanged(null);
        onFileDataChanged(null);
    }

    /**
     * Leaving IN_PLAY_MODE always fades the overlay out, whatever the target. Going from INITIAL
     * to IDLE plays the intro, while returning to IDLE from the selfie flow turns clipping on and
     * brings the tile back.
     */
    void onFragmentStateChanged(FanZoneFragment.FanZoneFragmentState from, FanZoneFragment.FanZoneFragmentState to) {
        if (from == FanZoneFragment.FanZoneFragmentState.IN_PLAY_MODE) {
            fadeOutOverlay();
        }

        if (to == FanZoneFragment.FanZoneFragmentState.IDLE) {
            if (from == FanZoneFragment.FanZoneFragmentState.INITIAL) {
                playIntroAnimation();
            } else if (from.inSelfieFlow()){
                // Hide the diagonal container
                diagonalContainer.setActivateClipping(true);
                bringToFront();
                hideDiagonalContainer();
            }
        } else if (to == FanZoneFragment.FanZoneFragmentState.TO_SELFIE_MODE) {
            showDiagonalContainer();
        } else if (to == FanZoneFragment.FanZoneFragmentState.TO_PLAY_MODE) {
            diagonalContainer.setActivateClipping(false);
            updateNavigationButtons();
        } else if (to == FanZoneFragment.FanZoneFragmentState.IN_PLAY_MODE) {
            fadeInOverlay();
        }
    }

    /**
     * Swaps the WebView for the error container and sets loadError, so later progress updates do
     * not show the page again.
     */
    @Override
    public void onLoadFailed() {
        webView.setVisibility(View.INVISIBLE);
        webContainer.setVisibility(View.VISIBLE);
        loadError = true;
    }

    public void unregisterFromEvents() {
        Bus.unregister(this);
    }

    /**
     * Always returns null.
     */
    @Nullable
    @Override
    public String getPageUrl() {
        return null;
    }

    /**
     * Loads the "jeopardy_hammer_link" value once. An empty value leaves hammerLinkLoaded false,
     * so a later event can still supply the link.
     */
    @Subscribe
    public void onCustomFieldChanged(CustomFieldsChangedEvent event) {
        if (hammerLinkLoaded) {
            // Only initially.
            return;
        }

        currentUrl = Data.getCustomFields().findFieldValue("jeopardy_hammer_link");

        if (TextUtils.isEmpty(currentUrl)) {
            return;
        }

        hammerLinkLoaded = true;

        reloadUrl();
    }

    @Subscribe
    public void onFileDataChanged(FilesDataChangedEvent event) {
        if (getContext() == null) {
            L.unexpected(this, "Received Bus event out of lifecycle. Investigate!");
            return;
        }

        updateBackgroundImages();
    }

    /**
     * JavaScript and DOM storage are enabled for the web content, and SslEnablingWebViewClient
     * reports load failures back through onLoadFailed.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        diagonalContainer = findViewById(R.id.Y4);
        backgroundImage = findViewById(R.id.J1);
        startButtonImage = findViewById(R.id.O1);
        overlayContainer = findViewById(R.id.K1);
        appBar = findViewById(R.id.I1);
        webView = findViewById(R.id.P1);
        webContainer = findViewById(R.id.L1);
        errorView = findViewById(R.id.M1);

        diagonalContainer.setOnClickListener(this::onPlayTapped);

        findViewById(R.id.w).setOnClickListener(this::onRetryClicked);

        // Both start invisible; the intro and onIntroDone reveal them after the fragment reaches
        // IDLE.
        diagonalContainer.setVisibility(View.INVISIBLE);
        overlayContainer.setVisibility(View.INVISIBLE);

        webView.setWebViewClient(new SslEnablingWebViewClient(getContext(), this));
        webView.setWebChromeClient(new FanZoneWebChromeClient());
        webView.setOnKeyListener(this);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // The error container stays hidden until onLoadFailed shows it.
        webContainer.setVisibility(View.GONE);

        appBar.setIconModeEnabledWithIcon(R.drawable.i);
        appBar.getLeftButton().setOnClickListener(this::onBackClicked);
        appBar.getRightBtnLayout().setOnClickListener(this::onForwardClicked);

        appBar.setRightButtonVisible(true);
    }

    /**
     * Consumes a back key-down only when handleBackKey returns true, which it never does, so back
     * events always pass on to the WebView.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN &&
                handleBackKey();
    }

    @Override
    public void setCanGoBack(boolean canGoBack) {
    }

    /**
     * Must be called before any tap, back or play request, because those dereference
     * ownerFragment.
     */
    void setUp(@NonNull FanZoneFragment ownerFragment) {
        this.ownerFragment = ownerFragment;
    }

    public boolean handleBackKey() {
        return false;
    }

    public void goForward() {
        if (webView.canGoForward()) {
            webView.goForward();
            updateNavigationButtons();
        }
    }

    /**
     * Ignored in any state other than IDLE, so taps during transitions do nothing.
     */
    void requestPlayMode() {
        if (ownerFragment.getState() == FanZoneFragment.FanZoneFragmentState.IDLE) {
            ownerFragment.transitionTo(FanZoneFragment.FanZoneFragmentState.TO_PLAY_MODE);
        }
    }

    /**
     * Hides the error container and shows errorView, which the next progress update hides again.
     */
    void retryLoad() {
        webContainer.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        reloadUrl();
    }

    /**
     * On every progress update, errorView is hidden and the forward button refreshed. The WebView
     * becomes visible only above 10 percent without an error; for example, 5 keeps it hidden, and
     * 11 shows it unless loadError is set.
     */
    private class FanZoneWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // The progress callback can arrive before onFinishInflate has bound the views.
            if (errorView == null) {
                return;
            }

            updateNavigationButtons();

            int minVisibleProgress = 10;
            boolean shouldShowWebView = !loadError && newProgress > minVisibleProgress;
            if (shouldShowWebView) {
                webView.setVisibility(View.VISIBLE);
            }

            errorView.setVisibility(View.GONE);
        }
    }
}
