/*
 * Binds the card_animated_image_image_sensor_fragment layout, resolving seven child views under a
 * LinearLayout root. Among them are a custom AutoPagingViewPagerOverlay, a FrameLayout and several
 * image and text views. inflate builds the tree and passes its root to bind, which looks the ids
 * up in a fixed order. It returns a binding only once all seven are found; otherwise it throws a
 * NullPointerException naming the first missing id. Every public field is therefore non-null for
 * the life of the binding.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.feature.imagesensor.ui.view.AutoPagingViewPagerOverlay;
import com.lorvirio.alarmmobile.android.R;

public final class CardAnimatedImageImageSensorFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardGotoFeatureScreen;

  /**
   * Typed as the custom overlay class, so the view with this id must be that class or a subclass,
   * or the inferred cast in bind fails.
   */
  @NonNull
  public final AutoPagingViewPagerOverlay cardImageSensorAutoPagingViewPager;

  @NonNull
  public final FrameLayout cardImageSensorImageSection;

  @NonNull
  public final TextView cardImageSensorNoRecentUploads;

  @NonNull
  public final ImageView cardImageSensorPeekInButton;

  @NonNull
  public final TextView cardImageSensorTimestamp;

  @NonNull
  public final TextView deviceDescTextView;

  /**
   * Parameters follow the same order as the fields and as bind's lookups. Several share a type
   * (three TextViews, two ImageViews), so a swapped argument would compile and put a view in the
   * wrong field.
   */
  private CardAnimatedImageImageSensorFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView cardGotoFeatureScreen, @NonNull AutoPagingViewPagerOverlay cardImageSensorAutoPagingViewPager, @NonNull FrameLayout cardImageSensorImageSection, @NonNull TextView cardImageSensorNoRecentUploads, @NonNull ImageView cardImageSensorPeekInButton, @NonNull TextView cardImageSensorTimestamp, @NonNull TextView deviceDescTextView) {
    this.rootView = rootView;
    this.cardGotoFeatureScreen = cardGotoFeatureScreen;
    this.cardImageSensorAutoPagingViewPager = cardImageSensorAutoPagingViewPager;
    this.cardImageSensorImageSection = cardImageSensorImageSection;
    this.cardImageSensorNoRecentUploads = cardImageSensorNoRecentUploads;
    this.cardImageSensorPeekInButton = cardImageSensorPeekInButton;
    this.cardImageSensorTimestamp = cardImageSensorTimestamp;
    this.deviceDescTextView = deviceDescTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAnimatedImageImageSensorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAnimatedImageImageSensorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind expects the ids of this exact layout; inflating any other layout would make bind throw
    // at the first id not present.
    View root = inflater.inflate(R.layout.card_animated_image_image_sensor_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAnimatedImageImageSensorFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. If card_image_sensor_peek_in_button
    // and card_image_sensor_timestamp are both missing, only the first is reported.
    missingId: {
      id = R.id.card_goto_feature_screen;
      ImageView cardGotoFeatureScreen = ViewBindings.findChildViewById(rootView, id);
      if (cardGotoFeatureScreen == null) {
        break missingId;
      }

      id = R.id.card_image_sensor_auto_paging_view_pager;
      AutoPagingViewPagerOverlay cardImageSensorAutoPagingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (cardImageSensorAutoPagingViewPager == null) {
        break missingId;
      }

      id = R.id.card_image_sensor_image_section;
      FrameLayout cardImageSensorImageSection = ViewBindings.findChildViewById(rootView, id);
      if (cardImageSensorImageSection == null) {
        break missingId;
      }

      id = R.id.card_image_sensor_no_recent_uploads;
      TextView cardImageSensorNoRecentUploads = ViewBindings.findChildViewById(rootView, id);
      if (cardImageSensorNoRecentUploads == null) {
        break missingId;
      }

      id = R.id.card_image_sensor_peek_in_button;
      ImageView cardImageSensorPeekInButton = ViewBindings.findChildViewById(rootView, id);
      if (cardImageSensorPeekInButton == null) {
        break missingId;
      }

      id = R.id.card_image_sensor_timestamp;
      TextView cardImageSensorTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (cardImageSensorTimestamp == null) {
        break missingId;
      }

      id = R.id.device_desc_text_view;
      TextView deviceDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (deviceDescTextView == null) {
        break missingId;
      }

      return new CardAnimatedImageImageSensorFragmentBinding((LinearLayout) rootView, cardGotoFeatureScreen, cardImageSensorAutoPagingViewPager, cardImageSensorImageSection, cardImageSensorNoRecentUploads, cardImageSensorPeekInButton, cardImageSensorTimestamp, deviceDescTextView);
    }
    // Runs only after a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
