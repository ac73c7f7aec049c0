/*
 * Declares the binding base for the fragment_debug layout. It holds direct references to the debug
 * screen's bound views and keeps the current DebugViewModel. Its factory methods inflate the
 * layout and return a concrete binding. A subclass supplies setViewModel and the code that copies
 * view-model and preference values into the views, so callers inflate first and then set the view
 * model, after which the views update on the next rebind.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.R;
import de.valvator.android.screens.debug.DebugViewModel;

public abstract class FragmentDebugBinding extends ViewDataBinding {
  @NonNull
  public final View firstSeparator;

  @NonNull
  public final View secondSeparator;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView buildText;

  @NonNull
  public final SeekBar logLevelSeekBar;

  @NonNull
  public final SwitchCompat featureSwitchOne;

  @NonNull
  public final SwitchCompat featureSwitchTwo;

  @NonNull
  public final SwitchCompat featureSwitchThree;

  @NonNull
  public final SwitchCompat featureSwitchFour;

  @NonNull
  public final TextView deviceIdText;

  @NonNull
  public final TextView logEntriesText;

  /**
   * Read by getViewModel and assigned only in a subclass's setViewModel, so it stays null until
   * that call.
   */
  @Bindable
  protected DebugViewModel mViewModel;

  /**
   * The views arrive already resolved from the inflated hierarchy, and eleven of them are stored
   * as public fields. _localFieldCount tells the base class how many observable fields the
   * subclass will register, with local ids from zero to that count minus one.
   */
  protected FragmentDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View firstSeparator, View secondSeparator, AppCompatButton preciseLocationButton,
      AppCompatButton cameraButton, ImageView headerImage, TextView buildText,
      TextView deviceIdLabel, TextView buildVersionLabel, TextView surfaceLabel,
      TextView logLevelLabel, TextView gpsLabel, SeekBar logLevelSeekBar,
      SwitchCompat featureSwitchOne, SwitchCompat featureSwitchTwo, SwitchCompat featureSwitchThree,
      SwitchCompat featureSwitchFour, TextView logEntriesLabel, TextView activityResultCodeLabel,
      TextView activityResultLabel, TextView permissionResultCodeLabel,
      TextView permissionResultLabel, TextView deviceIdText, TextView logEntriesText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstSeparator = firstSeparator;
    this.secondSeparator = secondSeparator;
    this.headerImage = headerImage;
    this.buildText = buildText;
    this.logLevelSeekBar = logLevelSeekBar;
    this.featureSwitchOne = featureSwitchOne;
    this.featureSwitchTwo = featureSwitchTwo;
    this.featureSwitchThree = featureSwitchThree;
    this.featureSwitchFour = featureSwitchFour;
    this.deviceIdText = deviceIdText;
    this.logEntriesText = logEntriesText;
  }

  public abstract void setViewModel(@Nullable DebugViewModel viewModel);

  @Nullable
  public DebugViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default binding component. With attachToRoot true the inflated root is
   * added to root at once; with false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the fragment_debug layout through the data binding library, which returns the binding
   * instance made for that layout; the component argument is passed on unchanged.
   */
  @NonNull
  @Deprecated
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_debug, root, attachToRoot, component);
  }
}
