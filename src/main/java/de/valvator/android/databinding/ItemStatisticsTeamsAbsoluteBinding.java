/*
 * Declares the view fields and variables of a team-statistics row with absolute numbers: an icon,
 * a type label, a home value view and an away value view, a view named view5, a highlight flag and
 * a StatisticsItem.TeamAbsolute. A concrete subclass implements setHighlighted and
 * setTeamAbsolute. The getters return the protected fields only, so they show what that subclass
 * last stored, or null before that.
 */
package de.valvator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import de.valvator.android.BR;
import de.valvator.android.bindingadapter.StatisticsBindingAdapterKt;
import de.valvator.android.bindingadapter.TextViewBindingAdapterKt;
import de.valvator.android.data.model.statisitcs.StatisticType;
import de.valvator.android.data.model.statisitcs.StatisticsItem;

/**
 * Base binding of ItemStatisticsTeamsAbsoluteBinding: the views the Impl binds and its variables.
 */
public abstract class ItemStatisticsTeamsAbsoluteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView typeView;

  @NonNull
  public final TextView awayValueView;

  @NonNull
  public final TextView homeValueView;

  @NonNull
  public final View view5;

  /**
   * Boxed, so it is null until the subclass stores true or false.
   */
  @Nullable
  protected Boolean mHighlighted;

  @Nullable
  protected StatisticsItem.TeamAbsolute mTeamAbsolute;

  /**
   * The value views arrive away before home. Swapping these two arguments of the same TextView
   * type would still compile yet put home values in the away view.
   */
  protected ItemStatisticsTeamsAbsoluteBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, TextView typeView, TextView awayValueView, TextView homeValueView, View view5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.typeView = typeView;
    this.awayValueView = awayValueView;
    this.homeValueView = homeValueView;
    this.view5 = view5;
  }

  public abstract void setHighlighted(@Nullable Boolean highlighted);

  @Nullable
  public Boolean getHighlighted() {
    return mHighlighted;
  }

  public abstract void setTeamAbsolute(@Nullable StatisticsItem.TeamAbsolute teamAbsolute);

  @Nullable
  public StatisticsItem.TeamAbsolute getTeamAbsolute() {
    return mTeamAbsolute;
  }

}
