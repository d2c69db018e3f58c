/*
 * Binds a command message list item whose root is a MaterialCardView. The card holds a
 * LinearLayout of command messages and an embedded common message header. inflate creates the
 * layout and hands its root to bind. bind looks up both children, wraps the header view in its own
 * ChatbotCommonMessageViewBinding, and throws, naming the first missing id.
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
import com.google.android.material.card.MaterialCardView;

public final class ChatbotCommandMessageViewItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout commandMessages;

  @NonNull
  public final ChatbotCommonMessageViewBinding commonMessageView;

  private ChatbotCommandMessageViewItemBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout commandMessages,
      @NonNull ChatbotCommonMessageViewBinding commonMessageView) {
    this.rootView = rootView;
    this.commandMessages = commandMessages;
    this.commonMessageView = commonMessageView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatbotCommandMessageViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new item root rather than the parent, which
    // is what bind needs. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.chatbot_command_message_view_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatbotCommandMessageViewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.command_messages;
      LinearLayout commandMessages = ViewBindings.findChildViewById(rootView, id);
      if (commandMessages == null) {
        break missingId;
      }

      id = R.id.common_message_view;
      // Fetched as a plain View because the next step binds it with its own binding class instead
      // of storing it directly.
      View commonMessageView = ViewBindings.findChildViewById(rootView, id);
      if (commonMessageView == null) {
        break missingId;
      }
      // If a view inside the embedded header is missing, this nested bind throws its own exception
      // naming that inner id. The outer id variable does not change.
      ChatbotCommonMessageViewBinding binding_commonMessageView = ChatbotCommonMessageViewBinding.bind(commonMessageView);

      // The root must be a MaterialCardView, or this cast throws.
      return new ChatbotCommandMessageViewItemBinding((MaterialCardView) rootView, commandMessages,
          binding_commonMessageView);
    }
    // Names whichever of the two outer ids failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
