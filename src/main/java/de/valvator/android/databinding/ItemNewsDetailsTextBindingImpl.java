/*
 * Binds a news text component to a layout of two image views and a body text view. setText stores
 * the item and sets dirty bit 0x1, invalidateAll sets 0x2, and executeBindings, on either bit,
 * reads the HTML body and the first image of the list. Both image views are shown only when the
 * list is not empty, both load the first image's URL with different adapter options, and the HTML
 * is rendered into the body.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import de.valvator.android.bindingadapter.HtmlBindingAdapterKt;
import de.valvator.android.bindingadapter.ImageViewBindingAdapterKt;
import de.valvator.android.bindingadapter.ViewBindingAdapterKt;
import de.valvator.android.data.model.news.Image;
import de.valvator.android.data.model.news.NewsComponent;

import java.util.List;

public class ItemNewsDetailsTextBindingImpl extends ItemNewsDetailsTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ItemNewsDetailsTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemNewsDetailsTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is primaryImage and slot 1 secondaryImage, the reverse of their field order; slot
        // 0 is the root and slot 3 the body.
        super(bindingComponent, root, 0
            , (ShapeableImageView) bindings[2]
            , (ShapeableImageView) bindings[1]
            , (TextView) bindings[3]
            );
        this.primaryImage.setTag(null);
        this.secondaryImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bodyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone causes a full pass because executeBindings masks with 0x3, covering
                // this bit and the item bit 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setText((NewsComponent.Text) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(NewsComponent.Text Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _innerBinding_0, int localFieldId2) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setText during the pass is kept for the next
            // one.
            mDirtyFlags = 0;
        }
        NewsComponent.Text text = this.text;
        Image textImagesZero = null;
        List<Image> textImages = null;
        String textImagesZeroDescription = null;
        String textHtml = null;
        boolean floatTextImagesIsEmptyBooleanTrueBooleanFalse = false;
        String textImagesZeroSrc = null;
        boolean textImagesIsEmpty = false;

        // Example: after setText the flags are 0x1, and 0x1 & 0x3 = 1, so the item is read.
        if ((dirtyFlags & 0x3L) != 0) {
                if (text != null) {
                    // read text.images
                    textImages = text.getImages();
                    // read text.html
                    textHtml = text.getBody();
                }


                // A null list leaves textImagesIsEmpty false, so both image views are still shown,
                // with a null URL and caption; getFromList gives null when element 0 is missing,
                // so an empty list also leaves them null.
                if (textImages != null) {
                    // read text.images.isEmpty()
                    textImagesIsEmpty = textImages.isEmpty();
                    // read text.images[0]
                    textImagesZero = ViewDataBinding.getFromList(textImages, 0);
                }


                // read !text.images.isEmpty()
                floatTextImagesIsEmptyBooleanTrueBooleanFalse = textImagesIsEmpty ? false : true;


                // The caption becomes the primary image's content description and the content URL
                // feeds both image loads.
                if (textImagesZero != null) {
                    // read text.images[0].description
                    textImagesZeroDescription = textImagesZero.getCaption();
                    // read text.images[0].src
                    textImagesZeroSrc = textImagesZero.getContentUrl();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The content description is set only when the reported build SDK level is at least 4.
            if (getBuildSdkInt() >= 4) {

                this.primaryImage.setContentDescription(textImagesZeroDescription);
            }

            ViewBindingAdapterKt.setVisible(this.primaryImage, floatTextImagesIsEmptyBooleanTrueBooleanFalse);
            // Primary passes Boolean.TRUE as the third argument and an empty-image placeholder
            // drawable; the secondary call below passes TRUE as the fifth instead and no drawable.
            ImageViewBindingAdapterKt.loadImage(this.primaryImage, textImagesZeroSrc, Boolean.TRUE, null, null, AppCompatResources.getDrawable(this.primaryImage.getContext(), R.drawable.image_placeholder_empty));
            ViewBindingAdapterKt.setVisible(this.secondaryImage, floatTextImagesIsEmptyBooleanTrueBooleanFalse);
            ImageViewBindingAdapterKt.loadImage(this.secondaryImage, textImagesZeroSrc, null, null, Boolean.TRUE, null);
            HtmlBindingAdapterKt.setHtmlText(this.bodyText, textHtml);
        }
    }
}
