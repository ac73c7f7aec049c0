/*
 * Plain view binding for the home layout: a ConstraintLayout root holding a bottom navigation view
 * and two fragment containers. inflate builds the views and hands the root to bind. bind finds
 * each child by id and either returns a binding or throws, naming the first child it could not
 * find. contentLayout and getRoot both refer to the same root view.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.valvator.android.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FragmentContainerView fragmentContainerOne;

  @NonNull
  public final FragmentContainerView fragmentContainerTwo;

  /**
   * The parameters come in a different order from the field declarations, so a caller passes root,
   * navigation, both containers and then contentLayout.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull FragmentContainerView fragmentContainerOne,
      @NonNull FragmentContainerView fragmentContainerTwo,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.fragmentContainerOne = fragmentContainerOne;
    this.fragmentContainerTwo = fragmentContainerTwo;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so bind receives the inflated root
    // itself; attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported.
    int id;
    // Looked up in the order navigation, first container, second container; the first one absent
    // decides the id named in the message.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.fragment_container_one;
      FragmentContainerView fragmentContainerOne = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerOne == null) {
        break missingId;
      }

      id = R.id.fragment_container_two;
      FragmentContainerView fragmentContainerTwo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerTwo == null) {
        break missingId;
      }

      // contentLayout is the root cast once more, not a separate child, so a root of another type
      // throws ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new FragmentHomeBinding((ConstraintLayout) rootView, bottomNavigation,
          fragmentContainerOne, fragmentContainerTwo, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
