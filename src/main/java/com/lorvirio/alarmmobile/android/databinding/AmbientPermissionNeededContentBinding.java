/*
 * Wraps the LinearLayout inflated from the ambient_permission_needed_content layout and exposes
 * its enable-permission button. Either inflate overload inflates the layout and passes the root to
 * bind, which looks up the button by id and returns a binding only when it is found; otherwise it
 * throws a NullPointerException carrying the resource name of the missing id.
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
import com.lorvirio.alarmmobile.android.view.AlarmButton;

/**
 * A view binding for the ambient_permission_needed_content layout file.
 */
public final class AmbientPermissionNeededContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmButton enablePermissionButton;

  private AmbientPermissionNeededContentBinding(@NonNull LinearLayout rootView, @NonNull AlarmButton enablePermissionButton) {
    this.rootView = rootView;
    this.enablePermissionButton = enablePermissionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbientPermissionNeededContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach set to false, so it only shapes layout
   * parameters; attaching happens through addView below and so needs a non-null parent.
   */
  @NonNull
  public static AmbientPermissionNeededContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ambient_permission_needed_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientPermissionNeededContentBinding bind(@NonNull View rootView) {
    int nullViewId;
    // Only one view is required, so a break here always ends in an error naming
    // enable_permission_button.
    missingId: {
      AlarmButton enablePermissionButton = ViewBindings.findChildViewById(rootView, R.id.enable_permission_button);
      if (enablePermissionButton == null) {
        nullViewId = R.id.enable_permission_button;
        break missingId;
      }

      // Casting the root means the layout's top element must be a LinearLayout.
      return new AmbientPermissionNeededContentBinding((LinearLayout) rootView, enablePermissionButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
  }
}
