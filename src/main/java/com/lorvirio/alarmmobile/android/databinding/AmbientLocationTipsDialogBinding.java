/*
 * Wraps the LinearLayout inflated from the ambient_location_tips_dialog layout and holds its
 * single close view. The inflate overloads lead into bind, which looks up close_button and either
 * returns a binding or throws a NullPointerException naming the missing id.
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
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * A view binding for the ambient_location_tips_dialog layout file.
 */
public final class AmbientLocationTipsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmTextView closeButton;

  private AmbientLocationTipsDialogBinding(@NonNull LinearLayout rootView, @NonNull AlarmTextView closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbientLocationTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent only lends layout parameters, then calls addView
   * itself when attachToParent is true; that path needs a non-null parent.
   */
  @NonNull
  public static AmbientLocationTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ambient_location_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientLocationTipsDialogBinding bind(@NonNull View rootView) {
    int nullViewId;
    // With one required view, a null lookup always reports close_button; the label lets the
    // failure share a single throw site.
    missingId: {
      AlarmTextView closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
      if (closeButton == null) {
        nullViewId = R.id.close_button;
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new AmbientLocationTipsDialogBinding((LinearLayout) rootView, closeButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
  }
}
