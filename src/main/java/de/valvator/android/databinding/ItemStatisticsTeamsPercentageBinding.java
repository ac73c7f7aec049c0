/*
 * Declares the seven views and two variables of a team-statistics row with percentages: two
 * progress bars and two value views, one pair per side, plus an icon, a type label, a view named
 * view7, a highlight flag and a StatisticsItem.TeamPercentage. The concrete subclass implements
 * both setters and pushes the values into the views. The getters return the protected fields,
 * which are null until that subclass stores them.
 */
package de.valvator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import de.valvator.android.BR;
import de.valvator.android.bindingadapter.ProgressBarBindingAdapterKt;
import de.valvator.android.bindingadapter.StatisticsBindingAdapterKt;
import de.valvator.android.bindingadapter.TextViewBindingAdapterKt;
import de.valvator.android.data.model.statisitcs.StatisticType;
import de.valvator.android.data.model.statisitcs.StatisticsItem;

/**
 * Base binding of ItemStatisticsTeamsPercentageBinding: the views the Impl binds and its variables.
 */
public abstract class ItemStatisticsTeamsPercentageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ProgressBar awayProgressBar;

  @NonNull
  public final ProgressBar homeProgressBar;

  @NonNull
  public final TextView typeView;

  @NonNull
  public final TextView awayValueView;

  @NonNull
  public final TextView homeValueView;

  @NonNull
  public final View view7;

  /**
   * Boxed, so getHighlighted can return null as well as true or false.
   */
  @Nullable
  protected Boolean mHighlighted;

  @Nullable
  protected StatisticsItem.TeamPercentage mTeamPercentage;

  /**
   * The parameter order is icon, away bar, home bar, type, away value, home value, view7. The two
   * ProgressBar parameters share a type, and so do the three TextView parameters, so a swapped
   * argument still compiles.
   */
  protected ItemStatisticsTeamsPercentageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, ProgressBar awayProgressBar, ProgressBar homeProgressBar, TextView typeView, TextView awayValueView, TextView homeValueView, View view7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.awayProgressBar = awayProgressBar;
    this.homeProgressBar = homeProgressBar;
    this.typeView = typeView;
    this.awayValueView = awayValueView;
    this.homeValueView = homeValueView;
    this.view7 = view7;
  }

  public abstract void setHighlighted(@Nullable Boolean highlighted);

  @Nullable
  public Boolean getHighlighted() {
    return mHighlighted;
  }

  public abstract void setTeamPercentage(@Nullable StatisticsItem.TeamPercentage teamPercentage);

  @Nullable
  public StatisticsItem.TeamPercentage getTeamPercentage() {
    return mTeamPercentage;
  }

}
