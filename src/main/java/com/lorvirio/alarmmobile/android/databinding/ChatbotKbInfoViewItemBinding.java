/*
 * Binds an info item layout: a ConstraintLayout root holding an answer TextView, a navigation link
 * card with its AlarmTextView label, and a RecyclerView of related articles. inflate creates the
 * layout from chatbot_kb_info_view_item and hands the new root to bind. bind finds the four
 * children in a fixed order. It either returns a binding with those views as final fields, or
 * throws naming the first id it could not find.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.google.android.material.card.MaterialCardView;

public final class ChatbotKbInfoViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answerMessage;

  @NonNull
  public final MaterialCardView navLinkCard;

  @NonNull
  public final AlarmTextView navLinkText;

  @NonNull
  public final RecyclerView relatedArticlesRecyclerView;

  private ChatbotKbInfoViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answerMessage, @NonNull MaterialCardView navLinkCard,
      @NonNull AlarmTextView navLinkText, @NonNull RecyclerView relatedArticlesRecyclerView) {
    this.rootView = rootView;
    this.answerMessage = answerMessage;
    this.navLinkCard = navLinkCard;
    this.navLinkText = navLinkText;
    this.relatedArticlesRecyclerView = relatedArticlesRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatbotKbInfoViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item root rather than the parent, which is the view
    // bind expects.
    View root = inflater.inflate(R.layout.chatbot_kb_info_view_item, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatbotKbInfoViewItemBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up, so a break carries it to the error message.
    int id;
    // A missing view breaks out of this labeled block before the return. The order of lookups
    // decides which id is reported when several are absent.
    missingId: {
      id = R.id.answer_message;
      TextView answerMessage = ViewBindings.findChildViewById(rootView, id);
      if (answerMessage == null) {
        break missingId;
      }

      id = R.id.nav_link_card;
      MaterialCardView navLinkCard = ViewBindings.findChildViewById(rootView, id);
      if (navLinkCard == null) {
        break missingId;
      }

      id = R.id.nav_link_text;
      AlarmTextView navLinkText = ViewBindings.findChildViewById(rootView, id);
      if (navLinkText == null) {
        break missingId;
      }

      id = R.id.related_articles_recycler_view;
      // The binding only stores this RecyclerView; nothing here sets an adapter or layout manager,
      // so callers must do that before it shows items.
      RecyclerView relatedArticlesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (relatedArticlesRecyclerView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws.
      return new ChatbotKbInfoViewItemBinding((ConstraintLayout) rootView, answerMessage,
          navLinkCard, navLinkText, relatedArticlesRecyclerView);
    }
    // Only reached after a break; the id is turned into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
