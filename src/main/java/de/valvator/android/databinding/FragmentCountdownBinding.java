/*
 * Declares, for data binding, the views and the two view-model variables of the fragment_countdown
 * layout. A subclass supplies the views through the protected constructor and implements the two
 * abstract setters. The getters simply return the protected fields mCountDownViewModel and
 * mLaunchViewModel. The static inflate methods delegate to the data-binding library, which
 * inflates the layout and creates the binding class registered for it. Two of the fields are
 * nested binding objects rather than views.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.R;
import de.valvator.android.common.viewmodels.LaunchViewModel;
import de.valvator.android.screens.matchday.CountDownViewModel;
import de.valvator.android.views.CountdownView;

/**
 * Data-binding holder for fragment_countdown; FragmentCountdownBindingImpl passes the views in
 * this parameter order.
 */
public abstract class FragmentCountdownBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  /**
   * A nested binding object, not a View; its own views are reached through it.
   */
  @NonNull
  public final ViewCountdownScoreBinding firstScoreBinding;

  @NonNull
  public final ViewCountdownScoreBinding secondScoreBinding;

  @NonNull
  public final CountdownView countdownViewOne;

  @NonNull
  public final CountdownView countdownViewTwo;

  @NonNull
  public final CountdownView countdownViewThree;

  @NonNull
  public final CountdownView countdownViewFour;

  @NonNull
  public final View contentLayout;

  /**
   * A Guideline is a ConstraintLayout positioning aid and draws nothing on screen.
   */
  @NonNull
  public final Guideline splashLogo;

  @NonNull
  public final ImageView imageViewOne;

  @NonNull
  public final ImageView imageViewTwo;

  @NonNull
  public final ImageView imageViewThree;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView teamOneLogoLineUpFinished;

  @NonNull
  public final ConstraintLayout countdownLayout;

  @NonNull
  public final TextView teamTwoScoreContainer;

  @NonNull
  public final TextView teamTwoScoreGuide;

  @NonNull
  public final TextView teamTwoLogoLineUpFinished;

  @NonNull
  public final TextView textViewFour;

  @NonNull
  public final TextView teamTwoScore;

  @NonNull
  public final TextView teamTwoScoreLoadingIndicator;

  @NonNull
  public final ImageView tournamentLogo;

  @Bindable
  protected CountDownViewModel mCountDownViewModel;

  @Bindable
  protected LaunchViewModel mLaunchViewModel;

  protected FragmentCountdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ViewCountdownScoreBinding firstScoreBinding,
      ViewCountdownScoreBinding secondScoreBinding, CountdownView countdownViewOne,
      CountdownView countdownViewTwo, CountdownView countdownViewThree,
      CountdownView countdownViewFour, View contentLayout, Guideline splashLogo,
      ImageView imageViewOne, ImageView imageViewTwo, ImageView imageViewThree,
      ImageView ivBackground, ImageView teamOneLogoLineUpFinished,
      ConstraintLayout countdownLayout, TextView teamTwoScoreContainer,
      TextView teamTwoScoreGuide, TextView teamTwoLogoLineUpFinished, TextView textViewFour,
      TextView teamTwoScore, TextView teamTwoScoreLoadingIndicator, ImageView tournamentLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.firstScoreBinding = firstScoreBinding;
    this.secondScoreBinding = secondScoreBinding;
    this.countdownViewOne = countdownViewOne;
    this.countdownViewTwo = countdownViewTwo;
    this.countdownViewThree = countdownViewThree;
    this.countdownViewFour = countdownViewFour;
    this.contentLayout = contentLayout;
    this.splashLogo = splashLogo;
    this.imageViewOne = imageViewOne;
    this.imageViewTwo = imageViewTwo;
    this.imageViewThree = imageViewThree;
    this.ivBackground = ivBackground;
    this.teamOneLogoLineUpFinished = teamOneLogoLineUpFinished;
    this.countdownLayout = countdownLayout;
    this.teamTwoScoreContainer = teamTwoScoreContainer;
    this.teamTwoScoreGuide = teamTwoScoreGuide;
    this.teamTwoLogoLineUpFinished = teamTwoLogoLineUpFinished;
    this.textViewFour = textViewFour;
    this.teamTwoScore = teamTwoScore;
    this.teamTwoScoreLoadingIndicator = teamTwoScoreLoadingIndicator;
    this.tournamentLogo = tournamentLogo;
  }

  /**
   * null is accepted. How a change leads to a rebind is up to the implementing subclass.
   */
  public abstract void setCountDownViewModel(@Nullable CountDownViewModel countDownViewModel);

  /**
   * Returns whatever the setter last stored, or null before any model is set.
   */
  @Nullable
  public CountDownViewModel getCountDownViewModel() {
    return mCountDownViewModel;
  }

  public abstract void setLaunchViewModel(@Nullable LaunchViewModel launchViewModel);

  @Nullable
  public LaunchViewModel getLaunchViewModel() {
    return mLaunchViewModel;
  }

  @NonNull
  public static FragmentCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent; the four-argument overload lets a caller
    // pass another one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_countdown and returns the binding registered for
    // it. The explicit type argument makes the result a FragmentCountdownBinding without a cast.
    // With attachToRoot true, the inflated views are also added to root.
    return ViewDataBinding.<FragmentCountdownBinding>inflateInternal(inflater,
        R.layout.fragment_countdown, root, attachToRoot, component);
  }
}
