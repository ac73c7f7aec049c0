package de.valvator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import de.valvator.android.BR;
import de.valvator.android.R;
import de.valvator.android.data.model.matchevents.Substitution;

/**
 * Base binding of ItemMatchEventsSubstitutionBinding: the views the Impl binds and its variables.
 */
public abstract class ItemMatchEventsSubstitutionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView leftOriginalPlayerView;

  @NonNull
  public final android.widget.TextView leftDateView;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier view8;

  @NonNull
  public final android.widget.TextView leftReplacingPlayerView;

  @NonNull
  public final android.widget.ImageView view7;

  @NonNull
  public final android.widget.TextView rightOriginalPlayerView;

  @NonNull
  public final android.widget.TextView rightDateView;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier view9;

  @NonNull
  public final android.widget.TextView rightReplacingPlayerView;

  protected ItemMatchEventsSubstitutionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView leftOriginalPlayerView, android.widget.TextView leftDateView, androidx.constraintlayout.widget.Barrier view8, android.widget.TextView leftReplacingPlayerView, android.widget.ImageView view7, android.widget.TextView rightOriginalPlayerView, android.widget.TextView rightDateView, androidx.constraintlayout.widget.Barrier view9, android.widget.TextView rightReplacingPlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftOriginalPlayerView = leftOriginalPlayerView;
    this.leftDateView = leftDateView;
    this.view8 = view8;
    this.leftReplacingPlayerView = leftReplacingPlayerView;
    this.view7 = view7;
    this.rightOriginalPlayerView = rightOriginalPlayerView;
    this.rightDateView = rightDateView;
    this.view9 = view9;
    this.rightReplacingPlayerView = rightReplacingPlayerView;
  }

}
