/*
 * Binds a command row layout. Its ConstraintLayout root holds a command card, icon, main text and
 * subtext, an error text, and a sent-state set of progress indicator, status icon and text.
 * inflate builds the layout from chatbot_command_view and passes the new root to bind. bind looks
 * up all eight children by id in a fixed order and stops at the first absent one, throwing with
 * that id's resource name. Otherwise it builds a binding whose final fields keep those views for
 * the caller to update.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.google.android.material.card.MaterialCardView;

public final class ChatbotCommandViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView commandCard;

  @NonNull
  public final TextView commandErrorTextview;

  @NonNull
  public final ImageView commandIcon;

  @NonNull
  public final BrandedProgressBar commandSentProgressIndicator;

  @NonNull
  public final ImageView commandSentStatusIcon;

  @NonNull
  public final TextView commandSentText;

  @NonNull
  public final AlarmTextView commandSubtext;

  @NonNull
  public final AlarmTextView commandText;

  private ChatbotCommandViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView commandCard, @NonNull TextView commandErrorTextview,
      @NonNull ImageView commandIcon,
      @NonNull BrandedProgressBar commandSentProgressIndicator,
      @NonNull ImageView commandSentStatusIcon, @NonNull TextView commandSentText,
      @NonNull AlarmTextView commandSubtext, @NonNull AlarmTextView commandText) {
    this.rootView = rootView;
    this.commandCard = commandCard;
    this.commandErrorTextview = commandErrorTextview;
    this.commandIcon = commandIcon;
    this.commandSentProgressIndicator = commandSentProgressIndicator;
    this.commandSentStatusIcon = commandSentStatusIcon;
    this.commandSentText = commandSentText;
    this.commandSubtext = commandSubtext;
    this.commandText = commandText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatbotCommandViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new row root instead of the parent, so bind receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.chatbot_command_view, parent, false);
    // Attaching after inflation keeps the same result as attaching during it. parent must not be
    // null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatbotCommandViewBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so a break leaves the failing id in place for the
    // message.
    int id;
    // Any null lookup breaks out of this labeled block and skips the return. Lookups run in this
    // order, so if several views are absent, only the first, for example command_card, is
    // reported.
    missingId: {
      id = R.id.command_card;
      MaterialCardView commandCard = ViewBindings.findChildViewById(rootView, id);
      if (commandCard == null) {
        break missingId;
      }

      id = R.id.command_error_textview;
      TextView commandErrorTextview = ViewBindings.findChildViewById(rootView, id);
      if (commandErrorTextview == null) {
        break missingId;
      }

      id = R.id.command_icon;
      ImageView commandIcon = ViewBindings.findChildViewById(rootView, id);
      if (commandIcon == null) {
        break missingId;
      }

      id = R.id.command_sent_progress_indicator;
      // The declared type BrandedProgressBar sets the cast inside findChildViewById's generic
      // result. A view with this id of another type throws ClassCastException here.
      BrandedProgressBar commandSentProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (commandSentProgressIndicator == null) {
        break missingId;
      }

      id = R.id.command_sent_status_icon;
      ImageView commandSentStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (commandSentStatusIcon == null) {
        break missingId;
      }

      id = R.id.command_sent_text;
      TextView commandSentText = ViewBindings.findChildViewById(rootView, id);
      if (commandSentText == null) {
        break missingId;
      }

      id = R.id.command_subtext;
      // Both text lookups expect AlarmTextView. A plain TextView with this id fails the cast
      // rather than the null check.
      AlarmTextView commandSubtext = ViewBindings.findChildViewById(rootView, id);
      if (commandSubtext == null) {
        break missingId;
      }

      id = R.id.command_text;
      // This is the last lookup; getting past it means all eight views exist.
      AlarmTextView commandText = ViewBindings.findChildViewById(rootView, id);
      if (commandText == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ChatbotCommandViewBinding((ConstraintLayout) rootView, commandCard,
          commandErrorTextview, commandIcon, commandSentProgressIndicator, commandSentStatusIcon,
          commandSentText, commandSubtext, commandText);
    }
    // Only reached after a break. getResourceName converts the stored id into a readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
