/*
 * Abstract binding for a substitution event row. It keeps a right and a left group of views, each
 * made of two player texts and a date text, plus two ConstraintLayout Barriers and an ImageView.
 * Two variables, a Boolean highlighted flag and a Substitution, are set through abstract setters
 * and read by subclasses from the protected fields.
 */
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
    protected Boolean mHighlighted;
    /**
     * Abstract: the subclass decides how the flag is stored and applied; the parameter has no
     * nullability annotation.
     */
    public abstract void setHighlighted(Boolean Highlighted);
    protected Substitution mSubstitution;
    /**
     * The subclass stores the value in mSubstitution; this class offers no getter to read it back.
     */
    public abstract void setSubstitution(Substitution Substitution);

  @NonNull
  public final android.widget.TextView rightOriginalPlayerView;

  @NonNull
  public final android.widget.TextView rightReplacingPlayerView;

  /**
   * view8 and view9 are ConstraintLayout Barrier helpers rather than content views, yet they are
   * exposed like the other views.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Barrier view8;

  @NonNull
  public final android.widget.TextView rightDateView;

  @NonNull
  public final android.widget.ImageView view7;

  @NonNull
  public final android.widget.TextView leftOriginalPlayerView;

  @NonNull
  public final android.widget.TextView leftReplacingPlayerView;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier view9;

  @NonNull
  public final android.widget.TextView leftDateView;

  /**
   * Right-side views come first, then the left side; view8 sits between rightReplacingPlayerView
   * and rightDateView, and view9 holds the same place on the left.
   */
  protected ItemMatchEventsSubstitutionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView rightOriginalPlayerView, android.widget.TextView rightReplacingPlayerView, androidx.constraintlayout.widget.Barrier view8, android.widget.TextView rightDateView, android.widget.ImageView view7, android.widget.TextView leftOriginalPlayerView, android.widget.TextView leftReplacingPlayerView, androidx.constraintlayout.widget.Barrier view9, android.widget.TextView leftDateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rightOriginalPlayerView = rightOriginalPlayerView;
    this.rightReplacingPlayerView = rightReplacingPlayerView;
    this.view8 = view8;
    this.rightDateView = rightDateView;
    this.view7 = view7;
    this.leftOriginalPlayerView = leftOriginalPlayerView;
    this.leftReplacingPlayerView = leftReplacingPlayerView;
    this.view9 = view9;
    this.leftDateView = leftDateView;
  }

}
