/*
 * Base type for the schedule filter layout binding, holding final references to two buttons, an
 * image view, a scroll view, eight switches and three text views. A subclass supplies all of them
 * through the protected constructor, which forwards the binding component, root and local field
 * count to ViewDataBinding. The inflate pair works like the other data-bound screens: the short
 * form picks the default binding component, and the long form inflates the filter layout through
 * the library and casts the result. The fields are public and final, so callers read the views
 * directly after inflation without any further lookups.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.R;

public abstract class FragmentScheduleFilterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchCompat switchCompatOne;

  @NonNull
  public final SwitchCompat switchCompatTwo;

  @NonNull
  public final SwitchCompat switchCompatThree;

  @NonNull
  public final SwitchCompat switchCompatFour;

  @NonNull
  public final SwitchCompat switchCompatFive;

  @NonNull
  public final SwitchCompat switchCompatSix;

  @NonNull
  public final SwitchCompat switchCompatSeven;

  @NonNull
  public final SwitchCompat switchCompatEight;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final TextView textViewTwo;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  /**
   * The subclass passes views by position, so reordering these parameters without changing the
   * subclass would assign views to the wrong fields or break the casts.
   */
  protected FragmentScheduleFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton firstButton, AppCompatButton secondButton,
      ImageView imageView, ScrollView scrollView, SwitchCompat switchCompatOne,
      SwitchCompat switchCompatTwo, SwitchCompat switchCompatThree, SwitchCompat switchCompatFour,
      SwitchCompat switchCompatFive, SwitchCompat switchCompatSix, SwitchCompat switchCompatSeven,
      SwitchCompat switchCompatEight, TextView textViewOne, TextView textViewTwo,
      AppCompatTextView appCompatTextView) {
    // Each field below is assigned exactly once, here; because they are final they cannot be
    // replaced later.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.switchCompatOne = switchCompatOne;
    this.switchCompatTwo = switchCompatTwo;
    this.switchCompatThree = switchCompatThree;
    this.switchCompatFour = switchCompatFour;
    this.switchCompatFive = switchCompatFive;
    this.switchCompatSix = switchCompatSix;
    this.switchCompatSeven = switchCompatSeven;
    this.switchCompatEight = switchCompatEight;
    this.textViewOne = textViewOne;
    this.textViewTwo = textViewTwo;
    this.appCompatTextView = appCompatTextView;
  }

  @NonNull
  public static FragmentScheduleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates using DataBindingUtil's default component, which is null if none has been set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScheduleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast depends on the library mapping this layout id to a subclass of this type.
    return (FragmentScheduleFilterBinding)ViewDataBinding
      .inflateInternal(inflater, R.layout.fragment_schedule_filter, parent, attachToParent, component);
  }
}
