/*
 * Declares the views and variables of a player-statistics row that shows a percentage value: a
 * value container, a type label, a view named view3, a boxed highlight flag and a
 * StatisticsItem.PlayerPercentage. Both setters are abstract, so a concrete subclass decides how
 * the values reach the views. getHighlighted and getPlayerPercentage only hand back the protected
 * fields.
 */
package de.valvator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import de.valvator.android.BR;
import de.valvator.android.bindingadapter.StatisticsBindingAdapterKt;
import de.valvator.android.data.model.statisitcs.StatisticType;
import de.valvator.android.data.model.statisitcs.StatisticsItem;

/**
 * Base binding of ItemStatisticsPlayersPercentageBinding: the views the Impl binds and its variables.
 */
public abstract class ItemStatisticsPlayersPercentageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat valueContainer;

  @NonNull
  public final TextView typeView;

  @NonNull
  public final View view3;

  /**
   * Null until a subclass stores a value. Unboxing getHighlighted() into a boolean then throws
   * NullPointerException.
   */
  @Nullable
  protected Boolean mHighlighted;

  /**
   * Read back unchanged by getPlayerPercentage. Nothing in this class assigns it.
   */
  @Nullable
  protected StatisticsItem.PlayerPercentage mPlayerPercentage;

  protected ItemStatisticsPlayersPercentageBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayoutCompat valueContainer, TextView typeView, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.typeView = typeView;
    this.valueContainer = valueContainer;
    this.view3 = view3;
  }

  public abstract void setHighlighted(@Nullable Boolean highlighted);

  @Nullable
  public Boolean getHighlighted() {
    return mHighlighted;
  }

  public abstract void setPlayerPercentage(@Nullable StatisticsItem.PlayerPercentage playerPercentage);

  @Nullable
  public StatisticsItem.PlayerPercentage getPlayerPercentage() {
    return mPlayerPercentage;
  }

}
