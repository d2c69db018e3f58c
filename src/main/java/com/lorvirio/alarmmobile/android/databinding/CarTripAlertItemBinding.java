/*
 * Binds car_trip_alert_item, a LinearLayout row with an alert icon, description, detail and date.
 * bind resolves the four ids in that order and builds the holder only when all four exist. If one
 * is missing, it throws naming the first absent view. The instance keeps final references into the
 * single view tree it was bound to.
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

public final class CarTripAlertItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final TextView alertDescription;

  @NonNull
  public final TextView alertDetail;

  @NonNull
  public final TextView alertDate;

  private CarTripAlertItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView alertIcon, @NonNull TextView alertDescription, @NonNull TextView alertDetail, @NonNull TextView alertDate) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.alertDescription = alertDescription;
    this.alertDetail = alertDetail;
    this.alertDate = alertDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarTripAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarTripAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means bind always receives the row's own root.
    View root = inflater.inflate(R.layout.car_trip_alert_item, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarTripAlertItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below sets id before searching. A break therefore leaves the failing id in place
    // for the message after the block.
    missingId: {
      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alert_description;
      TextView alertDescription = ViewBindings.findChildViewById(rootView, id);
      if (alertDescription == null) {
        break missingId;
      }

      id = R.id.alert_detail;
      TextView alertDetail = ViewBindings.findChildViewById(rootView, id);
      if (alertDetail == null) {
        break missingId;
      }

      id = R.id.alert_date;
      TextView alertDate = ViewBindings.findChildViewById(rootView, id);
      if (alertDate == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another class throws ClassCastException.
      return new CarTripAlertItemBinding((LinearLayout) rootView, alertIcon, alertDescription, alertDetail, alertDate);
    }
    // getResourceName yields the readable name used in the message; it throws its own exception if
    // the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
