/*
 * Base binding for the zoomable image layout. It keeps references to a RecyclerView of images and
 * a CircleIndicator2, plus a single image URL and a list of URLs that a subclass stores through
 * the abstract setters. inflate resolves R.layout.fragment_zoom_image through the data binding
 * library and casts the result to this type. The getters return the stored values, or null if none
 * was set.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator2;

import de.valvator.android.R;

public abstract class FragmentZoomImageBinding extends ViewDataBinding {
    /**
     * Written only through setImageUrl and setImageUrls in a subclass; both may be null.
     */
    protected String mImageUrl;
    protected ArrayList<String> mImageUrls;
    @NonNull
    public final RecyclerView imageList;
    @NonNull
    public final CircleIndicator2 indicator;

    /**
     * The views are taken in the order indicator, then imageList.
     */
    protected FragmentZoomImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleIndicator2 indicator
        , RecyclerView imageList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.imageList = imageList;
    }

    public abstract void setImageUrls(@Nullable ArrayList<String> imageUrls);

    public abstract void setImageUrl(@Nullable String imageUrl);

    @NonNull
    public static FragmentZoomImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentZoomImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentZoomImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_zoom_image, root, attachToRoot, bindingComponent);
    }


    @Nullable
    public ArrayList<String> getImageUrls() {
        return mImageUrls;
    }

    @Nullable
    public String getImageUrl() {
        return mImageUrl;
    }
}
