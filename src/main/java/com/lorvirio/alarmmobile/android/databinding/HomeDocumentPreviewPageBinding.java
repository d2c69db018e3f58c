/*
 * Binds one preview page layout: a FrameLayout root holding a single ImageView. Inflation goes
 * through bind, which returns a binding only when that ImageView is found by ID.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

/**
 * Binding for home_document_preview_page: a FrameLayout root holding the views below.
 */
public final class HomeDocumentPreviewPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView pageView;

  private HomeDocumentPreviewPageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView pageView) {
    this.rootView = rootView;
    this.pageView = pageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDocumentPreviewPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDocumentPreviewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching waits for addView, so
    // the inflater returns this page's own root.
    View root = inflater.inflate(R.layout.home_document_preview_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDocumentPreviewPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.page_view;
      ImageView pageView = ViewBindings.findChildViewById(rootView, id);
      if (pageView == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only after the image lookup, so a wrong root type surfaces
      // as ClassCastException, not as the missing-ID error.
      return new HomeDocumentPreviewPageBinding((FrameLayout) rootView, pageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
