/*
 * Binds an info message item whose MaterialCardView root holds a LinearLayout of articles, an
 * embedded common message header, and thumbs-down and thumbs-up images. inflate creates the layout
 * and passes its root to bind. bind looks up the children in order and binds the header through
 * ChatbotCommonMessageViewBinding. It either returns the finished binding or throws, naming the
 * first missing id.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.google.android.material.card.MaterialCardView;

public final class ChatbotKbMessageViewItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout chatbotKbArticles;

  @NonNull
  public final ChatbotCommonMessageViewBinding commonMessageView;

  @NonNull
  public final ImageView thumbsDown;

  @NonNull
  public final ImageView thumbsUp;

  private ChatbotKbMessageViewItemBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout chatbotKbArticles,
      @NonNull ChatbotCommonMessageViewBinding commonMessageView, @NonNull ImageView thumbsDown,
      @NonNull ImageView thumbsUp) {
    this.rootView = rootView;
    this.chatbotKbArticles = chatbotKbArticles;
    this.commonMessageView = commonMessageView;
    this.thumbsDown = thumbsDown;
    this.thumbsUp = thumbsUp;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatbotKbMessageViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the card root rather than the parent, so bind gets the
    // right view; attaching follows by hand.
    View root = inflater.inflate(R.layout.chatbot_kb_message_view_item, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatbotKbMessageViewItemBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id for the error message after the labeled block.
    int id;
    missingId: {
      id = R.id.chatbot_kb_articles;
      LinearLayout chatbotKbArticles = ViewBindings.findChildViewById(rootView, id);
      if (chatbotKbArticles == null) {
        break missingId;
      }

      id = R.id.common_message_view;
      // Looked up as a plain View because it is bound on the next line by its own binding class.
      View commonMessageView = ViewBindings.findChildViewById(rootView, id);
      if (commonMessageView == null) {
        break missingId;
      }
      // The nested bind runs before the thumbs lookups. A missing view inside the header is
      // reported, by the nested bind's own exception, ahead of a missing thumbs_down or thumbs_up.
      ChatbotCommonMessageViewBinding binding_commonMessageView = ChatbotCommonMessageViewBinding.bind(commonMessageView);

      id = R.id.thumbs_down;
      ImageView thumbsDown = ViewBindings.findChildViewById(rootView, id);
      if (thumbsDown == null) {
        break missingId;
      }

      id = R.id.thumbs_up;
      ImageView thumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (thumbsUp == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new ChatbotKbMessageViewItemBinding((MaterialCardView) rootView, chatbotKbArticles,
          binding_commonMessageView, thumbsDown, thumbsUp);
    }
    // Reached only after a break. It names whichever outer id failed, never an id inside the
    // header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
