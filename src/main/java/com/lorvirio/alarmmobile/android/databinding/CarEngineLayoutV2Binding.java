/*
 * Binds the car_engine_layout_v2 resource to a holder for its status container, status icon,
 * status text and date text. Both inflate overloads end in bind. bind resolves the four ids in a
 * fixed order and builds the holder only when every one is found; otherwise it throws, naming the
 * first absent id. Fields are final and set once in the private constructor, so a binding always
 * points into one view tree.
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

public final class CarEngineLayoutV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout carArmingEngineStatusContent;

  @NonNull
  public final ImageView carEngineStatusIcon;

  @NonNull
  public final TextView carEngineStatusText;

  @NonNull
  public final TextView carEngineStatusDateText;

  private CarEngineLayoutV2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout carArmingEngineStatusContent, @NonNull ImageView carEngineStatusIcon, @NonNull TextView carEngineStatusText, @NonNull TextView carEngineStatusDateText) {
    this.rootView = rootView;
    this.carArmingEngineStatusContent = carArmingEngineStatusContent;
    this.carEngineStatusIcon = carEngineStatusIcon;
    this.carEngineStatusText = carEngineStatusText;
    this.carEngineStatusDateText = carEngineStatusDateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarEngineLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarEngineLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attachment to the check below, so the value passed to bind is always the
    // inflated root.
    View root = inflater.inflate(R.layout.car_engine_layout_v2, parent, false);
    // A true flag with a null parent fails in addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarEngineLayoutV2Binding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives all four checks one shared failure path. id is reassigned before
    // each lookup, so after a break it identifies exactly the view that was not found.
    missingId: {
      id = R.id.car_arming_engine_status_content;
      LinearLayout carArmingEngineStatusContent = ViewBindings.findChildViewById(rootView, id);
      if (carArmingEngineStatusContent == null) {
        break missingId;
      }

      id = R.id.car_engine_status_icon;
      ImageView carEngineStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (carEngineStatusIcon == null) {
        break missingId;
      }

      id = R.id.car_engine_status_text;
      TextView carEngineStatusText = ViewBindings.findChildViewById(rootView, id);
      if (carEngineStatusText == null) {
        break missingId;
      }

      id = R.id.car_engine_status_date_text;
      TextView carEngineStatusDateText = ViewBindings.findChildViewById(rootView, id);
      if (carEngineStatusDateText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root class throws ClassCastException instead
      // of the missing-view exception.
      return new CarEngineLayoutV2Binding((LinearLayout) rootView, carArmingEngineStatusContent, carEngineStatusIcon, carEngineStatusText, carEngineStatusDateText);
    }
    // getResourceName turns the integer id into its readable package:type/entry name for the
    // message. If that name cannot be resolved, getResourceName throws its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
