/*
 * Binds the snapshot layout, rooted at a FrameLayout, to its image, its loading progress bar, the
 * camera name, description and timestamp texts, their details container, and a no-permissions
 * message. Only bind exists, so the view must be inflated elsewhere and passed in. bind resolves
 * the seven children by ID in a fixed order, then builds the binding through the private
 * constructor.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class SnapshotFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlarmTextView snapshotCameraName;

  @NonNull
  public final AlarmTextView snapshotDesc;

  @NonNull
  public final LinearLayout snapshotDetailsContainer;

  @NonNull
  public final ImageView snapshotImage;

  @NonNull
  public final BrandedProgressBar snapshotLoadingProgress;

  @NonNull
  public final AlarmTextView snapshotTimestamp;

  /**
   * Refers to the root FrameLayout, the same object getRoot returns, not a separate child.
   */
  @NonNull
  public final FrameLayout snapshotView;

  @NonNull
  public final AlarmTextView videoNoVideoPermissionsTextView;

  private SnapshotFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AlarmTextView snapshotCameraName, @NonNull AlarmTextView snapshotDesc,
      @NonNull LinearLayout snapshotDetailsContainer, @NonNull ImageView snapshotImage,
      @NonNull BrandedProgressBar snapshotLoadingProgress,
      @NonNull AlarmTextView snapshotTimestamp, @NonNull FrameLayout snapshotView,
      @NonNull AlarmTextView videoNoVideoPermissionsTextView) {
    this.rootView = rootView;
    this.snapshotCameraName = snapshotCameraName;
    this.snapshotDesc = snapshotDesc;
    this.snapshotDetailsContainer = snapshotDetailsContainer;
    this.snapshotImage = snapshotImage;
    this.snapshotLoadingProgress = snapshotLoadingProgress;
    this.snapshotTimestamp = snapshotTimestamp;
    this.snapshotView = snapshotView;
    this.videoNoVideoPermissionsTextView = videoNoVideoPermissionsTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnapshotFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each found view is assigned to its declared type through the generic return of
    // findChildViewById. An ID held by a view of another class therefore throws ClassCastException
    // instead of breaking to the missing-ID path.
    missingId: {
      id = R.id.snapshot_camera_name;
      AlarmTextView snapshotCameraName = ViewBindings.findChildViewById(rootView, id);
      if (snapshotCameraName == null) {
        break missingId;
      }

      id = R.id.snapshot_desc;
      AlarmTextView snapshotDesc = ViewBindings.findChildViewById(rootView, id);
      if (snapshotDesc == null) {
        break missingId;
      }

      id = R.id.snapshot_details_container;
      LinearLayout snapshotDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (snapshotDetailsContainer == null) {
        break missingId;
      }

      id = R.id.snapshot_image;
      ImageView snapshotImage = ViewBindings.findChildViewById(rootView, id);
      if (snapshotImage == null) {
        break missingId;
      }

      id = R.id.snapshot_loading_progress;
      BrandedProgressBar snapshotLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (snapshotLoadingProgress == null) {
        break missingId;
      }

      id = R.id.snapshot_timestamp;
      AlarmTextView snapshotTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (snapshotTimestamp == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById searches only its descendants. This
      // step needs no id and cannot break. It sits between the timestamp and permissions lookups,
      // so it does not change which missing ID gets reported.
      FrameLayout snapshotView = (FrameLayout) rootView;

      id = R.id.video_no_video_permissions_text_view;
      AlarmTextView videoNoVideoPermissionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (videoNoVideoPermissionsTextView == null) {
        break missingId;
      }

      return new SnapshotFragmentBinding((FrameLayout) rootView, snapshotCameraName, snapshotDesc,
          snapshotDetailsContainer, snapshotImage, snapshotLoadingProgress, snapshotTimestamp,
          snapshotView, videoNoVideoPermissionsTextView);
    }
    // Reached only when a lookup returned null. For example, a layout without the permissions text
    // ends here with id set to video_no_video_permissions_text_view, and that ID's resource name
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
