/*
 * Plain view binding for the floating-button layout, whose root view is a FloatingActionMenu
 * holding four FloatingActionMenuButton children. inflate creates the views, optionally adds them
 * to the parent and passes the root to bind. bind looks up each child by id and builds the
 * binding, or throws if a child is absent. The root is exposed twice, through getRoot and through
 * the menu field.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.valvator.android.R;
import de.valvator.android.views.FloatingActionMenu;
import de.galvovio.core.view.customViews.fabMenu.FloatingActionMenuButton;

public final class FragmentFloatingButtonBinding implements ViewBinding {
  @NonNull
  private final FloatingActionMenu rootView;

  @NonNull
  public final FloatingActionMenuButton buttonFour;

  @NonNull
  public final FloatingActionMenuButton buttonOne;

  @NonNull
  public final FloatingActionMenuButton buttonThree;

  @NonNull
  public final FloatingActionMenuButton buttonTwo;

  @NonNull
  public final FloatingActionMenu menu;

  private FragmentFloatingButtonBinding(@NonNull FloatingActionMenu rootView,
      @NonNull FloatingActionMenuButton buttonFour, @NonNull FloatingActionMenuButton buttonOne,
      @NonNull FloatingActionMenuButton buttonThree, @NonNull FloatingActionMenuButton buttonTwo,
      @NonNull FloatingActionMenu menu) {
    this.rootView = rootView;
    this.buttonFour = buttonFour;
    this.buttonOne = buttonOne;
    this.buttonThree = buttonThree;
    this.buttonTwo = buttonTwo;
    this.menu = menu;
  }

  @Override
  @NonNull
  public FloatingActionMenu getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFloatingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand, so bind receives the new root rather
    // than the parent; when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_floating_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFloatingButtonBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported.
    int id;
    // The children are looked up in the order four, one, three, two, so when several are missing,
    // the first in that order is the one named.
    missingId: {
      id = R.id.button_four;
      FloatingActionMenuButton buttonFour = ViewBindings.findChildViewById(rootView, id);
      if (buttonFour == null) {
        break missingId;
      }

      id = R.id.button_one;
      FloatingActionMenuButton buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.button_three;
      FloatingActionMenuButton buttonThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = R.id.button_two;
      FloatingActionMenuButton buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      // The root itself serves as the menu; a root of any other view type fails this cast with a
      // ClassCastException instead of the missing-view error.
      FloatingActionMenu menu = (FloatingActionMenu) rootView;

      return new FragmentFloatingButtonBinding((FloatingActionMenu) rootView, buttonFour, buttonOne,
          buttonThree, buttonTwo, menu);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
