/*
 * Binds the bottom sheet's root ConstraintLayout and its five required children (drag bar,
 * fragment container, title icon, close and minimize buttons) to typed final fields. A caller
 * passes an already inflated root to bind. bind looks up each child by id in a fixed order and
 * either builds the binding or throws, naming the first id it could not find. getRoot then returns
 * that same root.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class ChatbotBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView barDragCollapseExpand;

  @NonNull
  public final FragmentContainerView chatbotFragmentContainer;

  @NonNull
  public final ImageView chatbotTitleIcon;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView minimizeButton;

  private ChatbotBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView barDragCollapseExpand,
      @NonNull FragmentContainerView chatbotFragmentContainer,
      @NonNull ImageView chatbotTitleIcon, @NonNull ImageView closeButton,
      @NonNull ImageView minimizeButton) {
    this.rootView = rootView;
    this.barDragCollapseExpand = barDragCollapseExpand;
    this.chatbotFragmentContainer = chatbotFragmentContainer;
    this.chatbotTitleIcon = chatbotTitleIcon;
    this.closeButton = closeButton;
    this.minimizeButton = minimizeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatbotBottomSheetBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it still names the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labeled block. The return runs only when all five
    // views are found, so the code after the block runs only for a missing view.
    missingId: {
      id = R.id.bar_drag_collapse_expand;
      // findChildViewById is generic, so the declared type here sets the cast. A view with this id
      // but of another type fails with ClassCastException instead of reaching the null check.
      ImageView barDragCollapseExpand = ViewBindings.findChildViewById(rootView, id);
      if (barDragCollapseExpand == null) {
        break missingId;
      }

      id = R.id.chatbot_fragment_container;
      FragmentContainerView chatbotFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatbotFragmentContainer == null) {
        break missingId;
      }

      id = R.id.chatbot_title_icon;
      ImageView chatbotTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatbotTitleIcon == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.minimize_button;
      ImageView minimizeButton = ViewBindings.findChildViewById(rootView, id);
      if (minimizeButton == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout itself; any other view type
      // fails here with a ClassCastException.
      return new ChatbotBottomSheetBinding((ConstraintLayout) rootView, barDragCollapseExpand,
          chatbotFragmentContainer, chatbotTitleIcon, closeButton, minimizeButton);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, if only the close button is absent, the message ends with the close_button resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
