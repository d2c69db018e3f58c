/*
 * Binds car_issue_header, a LinearLayout containing the car name TextView. Both inflate paths
 * produce the root and pass it to bind. bind returns a holder with the name view, or throws naming
 * that id when the view is absent.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

public final class CarIssueHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerCarName;

  private CarIssueHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView headerCarName) {
    this.rootView = rootView;
    this.headerCarName = headerCarName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarIssueHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarIssueHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind sees the header root and not the parent.
    View root = inflater.inflate(R.layout.car_issue_header, parent, false);
    // A null parent combined with true throws in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarIssueHeaderBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any failure always reports header_car_name.
    missingId: {
      id = R.id.header_car_name;
      TextView headerCarName = ViewBindings.findChildViewById(rootView, id);
      if (headerCarName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new CarIssueHeaderBinding((LinearLayout) rootView, headerCarName);
    }
    // Converts the id to its resource name so the message identifies the view by name instead of
    // by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
