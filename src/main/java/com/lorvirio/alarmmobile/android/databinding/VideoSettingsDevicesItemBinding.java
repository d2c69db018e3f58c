/*
 * Binds a MaterialCardView list row to four children: its chevron image, an inner ConstraintLayout
 * container, a rounded image and a name text view. bind takes an already created root and finds
 * the four children in a fixed order. It returns a binding whose public fields are all non-null,
 * or throws naming the first id it could not find. getRoot returns the card itself, not the inner
 * container.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.RoundedImageView;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.core.view.RtlImageView;
import com.google.android.material.card.MaterialCardView;

public final class VideoSettingsDevicesItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RtlImageView videoSettingsDevicesItemChevron;

  @NonNull
  public final ConstraintLayout videoSettingsDevicesItemContainer;

  @NonNull
  public final RoundedImageView videoSettingsDevicesItemImage;

  @NonNull
  public final AlarmTextView videoSettingsDevicesItemName;

  private VideoSettingsDevicesItemBinding(@NonNull MaterialCardView rootView,
      @NonNull RtlImageView videoSettingsDevicesItemChevron,
      @NonNull ConstraintLayout videoSettingsDevicesItemContainer,
      @NonNull RoundedImageView videoSettingsDevicesItemImage,
      @NonNull AlarmTextView videoSettingsDevicesItemName) {
    this.rootView = rootView;
    this.videoSettingsDevicesItemChevron = videoSettingsDevicesItemChevron;
    this.videoSettingsDevicesItemContainer = videoSettingsDevicesItemContainer;
    this.videoSettingsDevicesItemImage = videoSettingsDevicesItemImage;
    this.videoSettingsDevicesItemName = videoSettingsDevicesItemName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Example: a root that holds the chevron and the container but no image view stops at
   * video_settings_devices_item_image. The name view is then never looked up, and the exception
   * names the image id.
   */
  @NonNull
  public static VideoSettingsDevicesItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.video_settings_devices_item_chevron;
      RtlImageView videoSettingsDevicesItemChevron = ViewBindings.findChildViewById(rootView, id);
      if (videoSettingsDevicesItemChevron == null) {
        break missingId;
      }

      id = R.id.video_settings_devices_item_container;
      ConstraintLayout videoSettingsDevicesItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoSettingsDevicesItemContainer == null) {
        break missingId;
      }

      id = R.id.video_settings_devices_item_image;
      RoundedImageView videoSettingsDevicesItemImage = ViewBindings.findChildViewById(rootView, id);
      if (videoSettingsDevicesItemImage == null) {
        break missingId;
      }

      id = R.id.video_settings_devices_item_name;
      AlarmTextView videoSettingsDevicesItemName = ViewBindings.findChildViewById(rootView, id);
      if (videoSettingsDevicesItemName == null) {
        break missingId;
      }

      // rootView must be the MaterialCardView itself; a root of any other type fails this cast
      // with ClassCastException after all four lookups have succeeded.
      return new VideoSettingsDevicesItemBinding((MaterialCardView) rootView,
          videoSettingsDevicesItemChevron, videoSettingsDevicesItemContainer,
          videoSettingsDevicesItemImage, videoSettingsDevicesItemName);
    }
    // id holds the value assigned just before the lookup that failed, so the message names that
    // view and none of the ones checked before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
