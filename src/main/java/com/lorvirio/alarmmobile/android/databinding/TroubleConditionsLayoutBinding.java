/*
 * Binds the trouble_conditions_layout layout, a LinearLayout holding a description TextView and an
 * arrow ImageView. bind finds the description and then the arrow beneath the root and stores both
 * with it; a missing one throws NullPointerException with its resource name.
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

public final class TroubleConditionsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView troubleDescription;

  @NonNull
  public final ImageView arrowMore;

  private TroubleConditionsLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView troubleDescription, @NonNull ImageView arrowMore) {
    this.rootView = rootView;
    this.troubleDescription = troubleDescription;
    this.arrowMore = arrowMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TroubleConditionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned LinearLayout is detached and its layout_* attributes are
    // not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TroubleConditionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation so bind gets the layout root; passing true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.trouble_conditions_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TroubleConditionsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.trouble_description;
      TextView troubleDescription = ViewBindings.findChildViewById(rootView, id);
      if (troubleDescription == null) {
        break missingId;
      }

      id = R.id.arrow_more;
      ImageView arrowMore = ViewBindings.findChildViewById(rootView, id);
      if (arrowMore == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view that still contains both ids fails here
      // with ClassCastException.
      return new TroubleConditionsLayoutBinding((LinearLayout) rootView, troubleDescription, arrowMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
