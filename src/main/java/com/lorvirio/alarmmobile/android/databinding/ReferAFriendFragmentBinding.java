/*
 * Binds refer_a_friend_fragment, the screen with a message title, a message and a share button.
 * inflate builds the tree and passes it to bind. bind finds the button, then the message, then the
 * title by ID, and returns an instance holding all three or throws for the first one it lacks.
 * This class keeps only view references; the text to show and the button's click handling come
 * from the code that uses it.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Binding for the refer-a-friend screen: the message title, the message and the share button.
 */
public final class ReferAFriendFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the given root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain android.widget.Button, so listeners are set on it directly through this field.
   */
  @NonNull
  public final Button referAFriendButton;

  @NonNull
  public final AlarmTextView referAFriendMessage;

  @NonNull
  public final AlarmTextView referAFriendMessageTitle;

  private ReferAFriendFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button referAFriendButton, @NonNull AlarmTextView referAFriendMessage,
      @NonNull AlarmTextView referAFriendMessageTitle) {
    this.rootView = rootView;
    this.referAFriendButton = referAFriendButton;
    this.referAFriendMessage = referAFriendMessage;
    this.referAFriendMessageTitle = referAFriendMessageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferAFriendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot false returns the layout's own root,
    // which bind needs, and attaching happens below.
    View root = inflater.inflate(R.layout.refer_a_friend_fragment, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferAFriendFragmentBinding bind(@NonNull View rootView) {
    // The first view not found ends the lookups, and its ID is named in the exception.
    int id;
    missingId: {
      id = R.id.refer_a_friend_button;
      Button referAFriendButton = ViewBindings.findChildViewById(rootView, id);
      if (referAFriendButton == null) {
        break missingId;
      }

      id = R.id.refer_a_friend_message;
      AlarmTextView referAFriendMessage = ViewBindings.findChildViewById(rootView, id);
      if (referAFriendMessage == null) {
        break missingId;
      }

      id = R.id.refer_a_friend_message_title;
      AlarmTextView referAFriendMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (referAFriendMessageTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ReferAFriendFragmentBinding((LinearLayout) rootView, referAFriendButton,
          referAFriendMessage, referAFriendMessageTitle);
    }
    // Suppose the button and message are present but the title is missing: id is
    // R.id.refer_a_friend_message_title at the break, and getResourceName expands it into the full
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
