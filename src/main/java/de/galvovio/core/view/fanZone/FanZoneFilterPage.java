package de.galvovio.core.view.fanZone;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import de.galvovio.core.R;
import de.galvovio.core.dataprovider.Data;
import de.galvovio.core.dataprovider.SelfieFilterData;
import de.galvovio.core.network.model.FullClubInfo;
import de.galvovio.core.util.Bus;
import de.galvovio.core.util.L;
import de.galvovio.core.util.LocationUtils;

import java.lang.ref.WeakReference;

/**
 * Container view for filter images.
 * <p>
 * For filters with images, this loads the filter image and displays a location overlay if required.
 * For filters without images, this only displays the location overlay.
 */
class FanZoneFilterPage extends FrameLayout {

    View imageFrame;
    ImageView filterImage;
    View loadingView;

    View locationContainer;
    View locationPanel;
    TextView distanceText;
    TextView stadiumText;
    View permissionPrompt;
    View locationUnavailablePrompt;

    SelfieFilterData.SelfieFilter filter;

    /**
     * Starts at INIT. A remote load starts only from INIT. setFilter goes back to INIT when the
     * filter's URL changes, so a new image is loaded; otherwise later calls never restart it.
     */
    @NonNull
    private LoadingState loadingState = LoadingState.INIT;

    public FanZoneFilterPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Updates the view for image filters.
     * <p>
     * If it has no location or the user has access to his location, it displays the image itself.
     */
    private void updateImage(SelfieFilterData.SelfieFilter filter) {

        boolean hasImage = filter.getType().hasImage();
        boolean hasLocation = filter.getType().hasLocation();
        boolean hasLocationPermission = Data.getLocation().hasLocationPermission();

        // Shows the image only when the filter has one and needs no location, or has location
        // permission. Otherwise the image frame is hidden.
        if (hasImage && (!hasLocation || hasLocationPermission)) {

            // Start image loading
            imageFrame.setVisibility(VISIBLE);
            String url = filter.getUrl();

            // With an empty URL, the bundled resource is used. Without one, this counts as a
            // failed load, which also hides the location overlay.
            if (TextUtils.isEmpty(url)) {
                if (filter.hasImageResource()) {
                    Integer resourceId = filter.getImageResId();
                    filterImage.setImageResource(resourceId);
                } else {
                    onImageLoadFailed();
                }
            } else if (loadingState == LoadingState.INIT) {
                // Set before the request so a repeated setFilter during the load does not start a
                // second request.
                loadingState = LoadingState.LOADING;
                // Raw type, as the target receives BitmapDrawable resources
                RequestBuilder preparedRequest = Glide.with(filterImage)
                        .load(url)
                        .priority(Priority.HIGH);

                // Configure fallback image
                if (filter.hasImageResource()) {
                    Integer resourceId = filter.getImageResId();
                    preparedRequest.placeholder(resourceId);
                }

                // Trigger loading process
                preparedRequest.into(new GlideTarget(filterImage, this));
            }
        } else {
            imageFrame.setVisibility(GONE);
        }
    }

    /**
     * Manages the location overlay.
     * <p>
     * It is hidden if the filter has no location, or if the filter has an image that failed to load.
     * Otherwise it shows the permission prompt if the location permission is missing,
     * the unavailable prompt if no distance is known, or the distance to the stadium
     * with the optional stadium name.
     */
    private void updateLocation(SelfieFilterData.SelfieFilter filter) {

        boolean hasImage = filter.getType().hasImage();
        boolean hasLocation = filter.getType().hasLocation();

        // The overlay is suppressed only for an image filter whose load failed. While the load is
        // in INIT or LOADING, it is still shown.
        boolean canShowLocationOverlay = !hasImage
                || loadingState != LoadingState.FAILED;

        if (!hasLocation || !canShowLocationOverlay) {
            locationContainer.setVisibility(GONE);
            return;
        }
        locationContainer.setVisibility(VISIBLE);

        // Reset visibility of all
        locationPanel.setVisibility(GONE);
        // All three are reset so that after each update exactly one of permission prompt,
        // unavailable prompt or distance panel is visible.
        locationUnavailablePrompt.setVisibility(GONE);
        permissionPrompt.setVisibility(GONE);

        boolean hasLocationPermission = Data.getLocation().hasLocationPermission();
        if (!hasLocationPermission) {
            permissionPrompt.setVisibility(VISIBLE);
            return;
        }

        Float meters = Data.getLocation().getDistanceToClub();
        // Permission without a known distance shows the unavailable prompt.
        if (meters == null) {
            locationUnavailablePrompt.setVisibility(VISIBLE);
            return;
        }
        locationPanel.setVisibility(VISIBLE);

        // Format the distance to stadium
        boolean insideArea = LocationUtils.isInsideArea(Data.getLocation().getLocation());
        if (insideArea) {
            float miles = LocationUtils.metersToMiles(meters);
            distanceText.setText(getResources().getString(R.string.l, miles));
        } else {
            // Kilometres from meters, e.g. 2500 m gives 2.5.
            distanceText.setText(getResources().getString(R.string.k, meters / 1000.));
        }

        FullClubInfo.Stadium stadium = Data.getClub().getClubInfo().getStadium();
        // A missing stadium and an empty name both hide the stadium line.
        String stadiumName = stadium != null ? stadium.getName() : null;
        if (!TextUtils.isEmpty(stadiumName)) {
            stadiumText.setVisibility(VISIBLE);
            stadiumText.setText(getResources().getString(R.string.m, stadiumName));
        } else {
            stadiumText.setVisibility(GONE);
        }
    }

