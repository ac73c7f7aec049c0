/*
 * Typed holder for the more layout: two fragment containers, an ImageView and a ScrollView, plus a
 * bindable LoginViewModel. The constructor just stores the views handed in by the subclass, which
 * also implements setViewModel and the binding work. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, with the three-argument form passing DataBindingUtil's default
 * component.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import de.valvator.android.R;
import de.valvator.android.common.viewmodels.LoginViewModel;

public abstract class FragmentMoreBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainerFirst;

  @NonNull
  public final FragmentContainerView fragmentContainerSecond;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Set by the subclass's setViewModel and returned as is by getViewModel; null until a model is
   * assigned.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The subclass passes the views in the order of the bindings array it mapped, so the argument
   * order must match its casts.
   */
  protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainerFirst, FragmentContainerView fragmentContainerSecond,
      ImageView imageView, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainerFirst = fragmentContainerFirst;
    this.fragmentContainerSecond = fragmentContainerSecond;
    this.imageView = imageView;
    this.scrollView = scrollView;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed to the inflater unchanged, so with true the new root is added to
        // root during inflation.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_more, root, attachToRoot, component);
      }
}
