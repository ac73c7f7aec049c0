/*
 * Declares the bindable highlight flag and Goal item, plus nine views of a goal item, which a
 * subclass fills through the protected constructor.
 */
package de.valvator.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.matchday.stream.Goal;

public abstract class ItemMatchdayGoalBvbBinding extends ViewDataBinding {

  @Bindable
  protected Boolean highlighted;

  @Bindable
  protected Goal goal;

  @NonNull
  public final ImageView assistIcon;

  @NonNull
  public final TextView assistText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView goalIcon;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final ImageView ownGoalIcon;

  @NonNull
  public final ImageView penaltyIcon;

  @NonNull
  public final TextView scorerText;

  @NonNull
  public final TextView timeText;

  /**
   * Arguments are stored by position under different names. awayScorerTimeText becomes timeText,
   * icon becomes goalIcon, ownGoalIcon1 becomes penaltyIcon, ownGoalIcon2 becomes ownGoalIcon, and
   * scorersText becomes scorerText. Callers must therefore pass views in parameter order, not by
   * field name.
   */
  protected ItemMatchdayGoalBvbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView awayScorerTimeText, TextView commentText, TextView commentTimeText,
      ImageView homeLogo, ImageView icon, ImageView ownGoalIcon1, ImageView ownGoalIcon2,
      TextView scorersText, ImageView assistIcon, TextView assistText, TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeText = awayScorerTimeText;
    this.homeLogo = homeLogo;
    this.goalIcon = icon;
    this.penaltyIcon = ownGoalIcon1;
    this.ownGoalIcon = ownGoalIcon2;
    this.scorerText = scorersText;
    this.assistIcon = assistIcon;
    this.assistText = assistText;
    this.detailText = detailText;
  }

}
