/*
 * Declares the nineteen views of a team row in a tournament ranking: position, logo, name, trend
 * and highlight icons, the match, win, draw, loss, goal, goal-difference and points texts, a
 * detailsGroup, four further text views and a guideline. Three variables feed it: a click
 * listener, a raw items list and a TeamTournamentRanking. A concrete subclass implements the three
 * setters and binds the values. The getters return the protected fields unchanged.
 */
package de.valvator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import de.valvator.android.BR;
import de.valvator.android.bindingadapter.ImageViewBindingAdapterKt;
import de.valvator.android.bindingadapter.MatchCenterBindingAdapterKt;
import de.valvator.android.bindingadapter.RankingBindingAdapterKt;
import de.valvator.android.bindingadapter.TextViewBindingAdapterKt;
import de.valvator.android.bindingadapter.ViewBindingAdapterKt;
import de.valvator.android.data.model.rankings.TeamTournamentRanking;
import de.valvator.android.generated.callback.OnClickListener;
import de.valvator.android.recyclerview.ItemClickListener;
import java.util.List;

/**
 * Base binding of ItemTournamentRankingTeamsBinding: the views the Impl binds and its variables.
 */
public abstract class ItemTournamentRankingTeamsBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group, which applies visibility and elevation changes to every view it
   * references at once. Hiding it hides each detail view it lists.
   */
  @NonNull
  public final Group detailsGroup;

  @NonNull
  public final ImageView trendIcon;

  @NonNull
  public final TextView goalDifferenceText;

  @NonNull
  public final TextView matchesPlayedText;

  @NonNull
  public final TextView winsText;

  @NonNull
  public final TextView view17;

  @NonNull
  public final TextView view18;

  @NonNull
  public final TextView view19;

  @NonNull
  public final TextView view16;

  @NonNull
  public final TextView goalsText;

  /**
   * A Guideline only positions constraints and draws nothing.
   */
  @NonNull
  public final Guideline view15;

  @NonNull
  public final TextView teamNameText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView highlightIcon;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final ImageView trendIndicator;

  @NonNull
  public final TextView drawsText;

  @NonNull
  public final TextView lossesText;

  @NonNull
  public final TextView pointsText;

  /**
   * Returned by getListener, whose name matches setListener. It is null before a listener is
   * stored.
   */
  @Nullable
  protected ItemClickListener mListener;

  /**
   * A raw List, so setItems accepts a list of any element type. getItems returns it unchanged, or
   * null until it is set.
   */
  @Nullable
  protected List mItems;

  /**
   * Returned by getRanking. It is null before the subclass stores a ranking.
   */
  @Nullable
  protected TeamTournamentRanking mRanking;

  /**
   * Takes nineteen views in a fixed order. Many share the TextView type, so a misplaced argument
   * compiles and silently swaps what two fields point to.
   */
  protected ItemTournamentRankingTeamsBinding(Object _bindingComponent, View _root, int _localFieldCount, Group detailsGroup, ImageView trendIcon, TextView goalDifferenceText, TextView matchesPlayedText, TextView winsText, TextView view17, TextView view18, TextView view19, TextView view16, TextView goalsText, Guideline view15, TextView teamNameText, ImageView logoImage, ImageView highlightIcon, TextView positionText, ImageView trendIndicator, TextView drawsText, TextView lossesText, TextView pointsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsGroup = detailsGroup;
    this.trendIcon = trendIcon;
    this.goalDifferenceText = goalDifferenceText;
    this.matchesPlayedText = matchesPlayedText;
    this.winsText = winsText;
    this.view17 = view17;
    this.view18 = view18;
    this.view19 = view19;
    this.view16 = view16;
    this.goalsText = goalsText;
    this.view15 = view15;
    this.teamNameText = teamNameText;
    this.logoImage = logoImage;
    this.highlightIcon = highlightIcon;
    this.positionText = positionText;
    this.trendIndicator = trendIndicator;
    this.drawsText = drawsText;
    this.lossesText = lossesText;
    this.pointsText = pointsText;
  }

  public abstract void setListener(@Nullable ItemClickListener listener);

  @Nullable
  public ItemClickListener getListener() {
    return mListener;
  }

  public abstract void setItems(@Nullable List items);

  @Nullable
  public List getItems() {
    return mItems;
  }

  public abstract void setRanking(@Nullable TeamTournamentRanking ranking);

  @Nullable
  public TeamTournamentRanking getRanking() {
    return mRanking;
  }

}
