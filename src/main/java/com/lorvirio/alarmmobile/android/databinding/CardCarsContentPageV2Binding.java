/*
 * Binds the second variant of the car content page: a card name text view and a nested V2 detail
 * container binding. The root from inflate goes to bind, which finds the name view, then the
 * container view, and builds the nested binding from that container. The first child that cannot
 * be found stops binding with a NullPointerException that names its id.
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

public final class CardCarsContentPageV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carCardName;

  /**
   * Typed as the V2 container binding, though it is found under the same id, car_detail_container,
   * as the first page variant.
   */
  @NonNull
  public final CarInfoContainerLayoutV2Binding carDetailContainer;

  private CardCarsContentPageV2Binding(@NonNull LinearLayout rootView, @NonNull TextView carCardName, @NonNull CarInfoContainerLayoutV2Binding carDetailContainer) {
    this.rootView = rootView;
    this.carCardName = carCardName;
    this.carDetailContainer = carDetailContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCarsContentPageV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCarsContentPageV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater never adds the view itself; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.card_cars_content_page_v2, parent, false);
    // A null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCarsContentPageV2Binding bind(@NonNull View rootView) {
    // Holds whichever id was tried last, which is the one reported if the lookup fails.
    int id;
    missingId: {
      id = R.id.car_card_name;
      TextView carCardName = ViewBindings.findChildViewById(rootView, id);
      if (carCardName == null) {
        break missingId;
      }

      id = R.id.car_detail_container;
      View carDetailContainerView = ViewBindings.findChildViewById(rootView, id);
      if (carDetailContainerView == null) {
        break missingId;
      }
      // The nested bind runs only after the container view was found, so it always gets a non-null
      // view.
      CarInfoContainerLayoutV2Binding carDetailContainer = CarInfoContainerLayoutV2Binding.bind(carDetailContainerView);

      // Requires the root to be a LinearLayout, or the cast throws.
      return new CardCarsContentPageV2Binding((LinearLayout) rootView, carCardName, carDetailContainer);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
