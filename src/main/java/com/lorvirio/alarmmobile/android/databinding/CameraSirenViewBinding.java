/*
 * Binds the camera_siren_view layout to a LinearLayout root, also exposed as containerCameraSiren,
 * and three children: an ImageView, a ProgressBar and an AlarmTextView. Either inflate path ends
 * in bind. bind checks the children in that order and constructs the binding only when all three
 * exist; otherwise it throws a NullPointerException naming the first missing one.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class CameraSirenViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final LinearLayout containerCameraSiren;

  @NonNull
  public final ImageView ivCameraSiren;

  @NonNull
  public final ProgressBar pbCameraSiren;

  @NonNull
  public final AlarmTextView tvCameraSirenInfo;

  private CameraSirenViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerCameraSiren, @NonNull ImageView ivCameraSiren, @NonNull ProgressBar pbCameraSiren, @NonNull AlarmTextView tvCameraSirenInfo) {
    this.rootView = rootView;
    this.containerCameraSiren = containerCameraSiren;
    this.ivCameraSiren = ivCameraSiren;
    this.pbCameraSiren = pbCameraSiren;
    this.tvCameraSirenInfo = tvCameraSirenInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraSirenViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraSirenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_siren_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraSirenViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      LinearLayout containerCameraSiren = (LinearLayout) rootView;

      id = R.id.iv_camera_siren;
      ImageView ivCameraSiren = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSiren == null) {
        break missingId;
      }

      id = R.id.pb_camera_siren;
      ProgressBar pbCameraSiren = ViewBindings.findChildViewById(rootView, id);
      if (pbCameraSiren == null) {
        break missingId;
      }

      id = R.id.tv_camera_siren_info;
      AlarmTextView tvCameraSirenInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraSirenInfo == null) {
        break missingId;
      }

      return new CameraSirenViewBinding((LinearLayout) rootView, containerCameraSiren, ivCameraSiren, pbCameraSiren, tvCameraSirenInfo);
    }
    // id holds whichever lookup failed: if only the progress bar is absent, the image lookup
    // passes, id becomes pb_camera_siren, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
