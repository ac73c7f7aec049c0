/*
 * Holds typed references to the views of the activity_main layout so callers skip repeated id
 * lookups. Both inflate overloads produce the layout's root view and hand it to bind, which looks
 * up each required child by id and builds the binding only when all are present. A missing child
 * stops binding with a NullPointerException naming the first absent id. Once built, every field is
 * final.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.valvator.android.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as the root view: bind casts the root for this field rather than searching for it.
   */
  @NonNull
  public final CoordinatorLayout clMain;

  @NonNull
  public final LinearLayout llConnectivityHint;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout clMain,
      @NonNull LinearLayout llConnectivityHint, @NonNull FragmentContainerView navHostFragment,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.llConnectivityHint = llConnectivityHint;
    this.navHostFragment = navHostFragment;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is what bind needs. Passing the parent still lets the inflater give that root layout params
    // suited to it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so after a break the id names the first view found
    // missing. findChildViewById searches only below the root and never matches the root itself.
    missingId: {
      id = R.id.ll_connectivity_hint;
      LinearLayout llConnectivityHint = ViewBindings.findChildViewById(rootView, id);
      if (llConnectivityHint == null) {
        break missingId;
      }
      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // The root is cast instead of looked up because the child search skips it. A root that is
      // not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout clMain = (CoordinatorLayout) rootView;
      return new ActivityMainBinding((CoordinatorLayout) rootView, clMain, llConnectivityHint,
          navHostFragment, subtitleText, titleText);
    }
    // Reached only through a break, so id holds a real layout id and getResourceName can turn it
    // into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
