package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.view.BrandedEditText;
import com.google.android.material.card.MaterialCardView;

/**
 * Typed view references for the chatbot chat layout: the message list, input box, send button and
 * send spinner.
 */
public final class ChatbotChatFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chatbotChatRecyclerView;

  @NonNull
  public final BrandedEditText inputBox;

  @NonNull
  public final MaterialCardView materialCard;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final ProgressBar sendSpinner;

  private ChatbotChatFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chatbotChatRecyclerView, @NonNull BrandedEditText inputBox,
      @NonNull MaterialCardView materialCard, @NonNull ImageView sendButton,
      @NonNull ProgressBar sendSpinner) {
    this.rootView = rootView;
    this.chatbotChatRecyclerView = chatbotChatRecyclerView;
    this.inputBox = inputBox;
    this.materialCard = materialCard;
    this.sendButton = sendButton;
    this.sendSpinner = sendSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatbotChatFragmentBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the error path below reports the id that failed rather than
    // the last one that succeeded.
    int id;
    missingId: {
      id = R.id.chatbot_chat_recycler_view;
      RecyclerView chatbotChatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatbotChatRecyclerView == null) {
        break missingId;
      }

      id = R.id.input_box;
      BrandedEditText inputBox = ViewBindings.findChildViewById(rootView, id);
      if (inputBox == null) {
        break missingId;
      }

      id = R.id.material_card;
      MaterialCardView materialCard = ViewBindings.findChildViewById(rootView, id);
      if (materialCard == null) {
        break missingId;
      }

      id = R.id.send_button;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.send_spinner;
      ProgressBar sendSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sendSpinner == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; any other root type fails this cast.
      return new ChatbotChatFragmentBinding((ConstraintLayout) rootView, chatbotChatRecyclerView,
          inputBox, materialCard, sendButton, sendSpinner);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
