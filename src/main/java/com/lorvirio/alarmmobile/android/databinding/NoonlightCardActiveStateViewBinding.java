/*
 * Binds a ConstraintLayout card with a title, a description, an RtlImageView icon and an included
 * permission-error view held as a NoonlightCardPermissionErrorViewBinding. inflate produces the
 * tree detached, adds it to parent only when asked, and calls bind. bind checks the four ids in
 * the order description, title, icon, include, and builds the holder only when all four are
 * present. Otherwise it throws NullPointerException naming the first missing resource. Apart from
 * the icon it uses the same child ids as NoonlightCardActiveSessionViewBinding.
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
import com.lorvirio.alarmmobile.core.view.RtlImageView;

public final class NoonlightCardActiveStateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmTextView noonlightCardButtonDescription;

  @NonNull
  public final AlarmTextView noonlightCardButtonTitle;

  /**
   * The icon is the only field this card has that NoonlightCardActiveSessionViewBinding lacks.
   */
  @NonNull
  public final RtlImageView noonlightCardIcon;

  @NonNull
  public final NoonlightCardPermissionErrorViewBinding permissionErrorView;

  /**
   * Reached only from bind, after all four lookups succeeded and the nested holder was built.
   */
  private NoonlightCardActiveStateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlarmTextView noonlightCardButtonDescription,
      @NonNull AlarmTextView noonlightCardButtonTitle, @NonNull RtlImageView noonlightCardIcon,
      @NonNull NoonlightCardPermissionErrorViewBinding permissionErrorView) {
    this.rootView = rootView;
    this.noonlightCardButtonDescription = noonlightCardButtonDescription;
    this.noonlightCardButtonTitle = noonlightCardButtonTitle;
    this.noonlightCardIcon = noonlightCardIcon;
    this.permissionErrorView = permissionErrorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightCardActiveStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout's own root. With attachToParent true and parent null,
    // addView throws NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.noonlight_card_active_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoonlightCardActiveStateViewBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id so that the throw after a break names the view that failed.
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

      id = R.id.noonlight_card_icon;
      RtlImageView noonlightCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (noonlightCardIcon == null) {
        break missingId;
      }

      id = R.id.permission_error_view;
      // Looked up as a plain View so that a missing include is caught here, under
      // permission_error_view, before the nested bind is reached.
      View permissionErrorView = ViewBindings.findChildViewById(rootView, id);
      if (permissionErrorView == null) {
        break missingId;
      }
      // Delegates the include's own children to the nested holder's bind.
      NoonlightCardPermissionErrorViewBinding binding_permissionErrorView = NoonlightCardPermissionErrorViewBinding.bind(permissionErrorView);

      return new NoonlightCardActiveStateViewBinding((ConstraintLayout) rootView,
          noonlightCardButtonDescription, noonlightCardButtonTitle, noonlightCardIcon,
          binding_permissionErrorView);
    }
    // For example, if only the icon is missing, the first two lookups pass, id is left at
    // noonlight_card_icon, and the message ends with id/noonlight_card_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
