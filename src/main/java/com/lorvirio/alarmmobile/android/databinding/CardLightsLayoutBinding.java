/*
 * Binds the card_lights_layout layout: a LinearLayout root with one required text view,
 * cardLightsSeeAll, beneath it. Either inflate method inflates the layout and passes its root to
 * bind. bind finds the text view by ID and builds the binding. If the text view is absent, bind
 * throws a NullPointerException that gives the ID's resource name.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds the views of the card_lights_layout layout.
 */
public final class CardLightsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardLightsSeeAll;

  private CardLightsLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cardLightsSeeAll) {
    this.rootView = rootView;
    this.cardLightsSeeAll = cardLightsSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLightsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place getRoot into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLightsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_lights_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLightsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is stored before the lookup so that the code after the labelled block can name it
      // in the error.
      id = R.id.card_lights_see_all;
      // Only descendants of rootView are searched; a root that itself has this ID does not count.
      TextView cardLightsSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (cardLightsSeeAll == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing view is reported before any
      // ClassCastException from a root that is not a LinearLayout.
      return new CardLightsLayoutBinding((LinearLayout) rootView, cardLightsSeeAll);
    }
    // Reached only through the break above, when id still holds R.id.card_lights_see_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
