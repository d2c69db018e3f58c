/*
 * Binds one ambient_call_participant_card row: a LinearLayout root whose four required children
 * become final fields. The one-argument inflate forwards a null parent and false, so the row gets
 * no parent layout params and is never attached. Both overloads end in bind. bind checks
 * call_status, contact_image, contact_name and voice_element_divider in that order and stops at
 * the first one missing.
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
 * Holds the views of one participant row of the call screen: picture, name and call status.
 */
public final class AmbientCallParticipantCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callStatus;

  @NonNull
  public final ImageView contactImage;

  @NonNull
  public final TextView contactName;

  /**
   * Typed as plain View, so bind accepts a view of any class under the voice_element_divider id.
   */
  @NonNull
  public final View voiceElementDivider;

  private AmbientCallParticipantCardBinding(@NonNull LinearLayout rootView, @NonNull TextView callStatus, @NonNull ImageView contactImage, @NonNull TextView contactName,
      @NonNull View voiceElementDivider) {
    this.rootView = rootView;
    this.callStatus = callStatus;
    this.contactImage = contactImage;
    this.contactName = contactName;
    this.voiceElementDivider = voiceElementDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbientCallParticipantCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false keeps the three-argument overload from calling addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmbientCallParticipantCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ambient_call_participant_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientCallParticipantCardBinding bind(@NonNull View rootView) {
    int id;
    // On a failure, id holds the id being tried. For example, if contact_image is missing, id is
    // R.id.contact_image, and contact_name and the divider are never searched.
    missingId: {
      id = R.id.call_status;
      TextView callStatus = ViewBindings.findChildViewById(rootView, id);
      if (callStatus == null) {
        break missingId;
      }

      id = R.id.contact_image;
      ImageView contactImage = ViewBindings.findChildViewById(rootView, id);
      if (contactImage == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.voice_element_divider;
      View voiceElementDivider = ViewBindings.findChildViewById(rootView, id);
      if (voiceElementDivider == null) {
        break missingId;
      }

      // All four children were found before this cast. A root that is not a LinearLayout still
      // throws ClassCastException here.
      return new AmbientCallParticipantCardBinding((LinearLayout) rootView, callStatus, contactImage, contactName,
          voiceElementDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the package:id/entry name of the first missing child only.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
