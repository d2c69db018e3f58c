/*
 * Binds a ScrollView-rooted screen holding an info text and three RtlImageView icons: a map icon,
 * and a location icon with a separate background image. The static bind method checks the four
 * children in order and throws on the first one absent, naming it by resource name. It then reuses
 * the root for both rootView and noonlightScrollView. No lookups or state changes happen after
 * construction.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.core.view.RtlImageView;

public final class NoonlightHowToUseMapFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AlarmTextView noonlightInfoText;

  /**
   * The location icon and its background are two distinct views with separate ids, so both must be
   * present for bind to succeed.
   */
  @NonNull
  public final RtlImageView noonlightLocationIcon;

  @NonNull
  public final RtlImageView noonlightLocationIconBg;

  @NonNull
  public final RtlImageView noonlightMapIcon;

  /**
   * Refers to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final ScrollView noonlightScrollView;

  private NoonlightHowToUseMapFragmentBinding(@NonNull ScrollView rootView,
      @NonNull AlarmTextView noonlightInfoText, @NonNull RtlImageView noonlightLocationIcon,
      @NonNull RtlImageView noonlightLocationIconBg, @NonNull RtlImageView noonlightMapIcon,
      @NonNull ScrollView noonlightScrollView) {
    this.rootView = rootView;
    this.noonlightInfoText = noonlightInfoText;
    this.noonlightLocationIcon = noonlightLocationIcon;
    this.noonlightLocationIconBg = noonlightLocationIconBg;
    this.noonlightMapIcon = noonlightMapIcon;
    this.noonlightScrollView = noonlightScrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Four children are required; the scroll view is not searched but cast from the argument, which
   * throws ClassCastException if the root is some other view type.
   */
  @NonNull
  public static NoonlightHowToUseMapFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set for the error message.
    int id;
    missingId: {
      id = R.id.noonlight_info_text;
      AlarmTextView noonlightInfoText = ViewBindings.findChildViewById(rootView, id);
      if (noonlightInfoText == null) {
        break missingId;
      }

      id = R.id.noonlight_location_icon;
      RtlImageView noonlightLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (noonlightLocationIcon == null) {
        break missingId;
      }

      id = R.id.noonlight_location_icon_bg;
      RtlImageView noonlightLocationIconBg = ViewBindings.findChildViewById(rootView, id);
      if (noonlightLocationIconBg == null) {
        break missingId;
      }

      id = R.id.noonlight_map_icon;
      RtlImageView noonlightMapIcon = ViewBindings.findChildViewById(rootView, id);
      if (noonlightMapIcon == null) {
        break missingId;
      }

      // Reuses the argument rather than searching for it, so a root without this id still binds as
      // long as it is a ScrollView.
      ScrollView noonlightScrollView = (ScrollView) rootView;

      return new NoonlightHowToUseMapFragmentBinding((ScrollView) rootView, noonlightInfoText,
          noonlightLocationIcon, noonlightLocationIconBg, noonlightMapIcon, noonlightScrollView);
    }
    // For example, with only noonlight_location_icon_bg absent, id holds that value here, and
    // noonlight_map_icon is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
