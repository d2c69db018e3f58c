/*
 * Wraps a feeling card with a LinearLayout root holding three feeling images, an emergency message
 * and a call button. The inflate overloads build the tree and call bind. bind looks up all five
 * children by id in a fixed order. It returns a binding only when every one is found, so callers
 * can read all five fields without null checks.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.ambient.core.widgets.AmbientFeelingImageView;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * A view binding for the ambient_care_receiver_feeling_card layout file.
 */
public final class AmbientCareReceiverFeelingCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AmbientFeelingImageView feelingGoodImage;

  @NonNull
  public final AmbientFeelingImageView feelingOkImage;

  @NonNull
  public final AmbientFeelingImageView feelingBadImage;

  @NonNull
  public final AlarmTextView emergencyMessage;

  @NonNull
  public final Button startCallButton;

  private AmbientCareReceiverFeelingCardBinding(@NonNull LinearLayout rootView, @NonNull AmbientFeelingImageView feelingGoodImage, @NonNull AmbientFeelingImageView feelingOkImage, @NonNull AmbientFeelingImageView feelingBadImage, @NonNull AlarmTextView emergencyMessage, @NonNull Button startCallButton) {
    this.rootView = rootView;
    this.feelingGoodImage = feelingGoodImage;
    this.feelingOkImage = feelingOkImage;
    this.feelingBadImage = feelingBadImage;
    this.emergencyMessage = emergencyMessage;
    this.startCallButton = startCallButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind.
    return rootView;
  }

  @NonNull
  public static AmbientCareReceiverFeelingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmbientCareReceiverFeelingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the card root as the returned view. When attachToParent is true the
    // card is added by hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ambient_care_receiver_feeling_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientCareReceiverFeelingCardBinding bind(@NonNull View rootView) {
    int nullViewId;
    // Five lookups run in order and the first null breaks out. For example, if only
    // emergency_message and start_call_button are absent, the three images are found, the fourth
    // lookup fails, and the message names emergency_message.
    missingId: {
      AmbientFeelingImageView feelingGoodImage = ViewBindings.findChildViewById(rootView, R.id.feeling_good_image);
      if (feelingGoodImage == null) {
        nullViewId = R.id.feeling_good_image;
        break missingId;
      }

      AmbientFeelingImageView feelingOkImage = ViewBindings.findChildViewById(rootView, R.id.feeling_ok_image);
      if (feelingOkImage == null) {
        nullViewId = R.id.feeling_ok_image;
        break missingId;
      }

      AmbientFeelingImageView feelingBadImage = ViewBindings.findChildViewById(rootView, R.id.feeling_bad_image);
      if (feelingBadImage == null) {
        nullViewId = R.id.feeling_bad_image;
        break missingId;
      }

      AlarmTextView emergencyMessage = ViewBindings.findChildViewById(rootView, R.id.emergency_message);
      if (emergencyMessage == null) {
        nullViewId = R.id.emergency_message;
        break missingId;
      }

      Button startCallButton = ViewBindings.findChildViewById(rootView, R.id.start_call_button);
      if (startCallButton == null) {
        nullViewId = R.id.start_call_button;
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, which happens only after all
      // five children were found.
      return new AmbientCareReceiverFeelingCardBinding((LinearLayout) rootView, feelingGoodImage, feelingOkImage, feelingBadImage, emergencyMessage, startCallButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
  }
}
