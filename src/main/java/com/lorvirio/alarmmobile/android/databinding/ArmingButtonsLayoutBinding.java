/*
 * Wraps the inflated arming_buttons_layout and keeps references to three LinearLayout button rows
 * plus one TextView for the arm-away text. Both inflate overloads finish in bind, which resolves
 * all four children by id in a fixed order and throws on the first one it cannot find, so every
 * public field of a built instance is set.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the arming_buttons_layout layout: the disarm, arm stay and arm away buttons of a security
 * row, each hidden until its arming state is offered.
 */
public final class ArmingButtonsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout armingArmAwayButton;

  @NonNull
  public final LinearLayout armingArmStayButton;

  @NonNull
  public final TextView armingButtonArmAwayText;

  @NonNull
  public final LinearLayout armingDisarmButton;

  private ArmingButtonsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout armingArmAwayButton, @NonNull LinearLayout armingArmStayButton,
      @NonNull TextView armingButtonArmAwayText, @NonNull LinearLayout armingDisarmButton) {
    this.rootView = rootView;
    this.armingArmAwayButton = armingArmAwayButton;
    this.armingArmStayButton = armingArmStayButton;
    this.armingButtonArmAwayText = armingButtonArmAwayText;
    this.armingDisarmButton = armingDisarmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmingButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmingButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; attaching is left to the check below.
    View root = inflater.inflate(R.layout.arming_buttons_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmingButtonsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The block exits either by returning a complete binding or by break, which leaves id at the
    // missing child; the code after the block turns that id into a name for the exception.
    missingId: {
      id = R.id.arming_arm_away_button;
      LinearLayout armingArmAwayButton = ViewBindings.findChildViewById(rootView, id);
      if (armingArmAwayButton == null) {
        break missingId;
      }

      id = R.id.arming_arm_stay_button;
      LinearLayout armingArmStayButton = ViewBindings.findChildViewById(rootView, id);
      if (armingArmStayButton == null) {
        break missingId;
      }

      // The text view is searched for from the root, not from the arm-away button, so it is found
      // wherever it sits below the root.
      id = R.id.arming_button_arm_away_text;
      TextView armingButtonArmAwayText = ViewBindings.findChildViewById(rootView, id);
      if (armingButtonArmAwayText == null) {
        break missingId;
      }

      id = R.id.arming_disarm_button;
      LinearLayout armingDisarmButton = ViewBindings.findChildViewById(rootView, id);
      if (armingDisarmButton == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; bind on any other root throws
      // ClassCastException.
      return new ArmingButtonsLayoutBinding((LinearLayout) rootView, armingArmAwayButton,
          armingArmStayButton, armingButtonArmAwayText, armingDisarmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
