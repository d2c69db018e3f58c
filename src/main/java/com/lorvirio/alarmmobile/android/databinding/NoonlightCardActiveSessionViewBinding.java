/*
 * Holds the views of a ConstraintLayout card with a title, a description and an included
 * permission-error view. inflate creates the tree and passes its root to bind. bind finds the two
 * text views, then finds the included view and binds it with
 * NoonlightCardPermissionErrorViewBinding.bind, storing the result as a nested holder. If any of
 * the three ids looked up here is missing, bind throws NullPointerException carrying that id's
 * resource name.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class NoonlightCardActiveSessionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmTextView noonlightCardButtonDescription;

  @NonNull
  public final AlarmTextView noonlightCardButtonTitle;

  /**
   * A nested holder for the included view, built by that class's own bind call.
   */
  @NonNull
  public final NoonlightCardPermissionErrorViewBinding permissionErrorView;

  private NoonlightCardActiveSessionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlarmTextView noonlightCardButtonDescription,
      @NonNull AlarmTextView noonlightCardButtonTitle,
      @NonNull NoonlightCardPermissionErrorViewBinding permissionErrorView) {
    this.rootView = rootView;
    this.noonlightCardButtonDescription = noonlightCardButtonDescription;
    this.noonlightCardButtonTitle = noonlightCardButtonTitle;
    this.permissionErrorView = permissionErrorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightCardActiveSessionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is the ConstraintLayout that bind casts. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.noonlight_card_active_session_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoonlightCardActiveSessionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noonlight_card_button_description;
      AlarmTextView noonlightCardButtonDescription = ViewBindings.findChildViewById(rootView, id);
      if (noonlightCardButtonDescription == null) {
        break missingId;
      }

      id = R.id.noonlight_card_button_title;
      AlarmTextView noonlightCardButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (noonlightCardButtonTitle == null) {
        break missingId;
      }

      id = R.id.permission_error_view;
      // Found as a plain View, so a missing include is reported under permission_error_view before
      // the nested bind is tried.
      View permissionErrorView = ViewBindings.findChildViewById(rootView, id);
      if (permissionErrorView == null) {
        break missingId;
      }
      // Only the nested holder is kept, and the raw include view is not stored in this class.
      NoonlightCardPermissionErrorViewBinding binding_permissionErrorView = NoonlightCardPermissionErrorViewBinding.bind(permissionErrorView);

      // The root is cast last, so a root that is not a ConstraintLayout fails only after every
      // lookup succeeds.
      return new NoonlightCardActiveSessionViewBinding((ConstraintLayout) rootView,
          noonlightCardButtonDescription, noonlightCardButtonTitle, binding_permissionErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
