/*
 * Wraps the business hour card's view tree in typed references. inflate builds the tree from the
 * layout resource and passes its root to bind, which casts the root and looks up the one required
 * child before the binding is built. If that child is not found, bind throws rather than return an
 * object with a null field.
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
import com.lorvirio.alarmmobile.android.feature.businesshour.ui.view.BusinessHourLayout;

/**
 * Holds the views of the card_business_hour_fragment layout: the business hour layout at its root
 * and the list of rows inside it.
 */
public final class CardBusinessHourFragmentBinding implements ViewBinding {
  /**
   * Holds the same object as businessHourLayout; getRoot returns it.
   */
  @NonNull
  private final BusinessHourLayout rootView;

  @NonNull
  public final BusinessHourLayout businessHourLayout;

  @NonNull
  public final LinearLayout cardBusinessHourRoot;

  private CardBusinessHourFragmentBinding(@NonNull BusinessHourLayout rootView,
      @NonNull BusinessHourLayout businessHourLayout, @NonNull LinearLayout cardBusinessHourRoot) {
    this.rootView = rootView;
    this.businessHourLayout = businessHourLayout;
    this.cardBusinessHourRoot = cardBusinessHourRoot;
  }

  @Override
  @NonNull
  public BusinessHourLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBusinessHourFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBusinessHourFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent goes in with attachToRoot false, so the inflater can build layout params from it
    // without adding the view; any add happens just below.
    View root = inflater.inflate(R.layout.card_business_hour_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBusinessHourFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break it names the view that was not found.
    int id;
    missingId: {
      // The root view doubles as businessHourLayout.
      BusinessHourLayout businessHourLayout = (BusinessHourLayout) rootView;

      id = R.id.card_business_hour_root;
      LinearLayout cardBusinessHourRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardBusinessHourRoot == null) {
        break missingId;
      }

      return new CardBusinessHourFragmentBinding((BusinessHourLayout) rootView, businessHourLayout, cardBusinessHourRoot);
    }
    // Reached only through the break; getResourceName turns the int id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
