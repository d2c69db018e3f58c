/*
 * Wraps the inflated send_arming_command_timeout_view layout, a LinearLayout root with one
 * required TextView, so callers reach that view through a typed field instead of a lookup. Both
 * inflate overloads pass their result to bind, which finds the text view under the root and either
 * returns a new binding or throws an error naming the missing id.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Binds send_arming_command_timeout_view.xml.
 */
public final class SendArmingCommandTimeoutViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commandTimeoutText;

  private SendArmingCommandTimeoutViewBinding(@NonNull LinearLayout rootView, @NonNull TextView commandTimeoutText) {
    this.rootView = rootView;
    this.commandTimeoutText = commandTimeoutText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendArmingCommandTimeoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendArmingCommandTimeoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout params and
    // returns the layout's own root for bind. Attaching is done below, and only when asked.
    View root = inflater.inflate(R.layout.send_arming_command_timeout_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendArmingCommandTimeoutViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first required view that was not
    // found.
    int id;
    missingId: {
      id = R.id.command_timeout_text;
      TextView commandTimeoutText = ViewBindings.findChildViewById(rootView, id);
      if (commandTimeoutText == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose top view is not a LinearLayout fails here with
      // ClassCastException.
      return new SendArmingCommandTimeoutViewBinding((LinearLayout) rootView, commandTimeoutText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
