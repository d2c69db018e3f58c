/*
 * Binds a ConstraintLayout root holding two ImageViews and an AlarmTextView, which are found by id
 * and exposed as public final fields. bind resolves the carrot image, then the mode icon, then the
 * mode text. The first absent view stops the search, and its resource name goes into a
 * NullPointerException; on success bind casts the root and builds the binding. getRoot returns the
 * same root that was passed to bind.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class CardGlobalPresenceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView globalPresenceCardCarrot;

  @NonNull
  public final ImageView globalPresenceCardModeIcon;

  @NonNull
  public final AlarmTextView globalPresenceCardModeText;

  private CardGlobalPresenceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView globalPresenceCardCarrot, @NonNull ImageView globalPresenceCardModeIcon,
      @NonNull AlarmTextView globalPresenceCardModeText) {
    this.rootView = rootView;
    this.globalPresenceCardCarrot = globalPresenceCardCarrot;
    this.globalPresenceCardModeIcon = globalPresenceCardModeIcon;
    this.globalPresenceCardModeText = globalPresenceCardModeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardGlobalPresenceLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // With three lookups, a layout lacking both the mode icon and the mode text reports only the
    // mode icon, since id is set to R.id.global_presence_card_mode_icon when the first of those
    // breaks.
    missingId: {
      id = R.id.global_presence_card_carrot;
      ImageView globalPresenceCardCarrot = ViewBindings.findChildViewById(rootView, id);
      if (globalPresenceCardCarrot == null) {
        break missingId;
      }

      id = R.id.global_presence_card_mode_icon;
      ImageView globalPresenceCardModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (globalPresenceCardModeIcon == null) {
        break missingId;
      }

      id = R.id.global_presence_card_mode_text;
      // The generic lookup's result is cast on assignment, so a view of another class under this
      // id fails here with ClassCastException rather than the missing-view error.
      AlarmTextView globalPresenceCardModeText = ViewBindings.findChildViewById(rootView, id);
      if (globalPresenceCardModeText == null) {
        break missingId;
      }

      return new CardGlobalPresenceLayoutBinding((ConstraintLayout) rootView,
          globalPresenceCardCarrot, globalPresenceCardModeIcon, globalPresenceCardModeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
