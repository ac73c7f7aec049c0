/*
 * Abstract binding for a timetable row in the match events list. It keeps left and right
 * horizontal line views, an ImageView view5 and two timetable texts, plus a Boolean highlighted
 * flag and a Timetable that subclasses set through abstract setters and read from the protected
 * fields.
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
import de.valvator.android.data.model.matchevents.Timetable;

/**
 * Base binding of ItemMatchEventsTimetableBinding: the views the Impl binds and its variables.
 */
public abstract class ItemMatchEventsTimetableBinding extends ViewDataBinding {
    protected Boolean mHighlighted;
    public abstract void setHighlighted(Boolean Highlighted);
    protected Timetable mTimetable;
    public abstract void setTimetable(Timetable Timetable);

  /**
   * Plain View type: code can change the line's visibility or layout parameters, but no
   * widget-specific methods are available.
   */
  @NonNull
  public final View rightHorizontalLine;

  @NonNull
  public final android.widget.ImageView view5;

  @NonNull
  public final View leftHorizontalLine;

  @NonNull
  public final android.widget.TextView rightTimetableView;

  @NonNull
  public final android.widget.TextView timetableView;

  /**
   * Argument order mixes sides: right line, view5, left line, then rightTimetableView and
   * timetableView; each is stored as a final reference.
   */
  protected ItemMatchEventsTimetableBinding(Object _bindingComponent, View _root, int _localFieldCount, View rightHorizontalLine, android.widget.ImageView view5, View leftHorizontalLine, android.widget.TextView rightTimetableView, android.widget.TextView timetableView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rightHorizontalLine = rightHorizontalLine;
    this.view5 = view5;
    this.leftHorizontalLine = leftHorizontalLine;
    this.rightTimetableView = rightTimetableView;
    this.timetableView = timetableView;
  }

}