    /**
     * Handles click on the request location button.
     * <p>
     * Triggers location permission request.
     */
    private void onRequestLocationClick(View view) {
        requestLocationPermission();
    }

    private void onImageLoadFailed() {

        loadingState = LoadingState.FAILED;

        // With a resource as fallback, the loading view stays hidden even though the state is
        // FAILED.
        if (!filter.hasImageResource()) {
            loadingView.setVisibility(VISIBLE);
        }
    }

    private void onImageLoaded() {
        loadingState = LoadingState.LOADED;
        loadingView.setVisibility(GONE);
    }

    /**
     * @param filter - the filter to display
     */
    public void setFilter(@NonNull SelfieFilterData.SelfieFilter filter) {
        if (this.filter != null && !TextUtils.equals(this.filter.getUrl(), filter.getUrl())) {
            loadingState = LoadingState.INIT;
        }
        // Stored first because onImageLoadFailed reads this field and can run synchronously inside
        // updateImage.
        this.filter = filter;
        updateImage(filter);
        // Must follow updateImage, which may set FAILED, since the overlay visibility depends on
        // the loading state.
        updateLocation(filter);
    }

    /**
     * @return whether the page is ready for rendering.
     * <p>
     * If the filter has an image, it is ready if the image has been loaded or an image resource exists.
     * If it has a location, it is ready if the current location is available.
     * Else it is always ready.
     */
    @SuppressWarnings("RedundantIfStatement")
    public boolean isReady() {
        SelfieFilterData.SelfieFilterType type = filter.getType();
        // A bundled resource makes an image filter ready even if the remote image never loaded.
        if (type.hasImage() && loadingState != LoadingState.LOADED && !filter.hasImageResource()) {
            return false;
        }

        // Permission alone is not enough. A current location must be known.
        if (type.hasLocation() && Data.getLocation().getLocation() == null) {
            return false;
        }

        return true;
    }

    /**
     * Emits an event so the activity can trigger the location permission request.
     */
    void requestLocationPermission() {
        Bus.post(new RequestLocationPermissionEvent());
    }

