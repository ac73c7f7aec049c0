/*
 * Declares the views of a ranking header row, a heading text, four more text views and a
 * guideline, plus a click listener variable and a HeadingRanking variable. Both setters are
 * abstract, so a concrete subclass binds the values. getItemClickListener returns
 * mItemClickListener and getRanking returns mRanking.
 */
package de.valvator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import de.valvator.android.BR;
import de.valvator.android.bindingadapter.RankingBindingAdapterKt;
import de.valvator.android.data.model.rankings.HeadingRanking;
import de.valvator.android.recyclerview.ItemClickListener;

/**
 * Base binding of ItemTournamentRankingHeaderBinding: the views the Impl binds and its variables.
 */
public abstract class ItemTournamentRankingHeaderBinding extends ViewDataBinding {
    protected ItemClickListener mListener;

  @NonNull
  public final TextView headingView;

  @NonNull
  public final TextView view5;

  @NonNull
  public final TextView view4;

  @NonNull
  public final TextView view3;

  @NonNull
  public final TextView view6;

  /**
   * A Guideline, a ConstraintLayout helper that positions other views and draws nothing itself.
   */
  @NonNull
  public final Guideline view2;

  /**
   * Returned by getItemClickListener. It is null until the subclass setter stores a listener.
   */
  @Nullable
  protected ItemClickListener mItemClickListener;

  @Nullable
  protected HeadingRanking mRanking;

  /**
   * Receives the text views in the order view5, view4, view3, view6 and stores each in the final
   * field of the same name.
   */
  protected ItemTournamentRankingHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView headingView, TextView view5, TextView view4, TextView view3, TextView view6, Guideline view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headingView = headingView;
    this.view5 = view5;
    this.view4 = view4;
    this.view3 = view3;
    this.view6 = view6;
    this.view2 = view2;
  }

  public abstract void setItemClickListener(@Nullable ItemClickListener itemClickListener);

  @Nullable
  public ItemClickListener getItemClickListener() {
    return mItemClickListener;
  }

  public abstract void setRanking(@Nullable HeadingRanking ranking);

  @Nullable
  public HeadingRanking getRanking() {
    return mRanking;
  }

}
