/*
 * Binds landscape_doorbell_call_buttons_layout, a LinearLayout root with talk, end-call and system
 * controls, their labels, a mic image and an included doorbell system status layout. Either
 * inflate method inflates the layout and passes the root to bind, which finds each child by id in
 * order. The included layout is bound through DoorbellSystemStatusLayoutBinding.bind, so this
 * holder exposes a nested binding for it rather than a raw view. bind throws on the first missing
 * view, so every field is set once it returns.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.video.doorbell.ui.PushTalkImageButton;

public final class LandscapeDoorbellCallButtonsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built from the included layout's root by DoorbellSystemStatusLayoutBinding.bind; that layout's
   * own child views are reached through this object.
   */
  @NonNull
  public final DoorbellSystemStatusLayoutBinding doorbellSystemStatusView;

  @NonNull
  public final ImageView micImage;

  /**
   * The lookup result is assigned to a PushTalkImageButton, so the layout must declare talk_button
   * as that class or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final PushTalkImageButton talkButton;

  @NonNull
  public final TextView talkText;

  @NonNull
  public final ImageButton endCallButton;

  @NonNull
  public final TextView endCallText;

  @NonNull
  public final ImageButton systemButton;

  @NonNull
  public final TextView systemText;

  private LandscapeDoorbellCallButtonsLayoutBinding(@NonNull LinearLayout rootView, @NonNull DoorbellSystemStatusLayoutBinding doorbellSystemStatusView, @NonNull ImageView micImage, @NonNull PushTalkImageButton talkButton, @NonNull TextView talkText, @NonNull ImageButton endCallButton, @NonNull TextView endCallText, @NonNull ImageButton systemButton, @NonNull TextView systemText) {
    this.rootView = rootView;
    this.doorbellSystemStatusView = doorbellSystemStatusView;
    this.micImage = micImage;
    this.talkButton = talkButton;
    this.talkText = talkText;
    this.endCallButton = endCallButton;
    this.endCallText = endCallText;
    this.systemButton = systemButton;
    this.systemText = systemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandscapeDoorbellCallButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandscapeDoorbellCallButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.landscape_doorbell_call_buttons_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandscapeDoorbellCallButtonsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.doorbell_system_status_view;
      View doorbellSystemStatusViewView = ViewBindings.findChildViewById(rootView, id);
      if (doorbellSystemStatusViewView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything that call throws surfaces
      // before mic_image and the later views are checked.
      DoorbellSystemStatusLayoutBinding doorbellSystemStatusView = DoorbellSystemStatusLayoutBinding.bind(doorbellSystemStatusViewView);

      id = R.id.mic_image;
      ImageView micImage = ViewBindings.findChildViewById(rootView, id);
      if (micImage == null) {
        break missingId;
      }

      id = R.id.talk_button;
      PushTalkImageButton talkButton = ViewBindings.findChildViewById(rootView, id);
      if (talkButton == null) {
        break missingId;
      }

      id = R.id.talk_text;
      TextView talkText = ViewBindings.findChildViewById(rootView, id);
      if (talkText == null) {
        break missingId;
      }

      id = R.id.end_call_button;
      ImageButton endCallButton = ViewBindings.findChildViewById(rootView, id);
      if (endCallButton == null) {
        break missingId;
      }

      id = R.id.end_call_text;
      TextView endCallText = ViewBindings.findChildViewById(rootView, id);
      if (endCallText == null) {
        break missingId;
      }

      id = R.id.system_button;
      ImageButton systemButton = ViewBindings.findChildViewById(rootView, id);
      if (systemButton == null) {
        break missingId;
      }

      id = R.id.system_text;
      TextView systemText = ViewBindings.findChildViewById(rootView, id);
      if (systemText == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout throws ClassCastException for any other root type,
      // and only after all children have been found.
      return new LandscapeDoorbellCallButtonsLayoutBinding((LinearLayout) rootView, doorbellSystemStatusView, micImage, talkButton, talkText, endCallButton, endCallText, systemButton, systemText);
    }
    // Example: if system_text is the only missing view, seven lookups succeed, id ends as
    // R.id.system_text, and the message names system_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
