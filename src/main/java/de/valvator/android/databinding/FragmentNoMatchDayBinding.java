/*
 * Base binding for the fragment_no_match_day layout. It exposes four countdown views, eight image
 * views and the title text, keeps a LaunchViewModel and a FilesViewModel as bindable variables,
 * and inflates the layout into a concrete binding. A subclass implements both setters and the code
 * that moves view-model data into these views. Each getter returns null until its matching setter
 * has run.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.common.viewmodels.LaunchViewModel;
import de.valvator.android.R;
import de.valvator.android.files.FilesViewModel;
import de.valvator.android.views.CountdownView;

public abstract class FragmentNoMatchDayBinding extends ViewDataBinding {
  @NonNull
  public final CountdownView dayCountdownOne;

  @NonNull
  public final CountdownView dayCountdownTwo;

  @NonNull
  public final CountdownView dayCountdownThree;

  @NonNull
  public final CountdownView dayCountdownFour;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final ImageView imageSeven;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imageEight;

  /**
   * Assigned only through setLaunchViewModel in a subclass and read back by getLaunchViewModel;
   * null until then.
   */
  @Bindable
  protected LaunchViewModel mLaunchViewModel;

  /**
   * Follows the same rule for the files view model, through setFilesViewModel and
   * getFilesViewModel.
   */
  @Bindable
  protected FilesViewModel mFilesViewModel;

  /**
   * Stores thirteen of the passed views in final fields. The local field count goes to the base
   * class, which reserves that many observation ids for the subclass.
   */
  protected FragmentNoMatchDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountdownView dayCountdownOne, CountdownView dayCountdownTwo,
      CountdownView dayCountdownThree, CountdownView dayCountdownFour, ImageView imageOne,
      ImageView imageTwo, ImageView imageThree, ImageView imageFour, ImageView imageFive,
      ImageView imageSix, ImageView imageSeven, TextView nextLabel, TextView timeLabel,
      TextView titleText, TextView dayLabel, TextView entryLabel, ImageView imageEight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayCountdownOne = dayCountdownOne;
    this.dayCountdownTwo = dayCountdownTwo;
    this.dayCountdownThree = dayCountdownThree;
    this.dayCountdownFour = dayCountdownFour;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.imageSeven = imageSeven;
    this.titleText = titleText;
    this.imageEight = imageEight;
  }

  public abstract void setLaunchViewModel(@Nullable LaunchViewModel launchViewModel);

  @Nullable
  public LaunchViewModel getLaunchViewModel() {
    return mLaunchViewModel;
  }

  public abstract void setFilesViewModel(@Nullable FilesViewModel filesViewModel);

  @Nullable
  public FilesViewModel getFilesViewModel() {
    return mFilesViewModel;
  }

  /**
   * Delegates with the default binding component. With attachToRoot true the inflated root is
   * added to root immediately; with false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentNoMatchDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoMatchDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_no_match_day through the data binding library and returns the binding made
    // for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_no_match_day, root, attachToRoot, component);
  }
}
