/*
 * Full-screen slideshow that pages through a gallery's images. It is opened with the gallery under
 * "extra_gallery_source" and an optional start index under "extra_current_position". Each page
 * change sets the title to the image's own title or, failing that, the gallery title. The controls
 * take one of two forms depending on the inflated layout: an app bar with back and share buttons,
 * or a bar that slides away after 1.5 seconds and is toggled by single taps on the pager. Sharing
 * sends the current image's URL through a chooser and logs a click.
 */
package de.galvovio.core.view.image;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import de.galvovio.core.R;
import de.galvovio.core.network.model.stream.GalleryImageSource;
import de.galvovio.core.network.model.stream.StreamItemGallerySource;
import de.galvovio.core.util.tracking.EbAnalyticsTracking;
import de.galvovio.core.view.EbActivity;
import de.galvovio.core.view.viewUtil.genericViews.AppBarCustomLayout;

import java.util.List;

import org.parceler.Parcels;

public class GallerySlideshowActivity extends EbActivity implements ViewPager.OnPageChangeListener {

    ViewPager viewPager;
    AppBarCustomLayout appBar;
    RelativeLayout controlsLayout;
    TextView titleView;

    private StreamItemGallerySource gallerySource;
    private Handler handler;
    private Runnable hideRunnable;
    /**
     * Each confirmed single tap cancels any pending auto-hide. It then slides the controls up by
     * their height if they are showing, or back to zero if they are hidden. Returning false leaves
     * the event unconsumed.
     */
    GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            if(controlsLayout != null) {
                if (hideRunnable != null) {
                    handler.removeCallbacks(hideRunnable);
                }
                controlsLayout.animate().translationY(controlsLayout.getTranslationY() == 0 ? -controlsLayout.getHeight() : 0).setInterpolator(new DecelerateInterpolator());
            }
            return false;
        }

    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // In landscape the title and status bars are removed. This happens before setContentView
        // because window features must be requested before content is set.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            // Remove title bar
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            //Remove notification bar
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.b);
        viewPager = findViewById(R.id.N2);
        appBar = findViewById(R.id.b);
        controlsLayout = findViewById(R.id.L2);
        titleView = findViewById(R.id.O2);
        findViewById(R.id.q).setOnClickListener(this::onCloseClick);
        findViewById(R.id.J2).setOnClickListener(this::onShareClick);

        Bundle extras = getIntent().getExtras();

        // The intent must carry extras holding the gallery; setupViewPager reads its image list
        // directly.
        gallerySource = Parcels.unwrap(extras.getParcelable("extra_gallery_source"));
        // The pager is built before setupControls, since the auto-hide path attaches its touch
        // listener to the pager.
        setupViewPager();
        setupControls();
    }

    private void onCloseClick(View view) {
        this.closeSlideshow();
    }

    private void onShareClick(View view) {
        shareCurrentImage();
    }

    private void hideControls() {
        controlsLayout.animate().translationY(-controlsLayout.getHeight());
        // Clearing the field tells the tap handler that no hide is left to cancel.
        hideRunnable = null;
    }

    private void onBackButtonClick(View view) {
        if (this.isFinishing()) return;
        this.onBackPressed();
    }

    private void onShareIconClick(View view) {
        sendShareIntent();
    }

    private void setActionBarTitle(String title) {
        // The app bar takes the title when present; otherwise the plain text view is used.
        if (appBar != null) appBar.setTitleText(title);
        else if (titleView != null) titleView.setText(title);
    }

    private void setupControls() {
        if (appBar != null) {
            setupAppBarButtons();
        } else {
            setupAutoHideControls();
        }
    }

    private void showInitialPage() {
        // Defaults to the first image when no index was passed.
        int current = getIntent().getIntExtra("extra_current_position", 0);
        viewPager.setCurrentItem(current);
        // Called directly because ViewPager does not report onPageSelected when the requested page
        // is already current, as with index 0 on a fresh pager.
        updateTitle(current);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupAutoHideControls() {
        hideRunnable = this::hideControls;
        handler = new Handler();
        // The controls hide 1500 ms after setup unless a tap cancels the pending run first.
        handler.postDelayed(hideRunnable, 1500);
        GestureDetector gestureDetector = new GestureDetector(this, gestureListener);
        // Every touch is fed to the gesture detector, but the listener returns false so the pager
        // still handles swipes itself.
        viewPager.setOnTouchListener((view, event) -> {
            gestureDetector.onTouchEvent(event);
            return false;
        });
    }

    private void setupAppBarButtons() {
        appBar.setRightButtonImageResourcedId(R.drawable.w);
        appBar.setLeftButtonImageWithResourceId(R.drawable.m);
        appBar.getLeftButton().setOnClickListener(this::onBackButtonClick);
        appBar.getRightBtnLayout().setOnClickListener(this::onShareIconClick);
    }

    private void setupViewPager() {
        viewPager.setAdapter(new SlideshowPagerAdapter(this, gallerySource.getImages()));
        viewPager.addOnPageChangeListener(this);
        showInitialPage();
    }

    private void sendShareIntent() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/html");

        String shareString = "";

        List<GalleryImageSource> images = gallerySource.getImages();

        // Guards against a null list as well as a current index past the end of the list.
        if (images != null && images.size() > viewPager.getCurrentItem()) {
            GalleryImageSource currentImageSource = images.get(viewPager.getCurrentItem());
            if (currentImageSource != null) {
                shareString += currentImageSource.getUrl();

                // The shared text is only the image URL; shareString is then reused as the
                // analytics label.
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareString);

                // The label is the gallery title when it has non-blank text, and the URL
                // otherwise.
                if (gallerySource.getTitle() != null && !gallerySource.getTitle().trim().isEmpty()) {
                    shareString = "" + gallerySource.getTitle();
                } else {
                    shareString = "" + currentImageSource.getUrl();
                }


                EbAnalyticsTracking.getTrackingMap().trackClick("Content Interaction", "Share", "Image: " + shareString);
                startActivity(Intent.createChooser(sendIntent, getString(R.string.v)));
            }
        }
    }

    private void updateTitle(int current) {
        // TextUtils.isEmpty covers both null and empty titles, so an untitled image shows the
        // gallery title.
        String title = gallerySource.getImages().get(current).getTitle();
        setActionBarTitle(TextUtils.isEmpty(title) ? gallerySource.getTitle() : title);
    }

    // #################### Gallery navigation methods #####################

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public void closeSlideshow() {
        if (this.isFinishing()) return;
        this.onBackPressed();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void shareCurrentImage() {
        sendShareIntent();
    }

    @Override
    public void onPageSelected(int position) {
        updateTitle(position);
    }
}
