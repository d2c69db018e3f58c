/*
 * Binds the alarm_recap_activity_button layout, a LinearLayout root holding one AlarmTextView
 * found by id. inflate builds the tree and passes its root to bind. bind resolves the child before
 * casting the root, so a missing id is reported ahead of a wrong root type.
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

public final class AlarmRecapActivityButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmTextView alarmRecapActivityButton;

  private AlarmRecapActivityButtonBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmTextView alarmRecapActivityButton) {
    this.rootView = rootView;
    this.alarmRecapActivityButton = alarmRecapActivityButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmRecapActivityButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so it can derive layout params; adding to the parent is a
    // separate step, taken only when attachToParent is true.
    View root = inflater.inflate(R.layout.alarm_recap_activity_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmRecapActivityButtonBinding bind(@NonNull View rootView) {
    int id = R.id.alarm_recap_activity_button;
    // Returns null when the root holds no view with this id, which the next check turns into an
    // exception.
    AlarmTextView alarmRecapActivityButton = ViewBindings.findChildViewById(rootView, id);
    if (alarmRecapActivityButton == null) {
      // getResourceName turns the int id into a name of the form
      // package:id/alarm_recap_activity_button, so the message shows the entry name rather than a
      // bare number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast only after the child is found; a non-LinearLayout root throws
    // ClassCastException here.
    return new AlarmRecapActivityButtonBinding((LinearLayout) rootView, alarmRecapActivityButton);
  }
}
