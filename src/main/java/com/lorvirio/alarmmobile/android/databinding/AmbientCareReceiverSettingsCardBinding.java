/*
 * Wraps a settings card with a LinearLayout root, a message text and a settings button of the
 * app's AlarmButton type. The inflate overloads create the card and pass it to bind. bind finds
 * both children by id and either returns a complete binding or throws naming the first absent id.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * A view binding for the ambient_care_receiver_settings_card layout file.
 */
public final class AmbientCareReceiverSettingsCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmTextView cardMessage;

  @NonNull
  public final AlarmButton ambientSettingsButton;

  private AmbientCareReceiverSettingsCardBinding(@NonNull LinearLayout rootView, @NonNull AlarmTextView cardMessage, @NonNull AlarmButton ambientSettingsButton) {
    this.rootView = rootView;
    this.cardMessage = cardMessage;
    this.ambientSettingsButton = ambientSettingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The LinearLayout root that bind received.
    return rootView;
  }

  @NonNull
  public static AmbientCareReceiverSettingsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmbientCareReceiverSettingsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate leaves the card root as the value for bind, and any attach is a
    // separate addView.
    View root = inflater.inflate(R.layout.ambient_care_receiver_settings_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientCareReceiverSettingsCardBinding bind(@NonNull View rootView) {
    int nullViewId;
    // card_message is checked first, so a card missing both views reports card_message.
    missingId: {
      AlarmTextView cardMessage = ViewBindings.findChildViewById(rootView, R.id.card_message);
      if (cardMessage == null) {
        nullViewId = R.id.card_message;
        break missingId;
      }

      AlarmButton ambientSettingsButton = ViewBindings.findChildViewById(rootView, R.id.ambient_settings_button);
      if (ambientSettingsButton == null) {
        nullViewId = R.id.ambient_settings_button;
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new AmbientCareReceiverSettingsCardBinding((LinearLayout) rootView, cardMessage, ambientSettingsButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
  }
}
