/*
 * Gives typed access to the document images preview screen: an image pager, a recycler list, an
 * image-number text, and a container with delete and download buttons. bind is the single entry
 * point here. Given an already inflated root, it finds each of the six required children by id and
 * only then builds the instance. The first child it cannot find stops the search and becomes an
 * exception naming that id, so a returned binding never holds a null field.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class DocumentImagesPreviewFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to ConstraintLayout after all lookups succeed,
   * so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout documentImagePreviewDeleteButton;

  @NonNull
  public final LinearLayout documentImagePreviewDownloadButton;

  @NonNull
  public final ConstraintLayout documentImagesPreviewActionButtons;

  @NonNull
  public final AlarmTextView documentImagesPreviewImageNumberTextView;

  @NonNull
  public final RecyclerView documentImagesPreviewRecyclerView;

  @NonNull
  public final ViewPager2 imageViewPager;

  /**
   * Private so that instances come only from bind, which passes views it has already checked for
   * null.
   */
  private DocumentImagesPreviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout documentImagePreviewDeleteButton,
      @NonNull LinearLayout documentImagePreviewDownloadButton,
      @NonNull ConstraintLayout documentImagesPreviewActionButtons,
      @NonNull AlarmTextView documentImagesPreviewImageNumberTextView,
      @NonNull RecyclerView documentImagesPreviewRecyclerView, @NonNull ViewPager2 imageViewPager) {
    this.rootView = rootView;
    this.documentImagePreviewDeleteButton = documentImagePreviewDeleteButton;
    this.documentImagePreviewDownloadButton = documentImagePreviewDownloadButton;
    this.documentImagesPreviewActionButtons = documentImagesPreviewActionButtons;
    this.documentImagesPreviewImageNumberTextView = documentImagesPreviewImageNumberTextView;
    this.documentImagesPreviewRecyclerView = documentImagesPreviewRecyclerView;
    this.imageViewPager = imageViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentImagesPreviewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any null lookup skip straight to the error path with id still holding
    // that lookup's id. Example: if every view exists except image_view_pager, five lookups
    // succeed, id ends as R.id.image_view_pager, and the message names it.
    missingId: {
      id = R.id.document_image_preview_delete_button;
      LinearLayout documentImagePreviewDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (documentImagePreviewDeleteButton == null) {
        break missingId;
      }

      id = R.id.document_image_preview_download_button;
      LinearLayout documentImagePreviewDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (documentImagePreviewDownloadButton == null) {
        break missingId;
      }

      id = R.id.document_images_preview_action_buttons;
      ConstraintLayout documentImagesPreviewActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (documentImagesPreviewActionButtons == null) {
        break missingId;
      }

      id = R.id.document_images_preview_image_number_text_view;
      AlarmTextView documentImagesPreviewImageNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (documentImagesPreviewImageNumberTextView == null) {
        break missingId;
      }

      id = R.id.document_images_preview_recycler_view;
      RecyclerView documentImagesPreviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (documentImagesPreviewRecyclerView == null) {
        break missingId;
      }

      id = R.id.image_view_pager;
      ViewPager2 imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      return new DocumentImagesPreviewFragmentBinding((ConstraintLayout) rootView,
          documentImagePreviewDeleteButton, documentImagePreviewDownloadButton,
          documentImagesPreviewActionButtons, documentImagesPreviewImageNumberTextView,
          documentImagesPreviewRecyclerView, imageViewPager);
    }
    // getResourceName turns the integer id into its package:type/entry form so the error text is
    // readable; the message is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
