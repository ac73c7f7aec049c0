/*
 * Binds a notifications screen whose root is a ScrollView to typed fields: a content layout, three
 * progress bars, two radio buttons with their group, five switches and nine labels. Callers either
 * pass an already inflated view to bind, or let inflate create one from the fragment_notifications
 * layout. Both paths end in bind, which looks up every child view and throws if any one is absent.
 * The object only holds references, so its fields stay valid as long as the inflated hierarchy
 * does.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.valvator.android.R;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * one exists.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot, which returns it typed as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final ProgressBar progressBottom;

  @NonNull
  public final ProgressBar progressMiddle;

  @NonNull
  public final ProgressBar progressTop;

  /**
   * label1 through label9 map one to one to the IDs label_1 through label_9, number for number.
   */
  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  @NonNull
  public final TextView label9;

  @NonNull
  public final RadioButton radioFirst;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioSecond;

  /**
   * switchOne through switchFive map to switch_one through switch_five by the word in their name.
   */
  @NonNull
  public final SwitchCompat switchFive;

  @NonNull
  public final SwitchCompat switchFour;

  @NonNull
  public final SwitchCompat switchOne;

  @NonNull
  public final SwitchCompat switchThree;

  @NonNull
  public final SwitchCompat switchTwo;

  /**
   * Arguments come in this parameter order, which differs from the field order below. Many share a
   * type (five SwitchCompat, nine TextView), so a swapped argument still compiles and silently
   * wires a field to the wrong view.
   */
  private FragmentNotificationsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayoutCompat contentLayout, @NonNull ProgressBar progressBottom,
      @NonNull ProgressBar progressMiddle, @NonNull ProgressBar progressTop,
      @NonNull RadioButton radioFirst, @NonNull RadioButton radioSecond,
      @NonNull RadioGroup radioGroup, @NonNull SwitchCompat switchFive,
      @NonNull SwitchCompat switchFour, @NonNull SwitchCompat switchOne,
      @NonNull SwitchCompat switchThree, @NonNull SwitchCompat switchTwo,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3,
      @NonNull TextView label4, @NonNull TextView label5, @NonNull TextView label6,
      @NonNull TextView label7, @NonNull TextView label8, @NonNull TextView label9) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressBottom = progressBottom;
    this.progressMiddle = progressMiddle;
    this.progressTop = progressTop;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.radioFirst = radioFirst;
    this.radioGroup = radioGroup;
    this.radioSecond = radioSecond;
    this.switchFive = switchFive;
    this.switchFour = switchFour;
    this.switchOne = switchOne;
    this.switchThree = switchThree;
    this.switchTwo = switchTwo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Looks up each required view under rootView by ID in a fixed order. id is set before every
   * lookup, so on a null result the break leaves id naming the first missing view. For example,
   * with content_layout present but progress_bottom absent, it stops at the second step and the
   * message names progress_bottom. Views after the first missing one are never searched.
   */
  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // The only normal exit from this block is the return at its end; every break falls through to
    // the exception below.
    missingId: {
      id = R.id.content_layout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.progress_bottom;
      ProgressBar progressBottom = ViewBindings.findChildViewById(rootView, id);
      if (progressBottom == null) {
        break missingId;
      }

      id = R.id.progress_middle;
      ProgressBar progressMiddle = ViewBindings.findChildViewById(rootView, id);
      if (progressMiddle == null) {
        break missingId;
      }

      id = R.id.progress_top;
      ProgressBar progressTop = ViewBindings.findChildViewById(rootView, id);
      if (progressTop == null) {
        break missingId;
      }

      id = R.id.radio_first;
      RadioButton radioFirst = ViewBindings.findChildViewById(rootView, id);
      if (radioFirst == null) {
        break missingId;
      }

      id = R.id.radio_second;
      RadioButton radioSecond = ViewBindings.findChildViewById(rootView, id);
      if (radioSecond == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.switch_five;
      SwitchCompat switchFive = ViewBindings.findChildViewById(rootView, id);
      if (switchFive == null) {
        break missingId;
      }

      id = R.id.switch_four;
      SwitchCompat switchFour = ViewBindings.findChildViewById(rootView, id);
      if (switchFour == null) {
        break missingId;
      }

      id = R.id.switch_one;
      SwitchCompat switchOne = ViewBindings.findChildViewById(rootView, id);
      if (switchOne == null) {
        break missingId;
      }

      id = R.id.switch_three;
      SwitchCompat switchThree = ViewBindings.findChildViewById(rootView, id);
      if (switchThree == null) {
        break missingId;
      }

      id = R.id.switch_two;
      SwitchCompat switchTwo = ViewBindings.findChildViewById(rootView, id);
      if (switchTwo == null) {
        break missingId;
      }

      id = R.id.label_1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label_3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label_4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label_5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.label_6;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.label_7;
      TextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = R.id.label_8;
      TextView label8 = ViewBindings.findChildViewById(rootView, id);
      if (label8 == null) {
        break missingId;
      }

      id = R.id.label_9;
      TextView label9 = ViewBindings.findChildViewById(rootView, id);
      if (label9 == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a ScrollView; otherwise a ClassCastException is
      // thrown, and only after all lookups have succeeded.
      return new FragmentNotificationsBinding((ScrollView) rootView, contentLayout, progressBottom,
          progressMiddle, progressTop, radioFirst, radioSecond, radioGroup, switchFive, switchFour,
          switchOne, switchThree, switchTwo, label1, label2, label3, label4, label5, label6, label7,
          label8, label9);
    }
    // Runs only on failure and turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout parameters and the view
    // is added separately below. attachToParent true therefore needs a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
