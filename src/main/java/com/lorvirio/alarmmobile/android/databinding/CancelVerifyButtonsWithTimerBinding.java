/*
 * Exposes the cancel_verify_buttons_with_timer layout as a LinearLayout root with a TextView and
 * two Buttons. It can be inflated on its own or bound to an existing subtree, which is how
 * CancelVerifyContentBinding reaches it through an included view. bind looks the three children up
 * in order and throws a NullPointerException naming the first missing id, so a returned binding
 * has no null fields.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the views of the cancel_verify_buttons_with_timer layout: the countdown and the two hold buttons.
 */
public final class CancelVerifyButtonsWithTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final Button cancelVerifyAlarmCancel;

  @NonNull
  public final Button cancelVerifyAlarmVerify;

  private CancelVerifyButtonsWithTimerBinding(@NonNull LinearLayout rootView, @NonNull TextView timerText, @NonNull Button cancelVerifyAlarmCancel, @NonNull Button cancelVerifyAlarmVerify) {
    this.rootView = rootView;
    this.timerText = timerText;
    this.cancelVerifyAlarmCancel = cancelVerifyAlarmCancel;
    this.cancelVerifyAlarmVerify = cancelVerifyAlarmVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelVerifyButtonsWithTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent and no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelVerifyButtonsWithTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root joins parent only through addView below, and with
    // attachToParent true a null parent makes that call throw NullPointerException.
    View root = inflater.inflate(R.layout.cancel_verify_buttons_with_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelVerifyButtonsWithTimerBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failed lookup. With the verify button missing, timer_text and
    // cancel_verify_alarm_cancel resolve, id becomes cancel_verify_alarm_verify, and the message
    // names that resource.
    missingId: {
      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.cancel_verify_alarm_cancel;
      Button cancelVerifyAlarmCancel = ViewBindings.findChildViewById(rootView, id);
      if (cancelVerifyAlarmCancel == null) {
        break missingId;
      }

      id = R.id.cancel_verify_alarm_verify;
      Button cancelVerifyAlarmVerify = ViewBindings.findChildViewById(rootView, id);
      if (cancelVerifyAlarmVerify == null) {
        break missingId;
      }

      return new CancelVerifyButtonsWithTimerBinding((LinearLayout) rootView, timerText, cancelVerifyAlarmCancel, cancelVerifyAlarmVerify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
