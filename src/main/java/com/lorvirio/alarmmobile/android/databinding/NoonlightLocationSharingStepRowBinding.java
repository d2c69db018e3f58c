/*
 * Binds one step row layout: a LinearLayout root with two AlarmTextView children for a step number
 * and step text, which bind finds by id and stores in final fields. inflate(inflater) delegates
 * with no parent, so the inflater has no parent to build the row root's layout params from until
 * the row is added elsewhere.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class NoonlightLocationSharingStepRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmTextView stepNumber;

  @NonNull
  public final AlarmTextView stepText;

  private NoonlightLocationSharingStepRowBinding(@NonNull LinearLayout rootView, @NonNull AlarmTextView stepNumber, @NonNull AlarmTextView stepText) {
    this.rootView = rootView;
    this.stepNumber = stepNumber;
    this.stepText = stepText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightLocationSharingStepRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoonlightLocationSharingStepRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the row itself; attaching, if requested, follows by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.noonlight_location_sharing_step_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoonlightLocationSharingStepRowBinding bind(@NonNull View rootView) {
    int id;
    // step_number is checked first, so a row missing both children reports step_number.
    missingId: {
      id = R.id.step_number;
      AlarmTextView stepNumber = ViewBindings.findChildViewById(rootView, id);
      if (stepNumber == null) {
        break missingId;
      }

      id = R.id.step_text;
      AlarmTextView stepText = ViewBindings.findChildViewById(rootView, id);
      if (stepText == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires a LinearLayout root.
      return new NoonlightLocationSharingStepRowBinding((LinearLayout) rootView, stepNumber, stepText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
