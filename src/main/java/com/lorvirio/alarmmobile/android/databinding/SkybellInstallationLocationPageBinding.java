/*
 * Inflates or binds the skybell_installation_location_page layout and keeps its LinearLayout root
 * with the production and staging AlarmButton children. Both inflate overloads end in bind, which
 * looks up the two buttons in order and builds the binding only when both are present.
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
 * Binding for skybell_installation_location_page: one button per install location.
 */
public final class SkybellInstallationLocationPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmButton productionButton;

  @NonNull
  public final AlarmButton stagingButton;

  /**
   * Private, so instances come only from bind, and only after every child has been found non-null.
   */
  private SkybellInstallationLocationPageBinding(@NonNull LinearLayout rootView, @NonNull AlarmButton productionButton, @NonNull AlarmButton stagingButton) {
    this.rootView = rootView;
    this.productionButton = productionButton;
    this.stagingButton = stagingButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkybellInstallationLocationPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkybellInstallationLocationPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skybell_installation_location_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkybellInstallationLocationPageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run production first, then staging. If both are missing, only production_button is
    // named in the error, because the first null lookup breaks out at once.
    missingId: {
      id = R.id.production_button;
      AlarmButton productionButton = ViewBindings.findChildViewById(rootView, id);
      if (productionButton == null) {
        break missingId;
      }

      id = R.id.staging_button;
      AlarmButton stagingButton = ViewBindings.findChildViewById(rootView, id);
      if (stagingButton == null) {
        break missingId;
      }

      return new SkybellInstallationLocationPageBinding((LinearLayout) rootView, productionButton, stagingButton);
    }
    // getResourceName returns the full name in the form package:type/entry, so the message ends in
    // something like id/staging_button rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
