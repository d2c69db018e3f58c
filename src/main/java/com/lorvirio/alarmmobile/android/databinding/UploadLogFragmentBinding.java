/*
 * Inflates or wraps the upload_log_fragment layout and holds its LinearLayout root with three
 * required children: a description TextView, the send button and a loading ProgressBar. bind
 * checks them in that order and stops at the first one missing, so a binding that is actually
 * built never holds a null field, and both inflate overloads route through that same check.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class UploadLogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView logUploadFeatureDescTextview;

  @NonNull
  public final Button sendLogButton;

  @NonNull
  public final ProgressBar uploadLogLoadingProgressBar;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private UploadLogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView logUploadFeatureDescTextview,
      @NonNull Button sendLogButton,
      @NonNull ProgressBar uploadLogLoadingProgressBar) {
    this.rootView = rootView;
    this.logUploadFeatureDescTextview = logUploadFeatureDescTextview;
    this.sendLogButton = sendLogButton;
    this.uploadLogLoadingProgressBar = uploadLogLoadingProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadLogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadLogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upload_log_fragment, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadLogFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: if the layout has the description and the button but no
    // upload_log_loading_progress_bar, the first two lookups pass, id is left as that third id,
    // and the break skips the return and goes to the throw.
    missingId: {
      id = R.id.log_upload_feature_desc_textview;
      TextView logUploadFeatureDescTextview = ViewBindings.findChildViewById(rootView, id);
      if (logUploadFeatureDescTextview == null) {
        break missingId;
      }

      id = R.id.send_log_button;
      // Any Button subclass satisfies this assignment; a view of another widget type with this id
      // throws ClassCastException.
      Button sendLogButton = ViewBindings.findChildViewById(rootView, id);
      if (sendLogButton == null) {
        break missingId;
      }

      id = R.id.upload_log_loading_progress_bar;
      ProgressBar uploadLogLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uploadLogLoadingProgressBar == null) {
        break missingId;
      }

      // All three lookups have returned non-null by this point; the root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new UploadLogFragmentBinding((LinearLayout) rootView, logUploadFeatureDescTextview, sendLogButton, uploadLogLoadingProgressBar);
    }
    // Only the first missing id is reported, because the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
