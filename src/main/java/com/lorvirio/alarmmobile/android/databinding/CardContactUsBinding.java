/*
 * Binds the contact us card, exposing a parent layout, a logo image and a text view under a
 * LinearLayout root. inflate builds the tree from the layout resource and delegates to bind, which
 * looks up the three children in order. Lookup stops at the first one not found and throws a
 * NullPointerException naming it, so a returned binding never carries a null child.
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

public final class CardContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child container distinct from rootView, though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout parentContactusLayout;

  @NonNull
  public final ImageView logoContactUs;

  @NonNull
  public final TextView cardContactUsText;

  private CardContactUsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentContactusLayout,
      @NonNull ImageView logoContactUs,
      @NonNull TextView cardContactUsText) {
    this.rootView = rootView;
    this.parentContactusLayout = parentContactusLayout;
    this.logoContactUs = logoContactUs;
    this.cardContactUsText = cardContactUsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached by the inflater; parent, when given, only shapes its layout params.
    View root = inflater.inflate(R.layout.card_contact_us, parent, false);
    // If attachToParent is true with a null parent, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardContactUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this labeled block with break skips the return and falls through to the throw below.
    missingId: {
      // The parent layout is checked first, so it is the one reported when more than one child is
      // absent.
      id = R.id.parent_contactus_layout;
      LinearLayout parentContactusLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentContactusLayout == null) {
        break missingId;
      }

      id = R.id.logo_contact_us;
      ImageView logoContactUs = ViewBindings.findChildViewById(rootView, id);
      if (logoContactUs == null) {
        break missingId;
      }

      // The text view is checked last; it is reached only if the other two were found.
      id = R.id.card_contact_us_text;
      TextView cardContactUsText = ViewBindings.findChildViewById(rootView, id);
      if (cardContactUsText == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a LinearLayout.
      return new CardContactUsBinding((LinearLayout) rootView, parentContactusLayout, logoContactUs, cardContactUsText);
    }
    // id still holds the id that failed, and getResourceName turns it into text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
