/*
 * Holds typed references to the title and TwoValueView of the total section, which has a
 * LinearLayout root. Its only entry point is bind, which the page bindings call on their included
 * solar_total_layout view. bind either returns a binding with both fields set or throws a
 * NullPointerException naming the first id it could not find.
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

public final class SolarTotalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmTextView totalTitle;

  @NonNull
  public final TwoValueView totalTwoValueView;

  private SolarTotalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmTextView totalTitle, @NonNull TwoValueView totalTwoValueView) {
    this.rootView = rootView;
    this.totalTitle = totalTitle;
    this.totalTwoValueView = totalTwoValueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolarTotalLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // total_title is checked first, so when both children are missing the reported id is
      // total_title.
      id = R.id.total_title;
      AlarmTextView totalTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalTitle == null) {
        break missingId;
      }

      id = R.id.total_two_value_view;
      TwoValueView totalTwoValueView = ViewBindings.findChildViewById(rootView, id);
      if (totalTwoValueView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type fails here with ClassCastException.
      return new SolarTotalLayoutBinding((LinearLayout) rootView, totalTitle, totalTwoValueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
