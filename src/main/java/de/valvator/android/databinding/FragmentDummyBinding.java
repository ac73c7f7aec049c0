/*
 * Base binding for the fragment_dummy layout. It exposes the single messageText view, holds the
 * text variable and inflates the layout without a parent; a subclass implements setText and pushes
 * the value into the view.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.R;

public abstract class FragmentDummyBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageText;

  /**
   * Stays null until a subclass's setText runs, and getText returns it as is.
   */
  @Bindable
  protected String mText;

  protected FragmentDummyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
  }

  public abstract void setText(@Nullable String text);

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static FragmentDummyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDummyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dummy, null, false, component);
  }

  @Nullable
  public String getText() {
    return mText;
  }
}
