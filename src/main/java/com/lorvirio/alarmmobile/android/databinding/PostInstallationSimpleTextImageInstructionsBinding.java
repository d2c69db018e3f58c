/*
 * Holds typed references to the views of a ConstraintLayout-rooted screen that shows an
 * instructions header, a list, an image, a button and a nested camera-installations header. The
 * static bind method looks up each child in a fixed order and builds the instance through the
 * private constructor, so every field is set once and is never null. If any lookup fails, bind
 * throws instead of returning.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;

public final class PostInstallationSimpleTextImageInstructionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView instructionsHeader;

  @NonNull
  public final ListView instructionsListView;

  @NonNull
  public final AlarmButton postInstallButton;

  /**
   * Holds the binding of the included header layout rather than its raw View, so that layout's
   * children are reached through this object.
   */
  @NonNull
  public final CameraInstallationsHeaderBinding simpleTextImageStepHeader;

  @NonNull
  public final ImageView simpleTextImageStepImage;

  /**
   * Private so that instances only come from bind, which has already checked that every argument
   * it passes is non-null.
   */
  private PostInstallationSimpleTextImageInstructionsBinding(
      @NonNull ConstraintLayout rootView, @NonNull TextView instructionsHeader,
      @NonNull ListView instructionsListView, @NonNull AlarmButton postInstallButton,
      @NonNull CameraInstallationsHeaderBinding simpleTextImageStepHeader,
      @NonNull ImageView simpleTextImageStepImage) {
    this.rootView = rootView;
    this.instructionsHeader = instructionsHeader;
    this.instructionsListView = instructionsListView;
    this.postInstallButton = postInstallButton;
    this.simpleTextImageStepHeader = simpleTextImageStepHeader;
    this.simpleTextImageStepImage = simpleTextImageStepImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostInstallationSimpleTextImageInstructionsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to that view's id, so
    // only a complete set of views reaches the return inside.
    missingId: {
      id = R.id.instructions_header;
      TextView instructionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (instructionsHeader == null) {
        break missingId;
      }

      id = R.id.instructions_list_view;
      ListView instructionsListView = ViewBindings.findChildViewById(rootView, id);
      if (instructionsListView == null) {
        break missingId;
      }

      id = R.id.post_install_button;
      AlarmButton postInstallButton = ViewBindings.findChildViewById(rootView, id);
      if (postInstallButton == null) {
        break missingId;
      }

      id = R.id.simple_text_image_step_header;
      View simpleTextImageStepHeader = ViewBindings.findChildViewById(rootView, id);
      if (simpleTextImageStepHeader == null) {
        break missingId;
      }
      // The header View found above is wrapped by its own binding class before being stored.
      CameraInstallationsHeaderBinding binding_simpleTextImageStepHeader = CameraInstallationsHeaderBinding.bind(simpleTextImageStepHeader);

      id = R.id.simple_text_image_step_image;
      ImageView simpleTextImageStepImage = ViewBindings.findChildViewById(rootView, id);
      if (simpleTextImageStepImage == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException here even after every lookup has succeeded.
      return new PostInstallationSimpleTextImageInstructionsBinding((ConstraintLayout) rootView,
          instructionsHeader, instructionsListView, postInstallButton,
          binding_simpleTextImageStepHeader, simpleTextImageStepImage);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing list is
    // reported with the entry instructions_list_view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
