/*
 * Binds the no-permissions layout, whose root is typed only as View, and exposes a
 * ConstraintLayout Group of the related elements plus the message text. bind requires both
 * children, looks them up in order, and reports the first absent one by resource name. Because the
 * root is a plain View, no root cast can fail here.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class VideoModalNoPermissionsLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group, so setting its visibility changes the visibility of every view it
   * references at once.
   */
  @NonNull
  public final Group noPermissionsElements;

  @NonNull
  public final AlarmTextView noPermissionsTxt;

  private VideoModalNoPermissionsLayoutBinding(@NonNull View rootView,
      @NonNull Group noPermissionsElements,
      @NonNull AlarmTextView noPermissionsTxt) {
    this.rootView = rootView;
    this.noPermissionsElements = noPermissionsElements;
    this.noPermissionsTxt = noPermissionsTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoModalNoPermissionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoModalNoPermissionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's own root. With attachToParent true
    // and a null parent, the addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.video_modal_no_permissions_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoModalNoPermissionsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.no_permissions_elements;
      Group noPermissionsElements = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionsElements == null) {
        break missingId;
      }

      id = R.id.no_permissions_txt;
      AlarmTextView noPermissionsTxt = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionsTxt == null) {
        break missingId;
      }

      // The (View) cast never fails because rootView is already declared as a View.
      return new VideoModalNoPermissionsLayoutBinding((View) rootView, noPermissionsElements, noPermissionsTxt);
    }
    // id here is either no_permissions_elements or no_permissions_txt, whichever lookup broke out
    // first, and getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
