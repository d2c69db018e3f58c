/*
 * Binds the document intro layout, a LinearLayout root with one AlarmButton. Inflation always goes
 * through bind, which finds that button by ID and either returns a binding holding it or throws
 * naming the missing ID.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;

/**
 * Binding for home_document_intro_fragment: a LinearLayout root holding the views below.
 */
public final class HomeDocumentIntroFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmButton documentStorageIntroButton;

  private HomeDocumentIntroFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmButton documentStorageIntroButton) {
    this.rootView = rootView;
    this.documentStorageIntroButton = documentStorageIntroButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDocumentIntroFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not turned into layout params and
    // the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDocumentIntroFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching, so it returns the inflated view rather
    // than the parent, which is what bind needs. addView below does the attaching.
    View root = inflater.inflate(R.layout.home_document_intro_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDocumentIntroFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.document_storage_intro_button;
      // The result type follows the assignment, so a view with this ID that is not an AlarmButton
      // throws ClassCastException here.
      AlarmButton documentStorageIntroButton = ViewBindings.findChildViewById(rootView, id);
      if (documentStorageIntroButton == null) {
        break missingId;
      }

      // Reached only when the button was found. The cast to LinearLayout still throws
      // ClassCastException for a root of another type.
      return new HomeDocumentIntroFragmentBinding((LinearLayout) rootView, documentStorageIntroButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
