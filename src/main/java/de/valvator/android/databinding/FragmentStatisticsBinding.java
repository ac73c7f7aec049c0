/*
 * Base type for the statistics layout binding. Besides final references to seven views, including
 * a plain content view, a MotionLayout and a SwipeRefreshLayout, it holds three nullable view
 * model fields. A subclass implements the abstract setters, and the getters return those fields as
 * stored. The protected constructor stores only views, so the view model fields stay null until
 * something assigns them. inflate works like the other data-bound screens, defaulting the
 * component and casting the library's result to this type.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.valvator.android.R;
import de.valvator.android.common.viewmodels.ClubNameModifierViewModel;
import de.valvator.android.screens.matchcenter.MatchFactsViewModel;
import de.valvator.android.screens.statistics.StatisticsViewModel;

public abstract class FragmentStatisticsBinding extends ViewDataBinding {
  @NonNull
  public final View contentView;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewTwo;

  @NonNull
  public final TextView textViewThree;

  /**
   * Protected so that a subclass setter can assign it; it is null until assigned.
   */
  @Nullable
  protected MatchFactsViewModel mMatchFactsViewModel;

  @Nullable
  protected ClubNameModifierViewModel mClubNameModifierViewModel;

  @Nullable
  protected StatisticsViewModel mStatisticsViewModel;

  protected FragmentStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentView, MotionLayout motionLayout, RecyclerView recyclerView, TextView textViewOne,
      SwipeRefreshLayout swipeRefreshLayout, TextView textViewTwo, TextView textViewThree) {
    // The view model fields are not touched here, so each starts null.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.motionLayout = motionLayout;
    this.recyclerView = recyclerView;
    this.textViewOne = textViewOne;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewTwo = textViewTwo;
    this.textViewThree = textViewThree;
  }

  /**
   * Implemented by a subclass. The matching getter reads the field directly, so it reflects the
   * value only if that implementation stores it there.
   */
  public abstract void setMatchFactsViewModel(@Nullable MatchFactsViewModel matchFactsViewModel);

  public abstract void setClubNameModifierViewModel(
      @Nullable ClubNameModifierViewModel clubNameModifierViewModel);

  public abstract void setStatisticsViewModel(@Nullable StatisticsViewModel statisticsViewModel);

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast depends on the library mapping this layout id to a subclass of this type.
    return (FragmentStatisticsBinding)ViewDataBinding
      .inflateInternal(inflater, R.layout.fragment_statistics, parent, attachToParent, component);
  }

    /**
     * Returns the stored field as is, which is null before any assignment.
     */
    @Nullable
    public MatchFactsViewModel getMatchFactsViewModel() {
        return mMatchFactsViewModel;
    }

    @Nullable
    public ClubNameModifierViewModel getClubNameModifierViewModel() {
        return mClubNameModifierViewModel;
    }

    @Nullable
    public StatisticsViewModel getStatisticsViewModel() {
        return mStatisticsViewModel;
    }
}
