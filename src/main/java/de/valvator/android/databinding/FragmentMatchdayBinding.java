/*
 * Typed holder for the matchday layout: two fragment containers, a SwipeRefreshMotionLayout and a
 * bindable BubblesViewModel. The constructor only stores the views it is given, and the subclass
 * implements setViewModel and the reaction to the model. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, with the three-argument form supplying DataBindingUtil's
 * default component.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import de.valvator.android.R;
import de.valvator.android.screens.bubbles.BubblesViewModel;
import de.valvator.android.views.SwipeRefreshMotionLayout;

public abstract class FragmentMatchdayBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainerFirst;

  @NonNull
  public final FragmentContainerView fragmentContainerSecond;

  @NonNull
  public final SwipeRefreshMotionLayout swipeRefresh;

  /**
   * Written by the subclass's setViewModel and returned as is by getViewModel; null until a model
   * is set.
   */
  @Bindable
  protected BubblesViewModel mViewModel;

  protected FragmentMatchdayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainerFirst, FragmentContainerView fragmentContainerSecond,
      SwipeRefreshMotionLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainerFirst = fragmentContainerFirst;
    this.fragmentContainerSecond = fragmentContainerSecond;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setViewModel(@Nullable BubblesViewModel viewModel);

  @Nullable
  public BubblesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMatchdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMatchdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot goes straight to the inflater, so with true the root is added to root
        // during inflation, and a null root is passed through as is.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_matchday, root, attachToRoot, component);
      }
}
