/*
 * Binds the views of the ambient_photo_editor_fragment resource to typed fields: two ImageViews, a
 * FrameLayout container and an ActionButton. It also exposes the root ScrollView. inflate creates
 * the tree and passes its root to bind. bind finds the four children by id, reuses the root as
 * scrollView, and builds the binding. A missing id ends in a NullPointerException that names it.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.ActionButton;

public final class AmbientPhotoEditorFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView profilePhoto;

  @NonNull
  public final ImageView profilePhotoCircleBorder;

  @NonNull
  public final FrameLayout profilePictureContainer;

  @NonNull
  public final ActionButton saveButton;

  /**
   * Same object as rootView: bind assigns the cast root to both, so this field and getRoot return
   * one ScrollView instance.
   */
  @NonNull
  public final ScrollView scrollView;

  private AmbientPhotoEditorFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ImageView profilePhoto, @NonNull ImageView profilePhotoCircleBorder,
      @NonNull FrameLayout profilePictureContainer, @NonNull ActionButton saveButton,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.profilePhoto = profilePhoto;
    this.profilePhotoCircleBorder = profilePhotoCircleBorder;
    this.profilePictureContainer = profilePictureContainer;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbientPhotoEditorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached, so parent only supplies layout parameters. If attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.ambient_photo_editor_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientPhotoEditorFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      id = R.id.profile_photo;
      ImageView profilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoto == null) {
        break missingId;
      }

      id = R.id.profile_photo_circle_border;
      ImageView profilePhotoCircleBorder = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoCircleBorder == null) {
        break missingId;
      }

      id = R.id.profile_picture_container;
      FrameLayout profilePictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureContainer == null) {
        break missingId;
      }

      id = R.id.save_button;
      ActionButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root view itself is the scroll view.
      ScrollView scrollView = (ScrollView) rootView;

      // Because scrollView is the root cast to ScrollView, the layout root must be a ScrollView.
      // Any other root type fails with a ClassCastException at the cast above.
      return new AmbientPhotoEditorFragmentBinding((ScrollView) rootView, profilePhoto,
          profilePhotoCircleBorder, profilePictureContainer, saveButton, scrollView);
    }
    // For example, if profile_photo is found but profile_photo_circle_border is missing, id still
    // holds the border's id, so the message names profile_photo_circle_border.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
