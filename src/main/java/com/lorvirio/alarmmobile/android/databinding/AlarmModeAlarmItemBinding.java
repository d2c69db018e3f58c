/*
 * Wraps the alarm_mode_alarm_item layout, whose root view is itself the one AlarmTextView. As a
 * result, getRoot and alarmModeAlarmText return the same object. inflate builds the view tree and
 * hands it to bind, which looks nothing up by id.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class AlarmModeAlarmItemBinding implements ViewBinding {
  @NonNull
  private final AlarmTextView rootView;

  @NonNull
  public final AlarmTextView alarmModeAlarmText;

  private AlarmModeAlarmItemBinding(@NonNull AlarmTextView rootView,
      @NonNull AlarmTextView alarmModeAlarmText) {
    this.rootView = rootView;
    this.alarmModeAlarmText = alarmModeAlarmText;
  }

  @Override
  @NonNull
  public AlarmTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmModeAlarmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater size the root from the parent's
    // layout params. Attaching then happens only on request, so a true flag requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.alarm_mode_alarm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmModeAlarmItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child search is made: the root is cast directly, and a root of any other type throws
    // ClassCastException.
    AlarmTextView alarmModeAlarmText = (AlarmTextView) rootView;
    return new AlarmModeAlarmItemBinding((AlarmTextView) rootView, alarmModeAlarmText);
  }
}
