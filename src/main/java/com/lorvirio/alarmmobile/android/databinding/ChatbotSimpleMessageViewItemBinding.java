/*
 * Binds a simple message item: a MaterialCardView root holding an answer TextView and an embedded
 * common message header. inflate creates the layout from chatbot_simple_message_view_item and
 * passes its root to bind. bind finds both children, binds the header with
 * ChatbotCommonMessageViewBinding, and either returns the binding or throws, naming the first
 * missing id.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.google.android.material.card.MaterialCardView;

public final class ChatbotSimpleMessageViewItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView answerMessage;

  @NonNull
  public final ChatbotCommonMessageViewBinding commonMessageView;

  private ChatbotSimpleMessageViewItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView answerMessage,
      @NonNull ChatbotCommonMessageViewBinding commonMessageView) {
    this.rootView = rootView;
    this.answerMessage = answerMessage;
    this.commonMessageView = commonMessageView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatbotSimpleMessageViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item root, not the parent. Attaching is then done by
    // hand below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chatbot_simple_message_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatbotSimpleMessageViewItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so a break can report it.
    int id;
    missingId: {
      id = R.id.answer_message;
      TextView answerMessage = ViewBindings.findChildViewById(rootView, id);
      if (answerMessage == null) {
        break missingId;
      }

      id = R.id.common_message_view;
      View commonMessageView = ViewBindings.findChildViewById(rootView, id);
      if (commonMessageView == null) {
        break missingId;
      }
      // Any missing view inside the header makes this nested bind throw its own exception with
      // that inner id.
      ChatbotCommonMessageViewBinding binding_commonMessageView = ChatbotCommonMessageViewBinding.bind(commonMessageView);

      // The root must itself be a MaterialCardView, or this cast throws.
      return new ChatbotSimpleMessageViewItemBinding((MaterialCardView) rootView, answerMessage,
          binding_commonMessageView);
    }
    // Reached only after a break; it names answer_message or common_message_view, whichever lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
