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
  @NonNull
  public final Group detailsGroup;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView teamNameText;

  @NonNull
  public final TextView goalDifferenceText;

  @NonNull
  public final TextView goalsText;

  @NonNull
  public final TextView matchesPlayedText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView drawsText;

  @NonNull
  public final TextView lossesText;

  @NonNull
  public final Guideline view15;

  @NonNull
  public final TextView winsText;

  @NonNull
  public final ImageView trendIcon;

  @NonNull
  public final ImageView trendIndicator;

  @NonNull
  public final TextView view7;

  @NonNull
  public final ImageView highlightIcon;

  @NonNull
  public final TextView view10;

  @NonNull
  public final TextView view11;

  @NonNull
  public final TextView view9;

  @Nullable
  protected ItemClickListener mListener;

  @Nullable
  protected List mItems;

  @Nullable
  protected TeamTournamentRanking mRanking;

  protected ItemTournamentRankingTeamsBinding(Object _bindingComponent, View _root, int _localFieldCount, Group detailsGroup, ImageView logoImage, TextView teamNameText, TextView goalDifferenceText, TextView goalsText, TextView matchesPlayedText, TextView positionText, TextView pointsText, TextView drawsText, TextView lossesText, Guideline view15, TextView winsText, ImageView trendIcon, ImageView trendIndicator, TextView view7, ImageView highlightIcon, TextView view10, TextView view11, TextView view9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsGroup = detailsGroup;
    this.logoImage = logoImage;
    this.teamNameText = teamNameText;
    this.goalDifferenceText = goalDifferenceText;
    this.goalsText = goalsText;
    this.matchesPlayedText = matchesPlayedText;
    this.positionText = positionText;
    this.pointsText = pointsText;
    this.drawsText = drawsText;
    this.lossesText = lossesText;
    this.view15 = view15;
    this.winsText = winsText;
    this.trendIcon = trendIcon;
    this.trendIndicator = trendIndicator;
    this.view7 = view7;
    this.highlightIcon = highlightIcon;
    this.view10 = view10;
    this.view11 = view11;
    this.view9 = view9;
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
