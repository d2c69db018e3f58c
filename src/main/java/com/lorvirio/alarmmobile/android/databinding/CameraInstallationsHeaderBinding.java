/*
 * Wraps a LinearLayout header holding two AlarmTextViews and a ProgressBar. inflate builds it,
 * attaches it to parent only on request, and passes the root to bind. bind finds the three
 * children by ID and either returns the binding or throws a NullPointerException naming the first
 * ID it could not find.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * The header shown at the top of the camera installation pages: a title, a description and a loading spinner.
 */
public final class CameraInstallationsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmTextView cameraInstallationsHeaderDesc;

  /**
   * A required lookup like the two text views, so a header without it fails to bind.
   */
  @NonNull
  public final ProgressBar cameraInstallationsHeaderLoadingSpinner;

  @NonNull
  public final AlarmTextView cameraInstallationsHeaderTitle;

  private CameraInstallationsHeaderBinding(@NonNull LinearLayout rootView, @NonNull AlarmTextView cameraInstallationsHeaderDesc, @NonNull ProgressBar cameraInstallationsHeaderLoadingSpinner, @NonNull AlarmTextView cameraInstallationsHeaderTitle) {
    this.rootView = rootView;
    this.cameraInstallationsHeaderDesc = cameraInstallationsHeaderDesc;
    this.cameraInstallationsHeaderLoadingSpinner = cameraInstallationsHeaderLoadingSpinner;
    this.cameraInstallationsHeaderTitle = cameraInstallationsHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraInstallationsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the header root because false is passed; with true it would return the
    // parent, and bind would be handed the parent instead of the header.
    View root = inflater.inflate(R.layout.camera_installations_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraInstallationsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run description, spinner, title. The first that returns null breaks out with id
    // still set to it, so an absent title is reported only if the other two were found.
    missingId: {
      id = R.id.camera_installations_header_desc;
      AlarmTextView cameraInstallationsHeaderDesc = ViewBindings.findChildViewById(rootView, id);
      if (cameraInstallationsHeaderDesc == null) {
        break missingId;
      }

      id = R.id.camera_installations_header_loading_spinner;
      ProgressBar cameraInstallationsHeaderLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cameraInstallationsHeaderLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.camera_installations_header_title;
      AlarmTextView cameraInstallationsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (cameraInstallationsHeaderTitle == null) {
        break missingId;
      }

      // All three views exist at this point; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new CameraInstallationsHeaderBinding((LinearLayout) rootView, cameraInstallationsHeaderDesc, cameraInstallationsHeaderLoadingSpinner, cameraInstallationsHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
