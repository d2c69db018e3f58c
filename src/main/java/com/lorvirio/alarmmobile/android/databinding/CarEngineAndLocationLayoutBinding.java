/*
 * Binds the car_engine_and_location_layout resource to typed view references. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds the content container and
 * the engine status text, then stores them with the root in an immutable holder. If a view is
 * absent, bind throws a NullPointerException naming it, so a caller gets either a fully populated
 * binding or none.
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

public final class CarEngineAndLocationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout carArmingEngineLocationContent;

  @NonNull
  public final TextView carEngineStatusText;

  private CarEngineAndLocationLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout carArmingEngineLocationContent, @NonNull TextView carEngineStatusText) {
    this.rootView = rootView;
    this.carArmingEngineLocationContent = carArmingEngineLocationContent;
    this.carEngineStatusText = carEngineStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarEngineAndLocationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarEngineAndLocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only supplies layout params.
    // Attachment is done below so that inflate returns the layout's own root and bind receives it,
    // not the parent.
    View root = inflater.inflate(R.layout.car_engine_and_location_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarEngineAndLocationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed, and the
    // code after the block reports it. Lookups run in field order, so only the first missing view
    // is named.
    missingId: {
      id = R.id.car_arming_engine_location_content;
      LinearLayout carArmingEngineLocationContent = ViewBindings.findChildViewById(rootView, id);
      if (carArmingEngineLocationContent == null) {
        break missingId;
      }

      id = R.id.car_engine_status_text;
      TextView carEngineStatusText = ViewBindings.findChildViewById(rootView, id);
      if (carEngineStatusText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CarEngineAndLocationLayoutBinding((LinearLayout) rootView, carArmingEngineLocationContent, carEngineStatusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
