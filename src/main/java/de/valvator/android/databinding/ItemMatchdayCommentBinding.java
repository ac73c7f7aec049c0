/*
 * Abstract base that holds the bindable Comment and exposes the comment and date text views; the
 * concrete subclass supplies the views and binds the comment text and its time.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.matchday.stream.Comment;

public abstract class ItemMatchdayCommentBinding extends ViewDataBinding {
    @Bindable
    protected Comment mComment;
    @NonNull
    public final TextView commentView;
    @NonNull
    public final TextView dateView;

    protected ItemMatchdayCommentBinding(Object bindingComponent, View root, int localFieldCount,
            TextView commentView, TextView dateView, ConstraintLayout bannerView) {
        super(bindingComponent, root, localFieldCount);
        this.commentView = commentView;
        this.dateView = dateView;
    }
}
