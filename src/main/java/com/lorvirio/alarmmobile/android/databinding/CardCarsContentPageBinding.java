/*
 * Gives typed access to the car content page: a name text view plus a nested binding for the car
 * detail container. inflate creates the view tree and hands its root to bind, which resolves both
 * children in order and throws if either is absent. The nested binding is built from the container
 * view, so its own lookups run during this bind.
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

public final class CardCarsContentPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carName;

  /**
   * A nested binding rather than a plain view; it wraps the view found under car_detail_container.
   */
  @NonNull
  public final CarInfoContainerLayoutBinding carDetailContainer;

  private CardCarsContentPageBinding(@NonNull LinearLayout rootView, @NonNull TextView carName, @NonNull CarInfoContainerLayoutBinding carDetailContainer) {
    this.rootView = rootView;
    this.carName = carName;
    this.carDetailContainer = carDetailContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCarsContentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCarsContentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here, because attachToRoot is false; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.card_cars_content_page, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCarsContentPageBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so it names the absent view when control breaks out.
    int id;
    missingId: {
      id = R.id.car_name;
      TextView carName = ViewBindings.findChildViewById(rootView, id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.car_detail_container;
      // Fetched as a plain View because it is handed to the nested binding's bind instead of being
      // stored directly.
      View carDetailContainerView = ViewBindings.findChildViewById(rootView, id);
      if (carDetailContainerView == null) {
        break missingId;
      }
      CarInfoContainerLayoutBinding carDetailContainer = CarInfoContainerLayoutBinding.bind(carDetailContainerView);

      // The cast needs a LinearLayout root; any other root type throws ClassCastException here.
      return new CardCarsContentPageBinding((LinearLayout) rootView, carName, carDetailContainer);
    }
    // Runs only after a break; the exception message carries the resource name of the first child
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
