/*
 * Gives typed access to a ConstraintLayout screen with a title, a description and a done button.
 * The caller inflates the layout and passes its root to bind. bind searches below the root for
 * each of the three ids in turn and builds the holder only when all are found. Otherwise it throws
 * NullPointerException whose message ends with the resource name of the first missing id.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class NoonlightAlarmCanceledFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmTextView noonlightAlarmCanceledDescription;

  @NonNull
  public final ActionButton noonlightAlarmCanceledDoneButton;

  @NonNull
  public final AlarmTextView noonlightAlarmCanceledTitle;

  /**
   * Reached only from bind, after each of the three lookups has returned non-null.
   */
  private NoonlightAlarmCanceledFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlarmTextView noonlightAlarmCanceledDescription,
      @NonNull ActionButton noonlightAlarmCanceledDoneButton,
      @NonNull AlarmTextView noonlightAlarmCanceledTitle) {
    this.rootView = rootView;
    this.noonlightAlarmCanceledDescription = noonlightAlarmCanceledDescription;
    this.noonlightAlarmCanceledDoneButton = noonlightAlarmCanceledDoneButton;
    this.noonlightAlarmCanceledTitle = noonlightAlarmCanceledTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run description, done button, then title. If both the button and the title are
   * missing, only the button's name appears in the message.
   */
  @NonNull
  public static NoonlightAlarmCanceledFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noonlight_alarm_canceled_description;
      AlarmTextView noonlightAlarmCanceledDescription = ViewBindings.findChildViewById(rootView, id);
      if (noonlightAlarmCanceledDescription == null) {
        break missingId;
      }

      id = R.id.noonlight_alarm_canceled_done_button;
      ActionButton noonlightAlarmCanceledDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (noonlightAlarmCanceledDoneButton == null) {
        break missingId;
      }

      id = R.id.noonlight_alarm_canceled_title;
      AlarmTextView noonlightAlarmCanceledTitle = ViewBindings.findChildViewById(rootView, id);
      if (noonlightAlarmCanceledTitle == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a wrong root type surfaces as
      // ClassCastException only when every child is present.
      return new NoonlightAlarmCanceledFragmentBinding((ConstraintLayout) rootView,
          noonlightAlarmCanceledDescription, noonlightAlarmCanceledDoneButton,
          noonlightAlarmCanceledTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
