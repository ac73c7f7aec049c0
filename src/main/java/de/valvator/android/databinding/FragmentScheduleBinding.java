/*
 * Base type for the schedule layout binding. It keeps final references to two fragment containers,
 * a MotionLayout, a progress bar, a recycler view and a text view, all set once by a subclass
 * through the protected constructor. The static inflate methods inflate the layout through the
 * data binding library and cast the result, so callers receive the concrete binding the library
 * associates with this layout. The three-argument overload supplies the library's default binding
 * component.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import de.valvator.android.R;

public abstract class FragmentScheduleBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView firstFragmentContainer;

  @NonNull
  public final FragmentContainerView secondFragmentContainer;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  protected FragmentScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView firstFragmentContainer, FragmentContainerView secondFragmentContainer,
      MotionLayout motionLayout, ProgressBar progressBar, RecyclerView recyclerView,
      TextView textView) {
    // The local field count tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstFragmentContainer = firstFragmentContainer;
    this.secondFragmentContainer = secondFragmentContainer;
    this.motionLayout = motionLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the four-argument overload, using DataBindingUtil's default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast depends on the library mapping this layout id to a subclass of this type.
    return (FragmentScheduleBinding)ViewDataBinding
      .inflateInternal(inflater, R.layout.fragment_schedule, parent, attachToParent, component);
  }
}
