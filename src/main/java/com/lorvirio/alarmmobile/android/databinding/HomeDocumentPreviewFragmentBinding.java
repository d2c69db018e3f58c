/*
 * Binds the document preview layout: a RecyclerView, a WebView, and two AlarmButtons under a
 * LinearLayout root. Both inflate overloads pass the inflated root to bind, which looks up the
 * four children in field order and stops at the first one missing. The object holds only these
 * references, so every one of the four views must exist in the layout for binding to succeed.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;

/**
 * Binding for home_document_preview_fragment: a LinearLayout root holding the views below.
 */
public final class HomeDocumentPreviewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both this RecyclerView and the WebView below are required fields; a layout lacking either one
   * cannot be bound.
   */
  @NonNull
  public final RecyclerView pdfView;

  @NonNull
  public final WebView textPreview;

  @NonNull
  public final AlarmButton documentPreviewShareButton;

  @NonNull
  public final AlarmButton documentPreviewDeleteButton;

  private HomeDocumentPreviewFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView pdfView,
      @NonNull WebView textPreview,
      @NonNull AlarmButton documentPreviewShareButton,
      @NonNull AlarmButton documentPreviewDeleteButton) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.textPreview = textPreview;
    this.documentPreviewShareButton = documentPreviewShareButton;
    this.documentPreviewDeleteButton = documentPreviewDeleteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDocumentPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach. The view is created standalone, with no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDocumentPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the inflated view itself, not the parent. The
    // parent still supplies layout params, and addView attaches only on request.
    View root = inflater.inflate(R.layout.home_document_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDocumentPreviewFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, so if several IDs are missing, the exception names only the
      // first: pdf_view before text_preview, and so on.
      id = R.id.pdf_view;
      RecyclerView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.text_preview;
      WebView textPreview = ViewBindings.findChildViewById(rootView, id);
      if (textPreview == null) {
        break missingId;
      }

      id = R.id.document_preview_share_button;
      AlarmButton documentPreviewShareButton = ViewBindings.findChildViewById(rootView, id);
      if (documentPreviewShareButton == null) {
        break missingId;
      }

      id = R.id.document_preview_delete_button;
      AlarmButton documentPreviewDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (documentPreviewDeleteButton == null) {
        break missingId;
      }

      // Only reached after all four lookups succeed. The cast to LinearLayout is the last check
      // and throws ClassCastException for any other root type.
      return new HomeDocumentPreviewFragmentBinding((LinearLayout) rootView, pdfView, textPreview, documentPreviewShareButton, documentPreviewDeleteButton);
    }
    // getResourceName maps the stored int back to its full resource name. For example, the message
    // ends in :id/document_preview_delete_button when only that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
