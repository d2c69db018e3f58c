/*
 * Binds the car_arming_status_layout view tree: a LinearLayout root holding a nested LinearLayout,
 * an ImageView and a TextView. inflate creates the tree and calls bind. bind looks up the three
 * children by id in order, casts the root and passes everything to the private constructor. When a
 * child is missing, bind throws a NullPointerException whose message names that child's resource.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

public final class CarArmingStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child of the root found by its own id, not the root itself.
   */
  @NonNull
  public final LinearLayout carArmingStatusContent;

  @NonNull
  public final ImageView carIcon;

  @NonNull
  public final TextView carArmedDisarmedText;

  private CarArmingStatusLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout carArmingStatusContent, @NonNull ImageView carIcon, @NonNull TextView carArmedDisarmedText) {
    this.rootView = rootView;
    this.carArmingStatusContent = carArmingStatusContent;
    this.carIcon = carIcon;
    this.carArmedDisarmedText = carArmedDisarmedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarArmingStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarArmingStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_arming_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarArmingStatusLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before testing for null. If car_icon is absent,
    // carArmingStatusContent resolves, id becomes car_icon, and the break skips to the exception
    // below with that name.
    missingId: {
      id = R.id.car_arming_status_content;
      LinearLayout carArmingStatusContent = ViewBindings.findChildViewById(rootView, id);
      if (carArmingStatusContent == null) {
        break missingId;
      }

      id = R.id.car_icon;
      ImageView carIcon = ViewBindings.findChildViewById(rootView, id);
      if (carIcon == null) {
        break missingId;
      }

      id = R.id.car_armed_disarmed_text;
      TextView carArmedDisarmedText = ViewBindings.findChildViewById(rootView, id);
      if (carArmedDisarmedText == null) {
        break missingId;
      }

      return new CarArmingStatusLayoutBinding((LinearLayout) rootView, carArmingStatusContent, carIcon, carArmedDisarmedText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
