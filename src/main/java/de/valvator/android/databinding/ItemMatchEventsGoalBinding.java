/*
 * Abstract binding for a goal event in the match events list. It keeps highlighted and normal
 * player-name and minutes texts and two ImageViews, view6 and view5, plus two nullable variables:
 * a Boolean highlighted flag and the Goal. Subclasses store the variables through abstract setters
 * and the getters return them.
 */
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
  public final android.widget.TextView highlightedPlayerNameText;

  @NonNull
  public final android.widget.TextView playerNameText;

  @NonNull
  public final android.widget.ImageView view6;

  /**
   * view5 and view6 are both ImageViews; the constructor takes view6 before view5.
   */
  @NonNull
  public final android.widget.ImageView view5;

  @NonNull
  public final android.widget.TextView highlightedMinutesElapsedText;

  @NonNull
  public final android.widget.TextView minutesElapsedText;

  /**
   * Boxed Boolean, so it may be null before the setter runs; unboxing null throws.
   */
  @Nullable
  protected java.lang.Boolean mHighlighted;

  @Nullable
  protected Goal mGoal;

  /**
   * Order differs from the card binding: playerNameText comes second and the two image views sit
   * between the name and minutes texts; same-typed arguments are not checked by the compiler.
   */
  protected ItemMatchEventsGoalBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView highlightedPlayerNameText, android.widget.TextView playerNameText, android.widget.ImageView view6, android.widget.ImageView view5, android.widget.TextView highlightedMinutesElapsedText, android.widget.TextView minutesElapsedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.highlightedPlayerNameText = highlightedPlayerNameText;
    this.playerNameText = playerNameText;
    this.view6 = view6;
    this.view5 = view5;
    this.highlightedMinutesElapsedText = highlightedMinutesElapsedText;
    this.minutesElapsedText = minutesElapsedText;
  }

  public abstract void setHighlighted(@Nullable java.lang.Boolean highlighted);

  @Nullable
  public java.lang.Boolean getHighlighted() {
    return mHighlighted;
  }

  /**
   * The subclass stores the goal in mGoal, which getGoal returns; null is allowed.
   */
  public abstract void setGoal(@Nullable Goal goal);

  @Nullable
  public Goal getGoal() {
    return mGoal;
  }

}
