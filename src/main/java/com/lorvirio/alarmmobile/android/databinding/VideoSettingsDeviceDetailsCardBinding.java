/*
 * Binds the six child views of a card whose root is a MaterialCardView: a camera image, a camera
 * name, an edit icon, the text views mac and model, and a separator. There is no inflate here, so
 * the caller must already have a root view for this layout. bind resolves each id in turn and
 * returns the binding only if all six are found; otherwise it throws, naming the first id it could
 * not find.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.RoundedImageView;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.google.android.material.card.MaterialCardView;

public final class VideoSettingsDeviceDetailsCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RoundedImageView cameraImage;

  @NonNull
  public final AlarmTextView cameraName;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final AlarmTextView mac;

  @NonNull
  public final AlarmTextView model;

  /**
   * Typed as plain View, so findChildViewById performs no narrower cast for it, but a missing
   * separator still makes bind fail like any other child.
   */
  @NonNull
  public final View separator;

  private VideoSettingsDeviceDetailsCardBinding(@NonNull MaterialCardView rootView,
      @NonNull RoundedImageView cameraImage, @NonNull AlarmTextView cameraName,
      @NonNull ImageView editIcon, @NonNull AlarmTextView mac, @NonNull AlarmTextView model,
      @NonNull View separator) {
    this.rootView = rootView;
    this.cameraImage = cameraImage;
    this.cameraName = cameraName;
    this.editIcon = editIcon;
    this.mac = mac;
    this.model = model;
    this.separator = separator;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Example: if camera_image and camera_name resolve but edit_icon does not, the block is left
   * with id set to R.id.edit_icon. The lookups for mac, model and separator never run, and the
   * message names edit_icon.
   */
  @NonNull
  public static VideoSettingsDeviceDetailsCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.camera_image;
      RoundedImageView cameraImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraImage == null) {
        break missingId;
      }

      id = R.id.camera_name;
      AlarmTextView cameraName = ViewBindings.findChildViewById(rootView, id);
      if (cameraName == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.mac;
      AlarmTextView mac = ViewBindings.findChildViewById(rootView, id);
      if (mac == null) {
        break missingId;
      }

      id = R.id.model;
      AlarmTextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // rootView must itself be the MaterialCardView; any other root type fails this cast with
      // ClassCastException after all six lookups have succeeded.
      return new VideoSettingsDeviceDetailsCardBinding((MaterialCardView) rootView, cameraImage,
          cameraName, editIcon, mac, model, separator);
    }
    // Reached only by a break, so id names exactly the lookup that returned null, and
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
