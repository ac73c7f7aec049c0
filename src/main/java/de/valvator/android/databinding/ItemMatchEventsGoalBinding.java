package de.valvator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import de.valvator.android.BR;
import de.valvator.android.R;
import de.valvator.android.data.model.matchevents.Goal;

/**
 * Base binding of ItemMatchEventsGoalBinding: the views the Impl binds and its variables.
 */
public abstract class ItemMatchEventsGoalBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView minutesElapsedText;

  @NonNull
  public final android.widget.TextView highlightedMinutesElapsedText;

  @NonNull
  public final android.widget.ImageView playerNameText;

  @NonNull
  public final android.widget.ImageView highlightedPlayerNameText;

  @NonNull
  public final android.widget.TextView view2;

  @NonNull
  public final android.widget.TextView view1;

  @Nullable
  protected java.lang.Boolean mHighlighted;

  @Nullable
  protected Goal mGoal;

  protected ItemMatchEventsGoalBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView minutesElapsedText, android.widget.TextView highlightedMinutesElapsedText, android.widget.ImageView playerNameText, android.widget.ImageView highlightedPlayerNameText, android.widget.TextView view2, android.widget.TextView view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.minutesElapsedText = minutesElapsedText;
    this.highlightedMinutesElapsedText = highlightedMinutesElapsedText;
    this.playerNameText = playerNameText;
    this.highlightedPlayerNameText = highlightedPlayerNameText;
    this.view2 = view2;
    this.view1 = view1;
  }

  public abstract void setHighlighted(@Nullable java.lang.Boolean highlighted);

  @Nullable
  public java.lang.Boolean getHighlighted() {
    return mHighlighted;
  }

  public abstract void setGoal(@Nullable Goal goal);

  @Nullable
  public Goal getGoal() {
    return mGoal;
  }

}
