/*
 * Finds seven required child views of the layout by id and holds them as public fields. inflate
 * adds the layout directly to the given parent and then binds that parent, so the parent becomes
 * the root. bind looks the views up in a fixed order and stops at the first one that is absent,
 * turning its id into a resource name for the error message.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.valvator.android.R;

public final class ViewBwinBinding implements ViewBinding {
    /**
     * The view passed to bind; after inflate this is the caller's parent, not a newly created
     * view.
     */
    private final View rootView;

    public final ImageView imageView1;

    public final ImageView imageView2;

    public final ImageView imageView3;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    private ViewBwinBinding(final View rootView, final ImageView imageView1,
            final ImageView imageView2, final ImageView imageView3,
            final TextView textView1, final TextView textView2,
            final TextView textView3, final TextView textView4) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewBwinBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A parent is required because the layout is attached straight to it, and the parent is
        // then searched as the root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to the non-null parent; its return value is not kept
        // because bind searches the parent itself.
        inflater.inflate(R.layout.view_bwin, parent);
        return bind(parent);
    }
    public static ViewBwinBinding bind(final View rootView) {
        // id holds the last looked-up view id so a missing view can be reported
        int id;
        // Each lookup stores its id before searching, so breaking out of this block leaves id
        // naming the view that was not found; only a complete set reaches the return.
        missingId: {
            id = R.id.image_view_1;
            final ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.image_view_2;
            final ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.image_view_3;
            final ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.text_view_1;
            final TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.text_view_2;
            final TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.text_view_3;
            final TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.text_view_4;
            final TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            return new ViewBwinBinding(rootView, imageView1, imageView2, imageView3, textView1, textView2, textView3, textView4);
        }
        // getResourceName returns the full package:type/name form, so the message names the absent
        // id rather than a raw number.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
