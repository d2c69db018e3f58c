/*
 * Binds the security_action_sheet_item layout: a LinearLayout root containing a BrandedSwitch with
 * ID toggle. Inflation always ends in bind, which finds the switch, casts the root and throws if
 * either step fails.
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
import com.lorvirio.alarmmobile.android.view.BrandedSwitch;

public final class SecurityActionSheetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BrandedSwitch toggle;

  private SecurityActionSheetItemBinding(@NonNull LinearLayout rootView, @NonNull BrandedSwitch toggle) {
    this.rootView = rootView;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityActionSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityActionSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; the root is added to it below when asked, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.security_action_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityActionSheetItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toggle;
      // The generic lookup casts on assignment, so a view with ID toggle that is not a
      // BrandedSwitch throws ClassCastException.
      BrandedSwitch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new SecurityActionSheetItemBinding((LinearLayout) rootView, toggle);
    }
    // Only a failed lookup reaches this point; the message carries the resource name of toggle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