    /**
     * Renders the filter onto the provided bitmap. Only the region of the filter
     * will be overwritten. Everything below will be preserved.
     * <p>
     * Assumes the location overlay to be placed in the bottom center.
     *
     * @param bitmap the bitmap to draw the filter image and location overlay onto.
     */
    public void renderFilter(@NonNull Bitmap bitmap) {
        // Leaves the bitmap untouched rather than drawing an unloaded image or an overlay without
        // a location.
        if (!isReady()) {
            L.warn(this, "Filter not ready. Not rendering filter.");
            return;
        }

        Canvas canvas = new Canvas(bitmap);
        if (filter.getType().hasImage()) {
            // Expects a BitmapDrawable. Any other drawable type throws ClassCastException here.
            Bitmap filterImageBitmap = ((BitmapDrawable) filterImage.getDrawable()).getBitmap();

            // Find dimensions of bitmap after centerCrop
            float filterContainerAspectRatio = (float) imageFrame.getWidth() / (float) imageFrame.getHeight();
            float canvasAspectRatio = (float) canvas.getWidth() / (float) canvas.getHeight();
            float filterBitmapAspectRatio = (float) filterImageBitmap.getWidth() / (float) filterImageBitmap.getHeight();

            RectF sourceRectangle;
            RectF targetRectangle;

            // Determine source rectangle to copy from due to centerCrop scale
            if (filterContainerAspectRatio >= canvasAspectRatio) {
                // Vertical scale
                float sourceRectangleHeight = canvas.getWidth() / filterContainerAspectRatio;
                sourceRectangle = new RectF(0,
                        (canvas.getHeight() - sourceRectangleHeight) / 2,
                        canvas.getWidth(),
                        sourceRectangleHeight + (canvas.getHeight() - sourceRectangleHeight) / 2);
            } else {
                // Horizontal scale
                float sourceRectangleWidth = canvas.getHeight() * filterContainerAspectRatio;
                sourceRectangle = new RectF((canvas.getWidth() - sourceRectangleWidth) / 2,
                        0,
                        sourceRectangleWidth + (canvas.getWidth() - sourceRectangleWidth) / 2,
                        canvas.getHeight());
            }

            // Determine target rectangle
            if (filterBitmapAspectRatio >= filterContainerAspectRatio) {
                // Vertical scale
                float targetRectangleWidth = sourceRectangle.height() * filterBitmapAspectRatio;
                targetRectangle = new RectF(sourceRectangle.left + (sourceRectangle.width() - targetRectangleWidth) / 2,
                        sourceRectangle.top,
                        targetRectangleWidth + sourceRectangle.left + (sourceRectangle.width() - targetRectangleWidth) / 2,
                        sourceRectangle.top + sourceRectangle.height());
            } else {
                // Horizontal scale
                float targetRectangleHeight = sourceRectangle.width() / filterBitmapAspectRatio;
                targetRectangle = new RectF(sourceRectangle.left,
                        sourceRectangle.top + (sourceRectangle.height() - targetRectangleHeight) / 2,
                        sourceRectangle.left + sourceRectangle.width(),
                        sourceRectangle.top + targetRectangleHeight + (sourceRectangle.height() - targetRectangleHeight) / 2);
            }
            // A null source draws the whole bitmap scaled into the target. Parts outside the
            // canvas are clipped.
            canvas.drawBitmap(filterImageBitmap, null, targetRectangle, null);
        }

        if (filter.getType().hasLocation()) {
            // Scales from view size to canvas size, with Math.max guarding against division by
            // zero before layout. View 500x1000 on canvas 1000x2000 gives 2.
            float scale = Math.min(canvas.getWidth() / (float) Math.max(getWidth(), 1), canvas.getHeight() / (float) Math.max(getHeight(), 1));

            // Centres the panel horizontally and keeps its top offset, scaled to canvas pixels.
            float x = ((canvas.getWidth() - locationPanel.getWidth() * scale) / 2);
            float y = locationPanel.getTop() * scale;

            // Translate comes before scale so x and y stay in canvas pixels. The reverse order
            // would scale the offset as well.
            canvas.translate(x, y);
            canvas.scale(scale, scale);
            locationPanel.draw(canvas);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        imageFrame = findViewById(R.id.H);
        filterImage = (ImageView) findViewById(R.id.G);
        loadingView = findViewById(R.id.J);
        locationContainer = findViewById(R.id.I);
        locationPanel = findViewById(R.id.K);
        distanceText = (TextView) findViewById(R.id.C);
        stadiumText = (TextView) findViewById(R.id.D);
        permissionPrompt = findViewById(R.id.E);
        locationUnavailablePrompt = findViewById(R.id.F);

        permissionPrompt.setOnClickListener(this::onRequestLocationClick);

        // Stays hidden until a load fails with no fallback resource.
        loadingView.setVisibility(INVISIBLE);

    }

    /**
     * Indicates the current loading state for the filter image.
     */
    private enum LoadingState {
        INIT,
        LOADING,
        LOADED,
        FAILED,
    }

    private static class GlideTarget extends CustomViewTarget<ImageView, BitmapDrawable> {

        private final WeakReference<FanZoneFilterPage> pageRef;
        private ImageView imageView;

        GlideTarget(ImageView target, FanZoneFilterPage page) {
            super(target);
            this.imageView = target;
            this.pageRef = new WeakReference<>(page);
        }

        @Override
        protected void onResourceCleared(@Nullable Drawable placeholder) {
            imageView.setImageDrawable(placeholder);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            FanZoneFilterPage page = pageRef.get();
            // If the page is gone, the failure is dropped.
            if (page == null) {
                L.info("Picasso callback discarded: No longer interested.");
                return;
            }

            page.onImageLoadFailed();
            page.updateLocation(page.filter);
        }

        @Override
        public void onResourceReady(@NonNull BitmapDrawable resource, @Nullable Transition transition) {
            FanZoneFilterPage page = pageRef.get();
            // Set even when the page is gone, because the target keeps its own strong reference to
            // the view.
            imageView.setImageDrawable(resource);
            if (page == null) {
                L.info("Picasso callback discarded: No longer interested.");
                return;
            }

            page.onImageLoaded();
        }
    }

}
