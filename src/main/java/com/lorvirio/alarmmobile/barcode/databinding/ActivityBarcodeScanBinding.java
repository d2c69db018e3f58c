/*
 * Holds the barcode scanning layout's root and its two parse-progress views, so the screen can
 * reach them without looking them up again. inflate builds the view tree and hands it to bind.
 * bind finds each required child by id and returns the binding, or throws with the name of the
 * first id it could not find.
 */
package com.lorvirio.alarmmobile.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.barcode.R;

public final class ActivityBarcodeScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar parsingProgressBar;

  @NonNull
  public final TextView parsingText;

  private ActivityBarcodeScanBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar parsingProgressBar, @NonNull TextView parsingText) {
    this.rootView = rootView;
    this.parsingProgressBar = parsingProgressBar;
    this.parsingText = parsingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent set to false and adds the root by hand afterwards, so
    // bind gets the same root view either way; when attachToParent is true, the parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_barcode_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarcodeScanBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to one shared error path; id holds the last
    // id tried, so the message names the view that was missing.
    missingId: {
      id = R.id.parsingProgressBar;
      ProgressBar parsingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (parsingProgressBar == null) {
        break missingId;
      }

      id = R.id.parsingText;
      TextView parsingText = ViewBindings.findChildViewById(rootView, id);
      if (parsingText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityBarcodeScanBinding((LinearLayout) rootView, parsingProgressBar,
          parsingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
