/*
 * Wraps places_item_row, a LinearLayout row with a fence name, a fence radius, an icon and a
 * button. bind looks up the four children in order, takes the root itself as itemLayout, and
 * builds the holder only if every lookup succeeds. Both inflate methods end in bind.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

/**
 * Binds places_item_row: one place of the list; the row itself is itemLayout.
 */
public final class PlacesItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fenceName;

  @NonNull
  public final TextView fenceRadius;

  @NonNull
  public final ImageView geoFenceIcon;

  /**
   * The same object as getRoot(). bind assigns it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout itemLayout;

  /**
   * Required like the other children: a row without mock_button makes bind throw.
   */
  @NonNull
  public final Button mockButton;

  private PlacesItemRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fenceName,
      @NonNull TextView fenceRadius,
      @NonNull ImageView geoFenceIcon,
      @NonNull LinearLayout itemLayout,
      @NonNull Button mockButton) {
    this.rootView = rootView;
    this.fenceName = fenceName;
    this.fenceRadius = fenceRadius;
    this.geoFenceIcon = geoFenceIcon;
    this.itemLayout = itemLayout;
    this.mockButton = mockButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlacesItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlacesItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the row root. Attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.places_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlacesItemRowBinding bind(@NonNull View rootView) {
    int id;
    // Order is name, radius, icon, then button. A row missing only fence_radius, for example, ends
    // with id at R.id.fence_radius.
    missingId: {
      id = R.id.fence_name;
      TextView fenceName = ViewBindings.findChildViewById(rootView, id);
      if (fenceName == null) {
        break missingId;
      }

      id = R.id.fence_radius;
      TextView fenceRadius = ViewBindings.findChildViewById(rootView, id);
      if (fenceRadius == null) {
        break missingId;
      }

      id = R.id.geo_fence_icon;
      ImageView geoFenceIcon = ViewBindings.findChildViewById(rootView, id);
      if (geoFenceIcon == null) {
        break missingId;
      }

      // This cast never breaks out, so it leaves id unchanged, and the reported id is always the
      // last lookup that failed.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.mock_button;
      Button mockButton = ViewBindings.findChildViewById(rootView, id);
      if (mockButton == null) {
        break missingId;
      }

      return new PlacesItemRowBinding((LinearLayout) rootView, fenceName, fenceRadius, geoFenceIcon, itemLayout, mockButton);
    }
    // The message carries the resource name of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
