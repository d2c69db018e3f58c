/*
 * Wraps the invite dialog's content, a LinearLayout root with one message text view. Both inflate
 * overloads lead to bind, which finds that single view by id. bind returns a binding when the view
 * exists and throws naming resend_invite_message when it does not.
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
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * A view binding for the ambient_care_receiver_invite_dialog_layout layout file.
 */
public final class AmbientCareReceiverInviteDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmTextView resendInviteMessage;

  private AmbientCareReceiverInviteDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull AlarmTextView resendInviteMessage) {
    this.rootView = rootView;
    this.resendInviteMessage = resendInviteMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The LinearLayout root passed to bind, usable directly as a dialog's content view.
    return rootView;
  }

  @NonNull
  public static AmbientCareReceiverInviteDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmbientCareReceiverInviteDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The dialog root is returned rather than the parent because attaching is not done by the
    // inflater.
    View root = inflater.inflate(R.layout.ambient_care_receiver_invite_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientCareReceiverInviteDialogLayoutBinding bind(@NonNull View rootView) {
    int nullViewId;
    // With a single lookup, the labeled block has one exit to the throw, reached only when
    // resend_invite_message is absent.
    missingId: {
      AlarmTextView resendInviteMessage = ViewBindings.findChildViewById(rootView, R.id.resend_invite_message);
      if (resendInviteMessage == null) {
        nullViewId = R.id.resend_invite_message;
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new AmbientCareReceiverInviteDialogLayoutBinding((LinearLayout) rootView, resendInviteMessage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
  }
}
