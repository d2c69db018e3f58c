/*
 * Binds the cancel_verify_content layout: a LinearLayout root, a ProgressBar and three included
 * sub-layouts, each wrapped in its own binding class. bind finds each included root by id and
 * hands it to that class's bind, so the whole tree is resolved in one call. Callers reach inner
 * views through the nested bindings. A missing view at either level ends binding with a
 * NullPointerException.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the views of the cancel_verify_content layout, the cancel/verify card's content.
 */
public final class CancelVerifyContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar cardCancelVerifyAlarmProgressBar;

  /**
   * A nested binding, not a view; its getRoot is the included layout's root found under this
   * layout.
   */
  @NonNull
  public final CancelVerifyButtonsWithTimerBinding mainButtonsWithTimerLayout;

  @NonNull
  public final CancelVerifyMessageBinding messageLayout;

  @NonNull
  public final CancelVerifyPollingBinding pollingLayout;

  private CancelVerifyContentBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar cardCancelVerifyAlarmProgressBar, @NonNull CancelVerifyButtonsWithTimerBinding mainButtonsWithTimerLayout, @NonNull CancelVerifyMessageBinding messageLayout, @NonNull CancelVerifyPollingBinding pollingLayout) {
    this.rootView = rootView;
    this.cardCancelVerifyAlarmProgressBar = cardCancelVerifyAlarmProgressBar;
    this.mainButtonsWithTimerLayout = mainButtonsWithTimerLayout;
    this.messageLayout = messageLayout;
    this.pollingLayout = pollingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelVerifyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelVerifyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cancel_verify_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelVerifyContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_cancel_verify_alarm_progress_bar;
      ProgressBar cardCancelVerifyAlarmProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cardCancelVerifyAlarmProgressBar == null) {
        break missingId;
      }

      id = R.id.main_buttons_with_timer_layout;
      // Looked up as a plain View because only the include's root is needed here; its own bind
      // then checks the inner children.
      View mainButtonsWithTimerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonsWithTimerLayoutView == null) {
        break missingId;
      }
      // If the included layout lacks one of its own children, this call throws with that inner id,
      // and the lookups below are never reached.
      CancelVerifyButtonsWithTimerBinding mainButtonsWithTimerLayout = CancelVerifyButtonsWithTimerBinding.bind(mainButtonsWithTimerLayoutView);

      id = R.id.message_layout;
      View messageLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutView == null) {
        break missingId;
      }
      CancelVerifyMessageBinding messageLayout = CancelVerifyMessageBinding.bind(messageLayoutView);

      id = R.id.polling_layout;
      View pollingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (pollingLayoutView == null) {
        break missingId;
      }
      // Bound last, so it runs only after the button and message layouts have fully resolved.
      CancelVerifyPollingBinding pollingLayout = CancelVerifyPollingBinding.bind(pollingLayoutView);

      return new CancelVerifyContentBinding((LinearLayout) rootView, cardCancelVerifyAlarmProgressBar, mainButtonsWithTimerLayout, messageLayout, pollingLayout);
    }
    // id here is the last outer id tried; failures inside the nested bind calls throw from those
    // methods and never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
