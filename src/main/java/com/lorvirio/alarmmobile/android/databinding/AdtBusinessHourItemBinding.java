/*
 * Binds one business-hour item: a LinearLayout root holding event text, a status image, a
 * timestamp, an inner LinearLayout and a divider. inflate builds the layout and passes it to bind.
 * bind looks up the five child ids in order and returns a full instance, or throws naming the
 * first one missing.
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

public final class AdtBusinessHourItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardBusinessHourEventText;

  @NonNull
  public final ImageView cardBusinessHourStatusGlyphMedium;

  @NonNull
  public final TextView cardBusinessHourTimeStamp;

  /**
   * Found below the root, so this is a distinct LinearLayout from rootView even though both have
   * the same type.
   */
  @NonNull
  public final LinearLayout cardBusinessItemAll;

  @NonNull
  public final View cardDivider;

  private AdtBusinessHourItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardBusinessHourEventText,
      @NonNull ImageView cardBusinessHourStatusGlyphMedium,
      @NonNull TextView cardBusinessHourTimeStamp, @NonNull LinearLayout cardBusinessItemAll,
      @NonNull View cardDivider) {
    this.rootView = rootView;
    this.cardBusinessHourEventText = cardBusinessHourEventText;
    this.cardBusinessHourStatusGlyphMedium = cardBusinessHourStatusGlyphMedium;
    this.cardBusinessHourTimeStamp = cardBusinessHourTimeStamp;
    this.cardBusinessItemAll = cardBusinessItemAll;
    this.cardDivider = cardDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToParent false lets parent supply layout parameters without adding the
   * view. The view is added afterwards only on request, which needs a non-null parent.
   */
  @NonNull
  public static AdtBusinessHourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adt_business_hour_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view under the root with the matching id satisfies a lookup, but the root itself is never
   * matched. A found view of the wrong class fails with ClassCastException when assigned.
   */
  @NonNull
  public static AdtBusinessHourItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.card_business_hour_event_text;
      TextView cardBusinessHourEventText = ViewBindings.findChildViewById(rootView, id);
      if (cardBusinessHourEventText == null) {
        break missingId;
      }

      id = R.id.card_business_hour_status_glyph_medium;
      ImageView cardBusinessHourStatusGlyphMedium = ViewBindings.findChildViewById(rootView, id);
      if (cardBusinessHourStatusGlyphMedium == null) {
        break missingId;
      }

      id = R.id.card_business_hour_time_stamp;
      TextView cardBusinessHourTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (cardBusinessHourTimeStamp == null) {
        break missingId;
      }

      id = R.id.card_business_item_all;
      LinearLayout cardBusinessItemAll = ViewBindings.findChildViewById(rootView, id);
      if (cardBusinessItemAll == null) {
        break missingId;
      }

      id = R.id.card_divider;
      View cardDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardDivider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five lookups, so a wrong root type
      // shows up only when every id is present.
      return new AdtBusinessHourItemBinding((LinearLayout) rootView, cardBusinessHourEventText,
          cardBusinessHourStatusGlyphMedium, cardBusinessHourTimeStamp, cardBusinessItemAll,
          cardDivider);
    }
    // id still holds the id whose lookup failed; if only card_divider is absent, the message ends
    // in id/card_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
