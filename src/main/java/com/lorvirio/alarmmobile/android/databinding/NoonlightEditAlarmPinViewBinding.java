/*
 * Wraps the edit-alarm-PIN screen in a holder: a ScrollView root holding a NoonlightOtpView for
 * the PIN, an ActionButton and three text views. It exposes only bind, so the caller inflates the
 * layout itself and then passes the root here. bind looks up five children in a fixed order and
 * stops at the first absent one. Only then does it cast the root, which is stored both as rootView
 * and as noonlightScrollView.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.ui.customview.NoonlightOtpView;
import com.lorvirio.alarmmobile.android.view.ActionButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class NoonlightEditAlarmPinViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ActionButton actionButton;

  @NonNull
  public final NoonlightOtpView alarmPinField;

  @NonNull
  public final AlarmTextView changePin;

  @NonNull
  public final AlarmTextView noonlightInfoText;

  @NonNull
  public final AlarmTextView noonlightInfoTitle;

  @NonNull
  public final ScrollView noonlightScrollView;

  private NoonlightEditAlarmPinViewBinding(@NonNull ScrollView rootView,
      @NonNull ActionButton actionButton, @NonNull NoonlightOtpView alarmPinField,
      @NonNull AlarmTextView changePin, @NonNull AlarmTextView noonlightInfoText,
      @NonNull AlarmTextView noonlightInfoTitle, @NonNull ScrollView noonlightScrollView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.alarmPinField = alarmPinField;
    this.changePin = changePin;
    this.noonlightInfoText = noonlightInfoText;
    this.noonlightInfoTitle = noonlightInfoTitle;
    this.noonlightScrollView = noonlightScrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Five lookups run before the root is cast. A layout that is missing a child and also has the
   * wrong root type therefore reports the missing child first.
   */
  @NonNull
  public static NoonlightEditAlarmPinViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.action_button;
      ActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The generic return of findChildViewById is assigned to the custom NoonlightOtpView type. A
      // view with this id of another class fails with ClassCastException at this assignment
      // instead of returning null.
      id = R.id.alarm_pin_field;
      NoonlightOtpView alarmPinField = ViewBindings.findChildViewById(rootView, id);
      if (alarmPinField == null) {
        break missingId;
      }

      id = R.id.change_pin;
      AlarmTextView changePin = ViewBindings.findChildViewById(rootView, id);
      if (changePin == null) {
        break missingId;
      }

      id = R.id.noonlight_info_text;
      AlarmTextView noonlightInfoText = ViewBindings.findChildViewById(rootView, id);
      if (noonlightInfoText == null) {
        break missingId;
      }

      id = R.id.noonlight_info_title;
      AlarmTextView noonlightInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (noonlightInfoTitle == null) {
        break missingId;
      }

      // The ScrollView root carries the noonlight_scroll_view id itself, and findChildViewById
      // skips the view it is called on, so the root is cast here.
      ScrollView noonlightScrollView = (ScrollView) rootView;

      return new NoonlightEditAlarmPinViewBinding((ScrollView) rootView, actionButton,
          alarmPinField, changePin, noonlightInfoText, noonlightInfoTitle, noonlightScrollView);
    }
    // For example, a layout lacking change_pin but having everything else produces a message
    // naming "id/change_pin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
