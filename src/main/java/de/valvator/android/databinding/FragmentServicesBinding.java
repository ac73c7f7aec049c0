/*
 * Wraps the services layout, a ScrollView root that contains a ComposeView. bind finds the
 * ComposeView by id and throws a NullPointerException with its resource name when it is absent.
 * The scrollView field is the root itself, so rootScrollView and scrollView are one object.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.valvator.android.R;

public final class FragmentServicesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootScrollView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ScrollView scrollView;

  private FragmentServicesBinding(@NonNull ScrollView rootScrollView,
      @NonNull ComposeView composeView, @NonNull ScrollView scrollView) {
    this.rootScrollView = rootScrollView;
    this.composeView = composeView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and added to the parent only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    int id;
    // There is only one required child id; after a failed lookup, id still holds it for the
    // message.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // No lookup is done; the root is cast directly, and a root of another type throws
      // ClassCastException.
      ScrollView scrollView = (ScrollView) rootView;

      return new FragmentServicesBinding((ScrollView) rootView, composeView, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
