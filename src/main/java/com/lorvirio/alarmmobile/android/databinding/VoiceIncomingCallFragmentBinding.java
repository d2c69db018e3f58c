/*
 * Wraps the voice_incoming_call_fragment layout: inflate creates the LinearLayout tree, and bind
 * finds the two ImageButtons by id and returns them with the root. getRoot gives callers the view
 * to display, and the two public fields take their click handling.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the views of the incoming call screen: its answer and decline buttons.
 */
public final class VoiceIncomingCallFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton acceptButton;

  @NonNull
  public final ImageButton rejectButton;

  private VoiceIncomingCallFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton acceptButton, @NonNull ImageButton rejectButton) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.rejectButton = rejectButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceIncomingCallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceIncomingCallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.voice_incoming_call_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceIncomingCallFragmentBinding bind(@NonNull View rootView) {
    int id;
    // accept_button is checked before reject_button, so when both are absent the exception names
    // accept_button.
    missingId: {
      id = R.id.accept_button;
      ImageButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.reject_button;
      ImageButton rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new VoiceIncomingCallFragmentBinding((LinearLayout) rootView, acceptButton, rejectButton);
    }
    // id still holds the value that failed, and getResourceName makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
