/*
 * Wraps the cancel_verify_message layout as a LinearLayout root with a TextView and an ImageView.
 * The binding is built either by inflating the layout or by binding an existing root, as
 * CancelVerifyContentBinding does for its message include. Every path runs through bind, which
 * resolves both children or throws a NullPointerException with the missing resource's name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the views of the cancel_verify_message layout: the alarm's outcome and its close button.
 */
public final class CancelVerifyMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventMessage;

  @NonNull
  public final ImageView closeButton;

  private CancelVerifyMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView eventMessage, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.eventMessage = eventMessage;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelVerifyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelVerifyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cancel_verify_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelVerifyMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null: if both children are missing, only
    // event_message appears in the exception message.
    missingId: {
      id = R.id.event_message;
      TextView eventMessage = ViewBindings.findChildViewById(rootView, id);
      if (eventMessage == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root cast comes last, after both lookups succeed, so a wrong root type throws
      // ClassCastException only then.
      return new CancelVerifyMessageBinding((LinearLayout) rootView, eventMessage, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
