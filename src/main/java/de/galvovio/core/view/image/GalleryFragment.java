/*
 * Shows a gallery's images in a two-column grid under an app bar and reports the gallery to
 * analytics when the page becomes active. onCreate unwraps the gallery from a Parceler-wrapped
 * argument. onCreateView then binds the views and fills the grid from that gallery. Taps on grid
 * cells reach the subclass's onItemClick through the adapter, and the back button leaves through
 * the hosting activity.
 */
package de.galvovio.core.view.image;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.galvovio.core.R;
import de.galvovio.core.network.model.stream.StreamItemGallerySource;
import de.galvovio.core.util.StatusBarUtil;
import de.galvovio.core.util.tracking.EbAnalyticsTracking;
import de.galvovio.core.view.EbFragment;
import de.galvovio.core.view.viewUtil.genericViews.AppBarCustomLayout;
import de.galvovio.core.view.viewUtil.genericViews.GridSpaceDecorator;

import org.parceler.Parcels;

/**
 * Abstract because onItemClick from GalleryItemClickListener is left to subclasses, which receive
 * the tapped grid position.
 */
public abstract class GalleryFragment extends EbFragment implements GalleryRecyclerAdapter.GalleryItemClickListener {

    RecyclerView recyclerView;
    AppBarCustomLayout appBar;
    /**
     * Null when the fragment has no arguments or nothing was unwrapped from
     * "extra_gallery_source"; each later use checks for that.
     */
    protected StreamItemGallerySource gallerySource;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Parcelable arg = null;
        if (getArguments() != null) arg = getArguments().getParcelable("extra_gallery_source");
        gallerySource = Parcels.unwrap(arg);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.n, container, false);
        recyclerView = rootView.findViewById(R.id.k0);
        appBar = rootView.findViewById(R.id.b);
        rootView.findViewById(R.id.U4).setOnClickListener(this::onBackClick);
        StatusBarUtil.INSTANCE.applyStatusBarPadding(rootView);
        // Runs after the fields above are assigned, since both setup methods read recyclerView and
        // appBar.
        setupRecyclerView();
        setupAppBar();
        return rootView;
    }

    private void onBackClick(View view) { this.goBack(); }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The gap between cells comes from a dimension resource, already converted to pixels.
        recyclerView.addItemDecoration(new GridSpaceDecorator(getResources().getDimensionPixelSize(R.dimen.m)));
        GalleryRecyclerAdapter imageAdapter = new GalleryRecyclerAdapter(getActivity());
        imageAdapter.setClickListener(this);
        // Without a gallery the adapter keeps its empty list and the grid shows nothing.
        if (gallerySource != null) imageAdapter.setImages(gallerySource.getImages());
        recyclerView.setAdapter(imageAdapter);
    }

    private void setupAppBar() {
        appBar.setTitleText(R.string.w);
        appBar.setRightButtonVisible(false);
    }

    @Override
    protected void onPageActive() {
        if (gallerySource != null) {
            // Sends two events keyed by the gallery title: one carries its id and the other its
            // image count, both as strings.
            EbAnalyticsTracking.getTrackingMap().showGalleryImage(gallerySource.getTitle(), String.valueOf(gallerySource.getId()));
            EbAnalyticsTracking.getTrackingMap().showGalleryImageNumber(gallerySource.getTitle(), String.valueOf(gallerySource.getImageCount()));
        }
    }

    void goBack() {
        // Does nothing when the fragment has no activity or the activity is already closing.
        if (this.getActivity() == null || this.getActivity().isFinishing()) return;
        this.getActivity().onBackPressed();
    }
}
