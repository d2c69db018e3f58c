/*
 * Wraps the document images picker layout so callers reach its views through typed fields instead
 * of repeated id lookups. A caller either passes an inflater to inflate, which builds the layout
 * and hands the new root to bind, or passes an existing root straight to bind. bind resolves every
 * required child by id before calling the private constructor, so a returned instance holds
 * non-null references for all required fields. Only verticalGuideline may be null. Each call to
 * bind yields a fresh instance, and the object keeps no state beyond these references.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AutofitGridRecyclerView;

public final class DocumentImagesPickerFragmentBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the given root to
   * ConstraintLayout, so a root of any other type fails with ClassCastException once all lookups
   * have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View captureImagesClickable;

  @NonNull
  public final ImageView captureImagesGlyph;

  @NonNull
  public final TextView captureImagesTitle;

  @NonNull
  public final AutofitGridRecyclerView localImagesRecyclerView;

  @NonNull
  public final TextView localImagesTitle;

  @NonNull
  public final TextView permissionPromptText;

  @NonNull
  public final TextView permissionPromptTextButton;

  @NonNull
  public final AutofitGridRecyclerView selectedPicturesRecyclerView;

  /**
   * bind looks this view up without setting id or checking for null, so a missing guideline never
   * raises the missing-view exception. Callers must test this field for null before they use it.
   */
  @Nullable
  public final Guideline verticalGuideline;

  /**
   * Only bind calls this, and only after every required view has been found, so the non-null
   * fields are set from values already checked.
   */
  private DocumentImagesPickerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View captureImagesClickable, @NonNull ImageView captureImagesGlyph,
      @NonNull TextView captureImagesTitle,
      @NonNull AutofitGridRecyclerView localImagesRecyclerView,
      @NonNull TextView localImagesTitle, @NonNull TextView permissionPromptText,
      @NonNull TextView permissionPromptTextButton,
      @NonNull AutofitGridRecyclerView selectedPicturesRecyclerView,
      @Nullable Guideline verticalGuideline) {
    this.rootView = rootView;
    this.captureImagesClickable = captureImagesClickable;
    this.captureImagesGlyph = captureImagesGlyph;
    this.captureImagesTitle = captureImagesTitle;
    this.localImagesRecyclerView = localImagesRecyclerView;
    this.localImagesTitle = localImagesTitle;
    this.permissionPromptText = permissionPromptText;
    this.permissionPromptTextButton = permissionPromptTextButton;
    this.selectedPicturesRecyclerView = selectedPicturesRecyclerView;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentImagesPickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent still supply the root's layout parameters
    // without attaching it. The root is added to parent only when attachToParent is true, and the
    // result is then bound.
    View root = inflater.inflate(R.layout.document_images_picker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentImagesPickerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id and then breaks out of the labeled block on null, so
    // the code after the block sees the id of the first missing view. Example: if
    // capture_images_glyph is absent, the first lookup succeeds, the second sets id to
    // R.id.capture_images_glyph and breaks, and the exception text ends with that id's resource
    // name.
    missingId: {
      id = R.id.capture_images_clickable;
      View captureImagesClickable = ViewBindings.findChildViewById(rootView, id);
      if (captureImagesClickable == null) {
        break missingId;
      }

      id = R.id.capture_images_glyph;
      ImageView captureImagesGlyph = ViewBindings.findChildViewById(rootView, id);
      if (captureImagesGlyph == null) {
        break missingId;
      }

      id = R.id.capture_images_title;
      TextView captureImagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (captureImagesTitle == null) {
        break missingId;
      }

      id = R.id.local_images_recycler_view;
      AutofitGridRecyclerView localImagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (localImagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.local_images_title;
      TextView localImagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (localImagesTitle == null) {
        break missingId;
      }

      id = R.id.permission_prompt_text;
      TextView permissionPromptText = ViewBindings.findChildViewById(rootView, id);
      if (permissionPromptText == null) {
        break missingId;
      }

      id = R.id.permission_prompt_text_button;
      TextView permissionPromptTextButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionPromptTextButton == null) {
        break missingId;
      }

      id = R.id.selected_pictures_recycler_view;
      AutofitGridRecyclerView selectedPicturesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectedPicturesRecyclerView == null) {
        break missingId;
      }

      // Optional view: not present in every layout configuration
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, R.id.vertical_guideline);

      return new DocumentImagesPickerFragmentBinding((ConstraintLayout) rootView,
          captureImagesClickable, captureImagesGlyph, captureImagesTitle, localImagesRecyclerView,
          localImagesTitle, permissionPromptText, permissionPromptTextButton,
          selectedPicturesRecyclerView, verticalGuideline);
    }
    // Converts the numeric id to its package-qualified name so the message says which view the
    // layout lacks; the failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
