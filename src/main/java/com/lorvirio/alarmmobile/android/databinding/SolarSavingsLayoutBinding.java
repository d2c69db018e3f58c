/*
 * Holds typed references to the title and TwoValueView inside the savings section, whose root must
 * be a LinearLayout. Its only entry point is bind, which the page bindings call on their included
 * solar_savings_layout view. bind either returns a binding with both fields set or throws a
 * NullPointerException naming the first missing id.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.solar.ui.views.TwoValueView;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class SolarSavingsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmTextView savingsTitle;

  @NonNull
  public final TwoValueView savingsTwoValueView;

  private SolarSavingsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmTextView savingsTitle, @NonNull TwoValueView savingsTwoValueView) {
    this.rootView = rootView;
    this.savingsTitle = savingsTitle;
    this.savingsTwoValueView = savingsTwoValueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolarSavingsLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // savings_title is checked before savings_two_value_view, so with both missing the message
      // names savings_title.
      id = R.id.savings_title;
      AlarmTextView savingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (savingsTitle == null) {
        break missingId;
      }

      id = R.id.savings_two_value_view;
      TwoValueView savingsTwoValueView = ViewBindings.findChildViewById(rootView, id);
      if (savingsTwoValueView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both children were
      // found.
      return new SolarSavingsLayoutBinding((LinearLayout) rootView, savingsTitle,
          savingsTwoValueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
