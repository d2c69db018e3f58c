/*
 * Holds typed references to the two views of one local image item in the picker grid: the square
 * image and the selected-position icon. inflate builds the item layout and passes its root to
 * bind. bind finds both children by id and builds the instance, throwing if either one is absent.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.view.SquareImageView;

public final class DocumentImagesPickerLocalImageItemBinding implements ViewBinding {
  /**
   * Item root. bind casts the given view to ConstraintLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquareImageView documentImagesPickerImageView;

  @NonNull
  public final ImageView selectedPositionIcon;

  private DocumentImagesPickerLocalImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquareImageView documentImagesPickerImageView,
      @NonNull ImageView selectedPositionIcon) {
    this.rootView = rootView;
    this.documentImagesPickerImageView = documentImagesPickerImageView;
    this.selectedPositionIcon = selectedPositionIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentImagesPickerLocalImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the parent still yields the root's layout parameters; the root
    // is added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.document_images_picker_local_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentImagesPickerLocalImageItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is set before each one. On the first null, the code after
    // the block therefore reports that view's resource name, for example
    // R.id.selected_position_icon if only the icon is absent.
    missingId: {
      id = R.id.document_images_picker_image_view;
      SquareImageView documentImagesPickerImageView = ViewBindings.findChildViewById(rootView, id);
      if (documentImagesPickerImageView == null) {
        break missingId;
      }

      id = R.id.selected_position_icon;
      ImageView selectedPositionIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedPositionIcon == null) {
        break missingId;
      }

      return new DocumentImagesPickerLocalImageItemBinding((ConstraintLayout) rootView,
          documentImagesPickerImageView, selectedPositionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
