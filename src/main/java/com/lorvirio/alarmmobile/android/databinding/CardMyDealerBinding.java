/*
 * Binds the card_my_dealer layout: a LinearLayout root holding an inner layout, a logo image and a
 * text view, all required. The inflate methods create the layout and then call bind. bind looks up
 * the three children in turn and builds the binding when all are found. The first child that is
 * missing ends the lookups with a NullPointerException naming it.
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

public final class CardMyDealerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parentMydealerLayout;

  @NonNull
  public final ImageView logoMyDealer;

  @NonNull
  public final TextView textMyDealer;

  private CardMyDealerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentMydealerLayout,
      @NonNull ImageView logoMyDealer,
      @NonNull TextView textMyDealer) {
    this.rootView = rootView;
    this.parentMydealerLayout = parentMydealerLayout;
    this.logoMyDealer = logoMyDealer;
    this.textMyDealer = textMyDealer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMyDealerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMyDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_my_dealer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMyDealerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the ID of the lookup that
      // failed.
      id = R.id.parent_mydealer_layout;
      LinearLayout parentMydealerLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentMydealerLayout == null) {
        break missingId;
      }

      // Reached only if the inner layout was found. If the logo is missing, id stays at
      // R.id.logo_my_dealer, text_my_dealer is never searched for, and the message names
      // logo_my_dealer.
      id = R.id.logo_my_dealer;
      ImageView logoMyDealer = ViewBindings.findChildViewById(rootView, id);
      if (logoMyDealer == null) {
        break missingId;
      }

      id = R.id.text_my_dealer;
      TextView textMyDealer = ViewBindings.findChildViewById(rootView, id);
      if (textMyDealer == null) {
        break missingId;
      }

      // The root is cast last, after all three children are known to exist.
      return new CardMyDealerBinding((LinearLayout) rootView, parentMydealerLayout, logoMyDealer, textMyDealer);
    }
    // The resource name, not the integer, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
