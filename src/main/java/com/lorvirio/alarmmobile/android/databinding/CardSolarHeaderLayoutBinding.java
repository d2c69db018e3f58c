/*
 * Binds the card_solar_header_layout layout: a LinearLayout root with one required AlarmTextView,
 * solarProductionTextview, under it. Either inflate method inflates the layout and calls bind on
 * its root. bind finds the text view by ID and builds the binding. If the view is absent, bind
 * throws a NullPointerException whose message gives the ID's resource name.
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
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Typed references to the solar card's rating line (card_solar_header_layout).
 */
public final class CardSolarHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmTextView solarProductionTextview;

  private CardSolarHeaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull AlarmTextView solarProductionTextview) {
    this.rootView = rootView;
    this.solarProductionTextview = solarProductionTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSolarHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no layout parameters from a
    // container and no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSolarHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_solar_header_layout, parent, false);
    // addView is called on parent here, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSolarHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Storing the ID first lets the throw after the block name it without repeating the
      // constant.
      id = R.id.solar_production_textview;
      // Only views below rootView are searched; the found view is cast to AlarmTextView by the
      // assignment.
      AlarmTextView solarProductionTextview = ViewBindings.findChildViewById(rootView, id);
      if (solarProductionTextview == null) {
        break missingId;
      }

      // The root is cast after the child is found, so a missing text view is reported before a
      // root of the wrong type would throw ClassCastException.
      return new CardSolarHeaderLayoutBinding((LinearLayout) rootView, solarProductionTextview);
    }
    // Reached only through the break, when solar_production_textview is not under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
