/*
 * Wraps a card with a LinearLayout root that includes two sub-layouts: a steps section and a
 * permission-needed section. bind finds each include by id and binds it through its own binding
 * class. The steps section goes through AmbientCareReceiverStepsContentBinding.bind, which needs
 * steps_view, steps_summary_icon and steps_summary inside it. A failure anywhere ends in a
 * NullPointerException naming the first missing view.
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

/**
 * A view binding for the ambient_care_receiver_card layout file.
 */
public final class AmbientCareReceiverCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AmbientCareReceiverStepsContentBinding stepsContent;

  @NonNull
  public final AmbientPermissionNeededContentBinding permissionNeededContent;

  private AmbientCareReceiverCardBinding(@NonNull LinearLayout rootView, @NonNull AmbientCareReceiverStepsContentBinding stepsContent, @NonNull AmbientPermissionNeededContentBinding permissionNeededContent) {
    this.rootView = rootView;
    this.stepsContent = stepsContent;
    this.permissionNeededContent = permissionNeededContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbientCareReceiverCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmbientCareReceiverCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the card root itself; parent, when given, only provides
    // layout parameters until the optional addView.
    View root = inflater.inflate(R.layout.ambient_care_receiver_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientCareReceiverCardBinding bind(@NonNull View rootView) {
    int nullViewId;
    missingId: {
      // Order matters: the steps subtree is fully bound before the permission section is looked
      // up. If steps_content is present but lacks steps_summary, the nested bind throws naming
      // steps_summary, even when permission_needed_content is also missing.
      View stepsContentView = ViewBindings.findChildViewById(rootView, R.id.steps_content);
      if (stepsContentView == null) {
        nullViewId = R.id.steps_content;
        break missingId;
      }
      AmbientCareReceiverStepsContentBinding stepsContent = AmbientCareReceiverStepsContentBinding.bind(stepsContentView);

      View permissionNeededContentView = ViewBindings.findChildViewById(rootView, R.id.permission_needed_content);
      if (permissionNeededContentView == null) {
        nullViewId = R.id.permission_needed_content;
        break missingId;
      }
      AmbientPermissionNeededContentBinding permissionNeededContent = AmbientPermissionNeededContentBinding.bind(permissionNeededContentView);

      // The root must be a LinearLayout or this cast throws.
      return new AmbientCareReceiverCardBinding((LinearLayout) rootView, stepsContent, permissionNeededContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
  }
}
