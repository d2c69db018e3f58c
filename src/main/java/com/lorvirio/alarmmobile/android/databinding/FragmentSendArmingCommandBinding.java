/*
 * Gives typed access to the fragment_send_arming_command view tree. It holds text, image,
 * progress, keypad, cancel-button and error views, plus a nested binding for an included timeout
 * view. Both inflate overloads build the tree and pass its root to bind. bind looks up twelve
 * required children in a fixed order and stops at the first one that is missing. Only when all
 * twelve are found does it call the private constructor. The root is exposed twice, through
 * getRoot and through armingFragmentContainer.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.view.NumericKeypad;
import com.lorvirio.alarmmobile.android.view.AlarmButton;

/**
 * Binds fragment_send_arming_command.xml.
 */
public final class FragmentSendArmingCommandBinding implements ViewBinding {
  /**
   * This is the same object as armingFragmentContainer, because the constructor assigns the one
   * root argument to both fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** The root itself. */
  @NonNull
  public final ConstraintLayout armingFragmentContainer;

  @NonNull
  public final TextView armingActionText;

  @NonNull
  public final TextView armingDelayText;

  @NonNull
  public final ImageView armingImageView;

  @NonNull
  public final AlarmButton btnCancel;

  @NonNull
  public final CircularProgressIndicator circularView;

  @NonNull
  public final CircularProgressIndicator circularViewCountdown;

  /**
   * This field holds the binding returned by SendArmingCommandTimeoutViewBinding.bind for the
   * included child, not the child view itself.
   */
  @NonNull
  public final SendArmingCommandTimeoutViewBinding commandTimeoutView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final NumericKeypad keypad;

  @NonNull
  public final TextView userActionText;

  /**
   * The constructor takes the root once and stores it in two fields. Callers can therefore use
   * either getRoot or armingFragmentContainer and get the identical instance.
   */
  private FragmentSendArmingCommandBinding(@NonNull ConstraintLayout rootView, @NonNull TextView armingActionText, @NonNull TextView armingDelayText, @NonNull ImageView armingImageView, @NonNull AlarmButton btnCancel, @NonNull CircularProgressIndicator circularView, @NonNull CircularProgressIndicator circularViewCountdown, @NonNull SendArmingCommandTimeoutViewBinding commandTimeoutView, @NonNull ImageView errorIcon, @NonNull LinearLayout errorLayout, @NonNull TextView errorText, @NonNull NumericKeypad keypad, @NonNull TextView userActionText) {
    this.rootView = rootView;
    this.armingFragmentContainer = rootView;
    this.armingActionText = armingActionText;
    this.armingDelayText = armingDelayText;
    this.armingImageView = armingImageView;
    this.btnCancel = btnCancel;
    this.circularView = circularView;
    this.circularViewCountdown = circularViewCountdown;
    this.commandTimeoutView = commandTimeoutView;
    this.errorIcon = errorIcon;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.keypad = keypad;
    this.userActionText = userActionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendArmingCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendArmingCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching so that the parent only supplies layout parameters.
    // The manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_send_arming_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendArmingCommandBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first required view that was not
    // found.
    int id;
    missingId: {
      // The lookups run in this fixed order. For example, if arming_action_text is present but
      // arming_delay_text is absent, the second break leaves id at R.id.arming_delay_text. The
      // message then ends with ":id/arming_delay_text", even if later views are missing too.
      id = R.id.arming_action_text;
      TextView armingActionText = ViewBindings.findChildViewById(rootView, id);
      if (armingActionText == null) {
        break missingId;
      }

      id = R.id.arming_delay_text;
      TextView armingDelayText = ViewBindings.findChildViewById(rootView, id);
      if (armingDelayText == null) {
        break missingId;
      }

      id = R.id.arming_image_view;
      ImageView armingImageView = ViewBindings.findChildViewById(rootView, id);
      if (armingImageView == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AlarmButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.circular_view;
      CircularProgressIndicator circularView = ViewBindings.findChildViewById(rootView, id);
      if (circularView == null) {
        break missingId;
      }

      id = R.id.circular_view_countdown;
      CircularProgressIndicator circularViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (circularViewCountdown == null) {
        break missingId;
      }

      id = R.id.command_timeout_view;
      // The included layout is fetched as a plain View, because it is handed whole to its own
      // binding's bind on the next line.
      View commandTimeoutView = ViewBindings.findChildViewById(rootView, id);
      if (commandTimeoutView == null) {
        break missingId;
      }
      SendArmingCommandTimeoutViewBinding binding_commandTimeoutView = SendArmingCommandTimeoutViewBinding.bind(commandTimeoutView);

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.keypad;
      NumericKeypad keypad = ViewBindings.findChildViewById(rootView, id);
      if (keypad == null) {
        break missingId;
      }

      id = R.id.user_action_text;
      TextView userActionText = ViewBindings.findChildViewById(rootView, id);
      if (userActionText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of any other type throws
      // ClassCastException even though all twelve children were found.
      return new FragmentSendArmingCommandBinding((ConstraintLayout) rootView, armingActionText, armingDelayText, armingImageView, btnCancel, circularView, circularViewCountdown, binding_commandTimeoutView, errorIcon, errorLayout, errorText, keypad, userActionText);
    }
    // getResourceName turns the numeric id into the "package:type/entry" form, so the message
    // names the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
