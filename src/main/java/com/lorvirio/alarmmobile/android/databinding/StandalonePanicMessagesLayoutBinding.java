/*
 * Inflates or binds standalone_panic_messages_layout and keeps its LinearLayout root, an ImageView
 * used as a close control and an AlarmTextView for the message. Both inflate overloads defer to
 * bind, which needs both children to be present. Otherwise it throws a NullPointerException that
 * names the first ID it failed to find.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class StandalonePanicMessagesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The close control is a plain ImageView, and nothing in this class sets a click listener on it.
   */
  @NonNull
  public final ImageView panicMessagesCloseButton;

  @NonNull
  public final AlarmTextView panicMessagesText;

  private StandalonePanicMessagesLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView panicMessagesCloseButton, @NonNull AlarmTextView panicMessagesText) {
    this.rootView = rootView;
    this.panicMessagesCloseButton = panicMessagesCloseButton;
    this.panicMessagesText = panicMessagesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandalonePanicMessagesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandalonePanicMessagesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens only through the explicit
    // addView below. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.standalone_panic_messages_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandalonePanicMessagesLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The close button is looked up first, so when both children are missing the error names
      // panic_messages_close_button.
      id = R.id.panic_messages_close_button;
      ImageView panicMessagesCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (panicMessagesCloseButton == null) {
        break missingId;
      }

      id = R.id.panic_messages_text;
      AlarmTextView panicMessagesText = ViewBindings.findChildViewById(rootView, id);
      if (panicMessagesText == null) {
        break missingId;
      }

      return new StandalonePanicMessagesLayoutBinding((LinearLayout) rootView, panicMessagesCloseButton, panicMessagesText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception text
    // reads as a layout ID rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
