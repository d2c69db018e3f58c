/*
 * Binds the shared message header used inside the chat item cards: answer-side profile image and
 * name, user-side profile image and name, the user message text, and a ConstraintLayout Group.
 * bind takes an already inflated root and finds the six children by id in a fixed order. It either
 * returns a binding holding them, or throws naming the first missing id. The command, info-message
 * and simple item bindings call this bind on their embedded common_message_view, so its failures
 * surface through their bind calls.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class ChatbotCommonMessageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView answerProfileImage;

  @NonNull
  public final TextView answerProfileName;

  @NonNull
  public final TextView userMessage;

  @NonNull
  public final Group userMessageGroup;

  @NonNull
  public final ImageView userProfileImage;

  @NonNull
  public final TextView userProfileName;

  private ChatbotCommonMessageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView answerProfileImage, @NonNull TextView answerProfileName,
      @NonNull TextView userMessage, @NonNull Group userMessageGroup,
      @NonNull ImageView userProfileImage, @NonNull TextView userProfileName) {
    this.rootView = rootView;
    this.answerProfileImage = answerProfileImage;
    this.answerProfileName = answerProfileName;
    this.userMessage = userMessage;
    this.userMessageGroup = userMessageGroup;
    this.userProfileImage = userProfileImage;
    this.userProfileName = userProfileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatbotCommonMessageViewBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so the error after the block names the view that
    // failed.
    int id;
    // Every null check breaks out of this labeled block. The return runs only if all six views are
    // found.
    missingId: {
      id = R.id.answer_profile_image;
      ImageView answerProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (answerProfileImage == null) {
        break missingId;
      }

      id = R.id.answer_profile_name;
      TextView answerProfileName = ViewBindings.findChildViewById(rootView, id);
      if (answerProfileName == null) {
        break missingId;
      }

      id = R.id.user_message;
      TextView userMessage = ViewBindings.findChildViewById(rootView, id);
      if (userMessage == null) {
        break missingId;
      }

      id = R.id.user_message_group;
      // A constraintlayout Group applies visibility changes to the views it references, so callers
      // can show or hide that set as one unit through this field.
      Group userMessageGroup = ViewBindings.findChildViewById(rootView, id);
      if (userMessageGroup == null) {
        break missingId;
      }

      id = R.id.user_profile_image;
      // The profile image lookups expect ImageView; a view of another type with this id throws
      // ClassCastException.
      ImageView userProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (userProfileImage == null) {
        break missingId;
      }

      id = R.id.user_profile_name;
      TextView userProfileName = ViewBindings.findChildViewById(rootView, id);
      if (userProfileName == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout, because the embedding layouts pass their
      // common_message_view child here.
      return new ChatbotCommonMessageViewBinding((ConstraintLayout) rootView, answerProfileImage,
          answerProfileName, userMessage, userMessageGroup, userProfileImage, userProfileName);
    }
    // Converts the stored id to its resource name. The outer item binding does not catch this
    // exception, so it reaches the outer caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
