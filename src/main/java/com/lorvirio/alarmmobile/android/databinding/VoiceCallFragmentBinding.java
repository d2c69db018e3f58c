/*
 * Binds the voice_call_fragment layout, whose root is a LinearLayout, to seventeen typed child
 * views. inflate creates the tree and passes it to bind, which finds each child by id in a fixed
 * order. bind then calls the private constructor with the root and all seventeen views. If any
 * lookup comes back null, no binding is built and a NullPointerException names that view's
 * resource id. Callers read the public final fields to fill in call state and wire button clicks,
 * and take getRoot as the fragment's view.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the views of the call screen: the participant list, the timer, the call detail card, the
 * incoming call bar and the call buttons with their labels.
 */
public final class VoiceCallFragmentBinding implements ViewBinding {
  /**
   * The view that bind was given, kept as a LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton callBackButton;

  @NonNull
  public final TextView callBackButtonLabel;

  @NonNull
  public final ImageView callDetailsImage;

  @NonNull
  public final TextView callDetailsMessage;

  @NonNull
  public final LinearLayout callDetailsView;

  /**
   * A plain TextView, so whatever elapsed time it shows must be written into it by the caller; the
   * binding sets no text.
   */
  @NonNull
  public final TextView chronometer;

  @NonNull
  public final ImageButton endCallButton;

  @NonNull
  public final TextView endCallLabel;

  @NonNull
  public final RecyclerView inThisCallRecyclerView;

  @NonNull
  public final ProgressBar inThisCallRecyclerViewProgressBar;

  @NonNull
  public final LinearLayout incomingCallView;

  @NonNull
  public final Button acceptIncomingCallButton;

  @NonNull
  public final Button cancelIncomingCallButton;

  @NonNull
  public final ImageButton muteButton;

  @NonNull
  public final TextView muteButtonLabel;

  @NonNull
  public final ImageButton speakerButton;

  @NonNull
  public final TextView speakerButtonLabel;

  /**
   * Private, so every instance comes from bind, which passes a non-null view for each parameter.
   */
  private VoiceCallFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton callBackButton, @NonNull TextView callBackButtonLabel, @NonNull ImageView callDetailsImage, @NonNull TextView callDetailsMessage, @NonNull LinearLayout callDetailsView, @NonNull TextView chronometer, @NonNull ImageButton endCallButton, @NonNull TextView endCallLabel, @NonNull RecyclerView inThisCallRecyclerView, @NonNull ProgressBar inThisCallRecyclerViewProgressBar, @NonNull LinearLayout incomingCallView, @NonNull Button acceptIncomingCallButton, @NonNull Button cancelIncomingCallButton, @NonNull ImageButton muteButton, @NonNull TextView muteButtonLabel, @NonNull ImageButton speakerButton, @NonNull TextView speakerButtonLabel) {
    this.rootView = rootView;
    this.callBackButton = callBackButton;
    this.callBackButtonLabel = callBackButtonLabel;
    this.callDetailsImage = callDetailsImage;
    this.callDetailsMessage = callDetailsMessage;
    this.callDetailsView = callDetailsView;
    this.chronometer = chronometer;
    this.endCallButton = endCallButton;
    this.endCallLabel = endCallLabel;
    this.inThisCallRecyclerView = inThisCallRecyclerView;
    this.inThisCallRecyclerViewProgressBar = inThisCallRecyclerViewProgressBar;
    this.incomingCallView = incomingCallView;
    this.acceptIncomingCallButton = acceptIncomingCallButton;
    this.cancelIncomingCallButton = cancelIncomingCallButton;
    this.muteButton = muteButton;
    this.muteButtonLabel = muteButtonLabel;
    this.speakerButton = speakerButton;
    this.speakerButtonLabel = speakerButtonLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceCallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceCallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only reads layout params from parent; attaching is done below,
    // and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.voice_call_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceCallFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that came back null. The
    // checks run top to bottom, so with several views absent only the first is reported; for
    // example, a layout lacking both mute_button and speaker_button reports mute_button.
    missingId: {
      id = R.id.call_back_button;
      ImageButton callBackButton = ViewBindings.findChildViewById(rootView, id);
      if (callBackButton == null) {
        break missingId;
      }

      id = R.id.call_back_button_label;
      TextView callBackButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (callBackButtonLabel == null) {
        break missingId;
      }

      id = R.id.call_details_image;
      ImageView callDetailsImage = ViewBindings.findChildViewById(rootView, id);
      if (callDetailsImage == null) {
        break missingId;
      }

      id = R.id.call_details_message;
      TextView callDetailsMessage = ViewBindings.findChildViewById(rootView, id);
      if (callDetailsMessage == null) {
        break missingId;
      }

      id = R.id.call_details_view;
      LinearLayout callDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (callDetailsView == null) {
        break missingId;
      }

      id = R.id.chronometer;
      TextView chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.end_call_button;
      ImageButton endCallButton = ViewBindings.findChildViewById(rootView, id);
      if (endCallButton == null) {
        break missingId;
      }

      id = R.id.end_call_label;
      TextView endCallLabel = ViewBindings.findChildViewById(rootView, id);
      if (endCallLabel == null) {
        break missingId;
      }

      id = R.id.in_this_call_recycler_view;
      RecyclerView inThisCallRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (inThisCallRecyclerView == null) {
        break missingId;
      }

      id = R.id.in_this_call_recycler_view_progress_bar;
      ProgressBar inThisCallRecyclerViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (inThisCallRecyclerViewProgressBar == null) {
        break missingId;
      }

      // The incoming call container and the two buttons after it are each searched from the root,
      // not from one another, so each is found anywhere beneath the root.
      id = R.id.incoming_call_view;
      LinearLayout incomingCallView = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallView == null) {
        break missingId;
      }

      id = R.id.accept_incoming_call_button;
      Button acceptIncomingCallButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptIncomingCallButton == null) {
        break missingId;
      }

      id = R.id.cancel_incoming_call_button;
      Button cancelIncomingCallButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelIncomingCallButton == null) {
        break missingId;
      }

      id = R.id.mute_button;
      ImageButton muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.mute_button_label;
      TextView muteButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (muteButtonLabel == null) {
        break missingId;
      }

      id = R.id.speaker_button;
      ImageButton speakerButton = ViewBindings.findChildViewById(rootView, id);
      if (speakerButton == null) {
        break missingId;
      }

      id = R.id.speaker_button_label;
      TextView speakerButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (speakerButtonLabel == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several parameters share a
      // type, for example the seven TextViews, so swapping two of them would still compile but
      // bind the wrong views to the fields. The cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new VoiceCallFragmentBinding((LinearLayout) rootView, callBackButton, callBackButtonLabel, callDetailsImage, callDetailsMessage, callDetailsView, chronometer, endCallButton, endCallLabel, inThisCallRecyclerView, inThisCallRecyclerViewProgressBar, incomingCallView, acceptIncomingCallButton, cancelIncomingCallButton, muteButton, muteButtonLabel, speakerButton, speakerButtonLabel);
    }
    // Reached only through a break; getResourceName turns the failed id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
