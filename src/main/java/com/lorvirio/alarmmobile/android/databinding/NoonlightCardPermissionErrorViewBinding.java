/*
 * Wraps the permission error layout in a holder: a ConstraintLayout holding a divider, an icon and
 * two text views. It offers only bind, not inflate, so it is always built over a view that already
 * exists. NoonlightCardNotInUsStateViewBinding calls it on its included permission_error_view. The
 * lookups run in a fixed order, and the first absent child ends the method with a
 * NullPointerException.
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

public final class NoonlightCardPermissionErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed under the id the root carries in the layout.
   */
  @NonNull
  public final ConstraintLayout noLocationView;

  @NonNull
  public final View noPermissionDivider;

  @NonNull
  public final AlarmTextView permissionError;

  @NonNull
  public final ImageView permissionIcon;

  @NonNull
  public final AlarmTextView permissionSettings;

  private NoonlightCardPermissionErrorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout noLocationView, @NonNull View noPermissionDivider,
      @NonNull AlarmTextView permissionError, @NonNull ImageView permissionIcon,
      @NonNull AlarmTextView permissionSettings) {
    this.rootView = rootView;
    this.noLocationView = noLocationView;
    this.noPermissionDivider = noPermissionDivider;
    this.permissionError = permissionError;
    this.permissionIcon = permissionIcon;
    this.permissionSettings = permissionSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws ClassCastException if rootView is not a ConstraintLayout, and it does so before
   * checking any child.
   */
  @NonNull
  public static NoonlightCardPermissionErrorViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the resource that was not found.
    int id;
    missingId: {
      // The root itself carries the no-location id, so it is cast rather than searched for,
      // because findChildViewById inspects only descendants.
      ConstraintLayout noLocationView = (ConstraintLayout) rootView;

      id = R.id.no_permission_divider;
      View noPermissionDivider = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionDivider == null) {
        break missingId;
      }

      id = R.id.permission_error;
      AlarmTextView permissionError = ViewBindings.findChildViewById(rootView, id);
      if (permissionError == null) {
        break missingId;
      }

      // The icon is checked third, after the divider and the error text. Its failure is reported
      // only if both of those were found.
      id = R.id.permission_icon;
      ImageView permissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (permissionIcon == null) {
        break missingId;
      }

      id = R.id.permission_settings;
      AlarmTextView permissionSettings = ViewBindings.findChildViewById(rootView, id);
      if (permissionSettings == null) {
        break missingId;
      }

      return new NoonlightCardPermissionErrorViewBinding((ConstraintLayout) rootView, noLocationView,
          noPermissionDivider, permissionError, permissionIcon, permissionSettings);
    }
    // For a view missing both the icon and the settings text, only the icon is reported, because
    // the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
