/*
 * Binds an alarm-mode header with a ConstraintLayout root to its children: an alarm list
 * container, clear, confirm and deny buttons, a status text and a text-button list. bind takes an
 * already inflated view and finds the five required children in a fixed order, throwing on the
 * first missing one. The text-button list is looked up last and may be absent. Unlike every other
 * field, alarmModeTextButtonsList must be null-checked before use.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.DefaultButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class AlarmModeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout alarmModeAlarmList;

  @NonNull
  public final DefaultButton alarmModeClear;

  @NonNull
  public final DefaultButton alarmModeConfirm;

  @NonNull
  public final DefaultButton alarmModeDeny;

  @NonNull
  public final AlarmTextView alarmModeStatusText;

  /**
   * Null when the bound layout has no view with this id; bind does not treat that as an error.
   */
  @Nullable
  public final LinearLayout alarmModeTextButtonsList;

  private AlarmModeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alarmModeAlarmList, @NonNull DefaultButton alarmModeClear,
      @NonNull DefaultButton alarmModeConfirm, @NonNull DefaultButton alarmModeDeny,
      @NonNull AlarmTextView alarmModeStatusText, @Nullable LinearLayout alarmModeTextButtonsList) {
    this.rootView = rootView;
    this.alarmModeAlarmList = alarmModeAlarmList;
    this.alarmModeClear = alarmModeClear;
    this.alarmModeConfirm = alarmModeConfirm;
    this.alarmModeDeny = alarmModeDeny;
    this.alarmModeStatusText = alarmModeStatusText;
    this.alarmModeTextButtonsList = alarmModeTextButtonsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmModeHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error
    int id;
    // Only the five required lookups can break out. For example, with alarm_mode_deny missing, id
    // holds R.id.alarm_mode_deny at the break and the status text is never searched for.
    missingId: {
      id = R.id.alarm_mode_alarm_list;
      LinearLayout alarmModeAlarmList = ViewBindings.findChildViewById(rootView, id);
      if (alarmModeAlarmList == null) {
        break missingId;
      }

      id = R.id.alarm_mode_clear;
      DefaultButton alarmModeClear = ViewBindings.findChildViewById(rootView, id);
      if (alarmModeClear == null) {
        break missingId;
      }

      id = R.id.alarm_mode_confirm;
      DefaultButton alarmModeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (alarmModeConfirm == null) {
        break missingId;
      }

      id = R.id.alarm_mode_deny;
      DefaultButton alarmModeDeny = ViewBindings.findChildViewById(rootView, id);
      if (alarmModeDeny == null) {
        break missingId;
      }

      id = R.id.alarm_mode_status_text;
      AlarmTextView alarmModeStatusText = ViewBindings.findChildViewById(rootView, id);
      if (alarmModeStatusText == null) {
        break missingId;
      }

      // Optional view: absent in some layout variants
      LinearLayout alarmModeTextButtonsList = ViewBindings.findChildViewById(rootView,
          R.id.alarm_mode_text_buttons_list);

      // The optional lookup's result goes in unchecked and never sets id, so a missing text-button
      // list yields a binding with that field null instead of an exception.
      return new AlarmModeHeaderBinding((ConstraintLayout) rootView, alarmModeAlarmList,
          alarmModeClear, alarmModeConfirm, alarmModeDeny, alarmModeStatusText,
          alarmModeTextButtonsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
