/*
 * Binds timeline_date_header_item, a ConstraintLayout root holding the date text and a TextView
 * under the expand-all button id. Both inflate overloads funnel into bind, which requires both
 * texts and throws naming the first absent one.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class TimelineDateHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so the view under this id must be a TextView or subclass, else bind's
   * assignment throws ClassCastException.
   */
  @NonNull
  public final TextView timelineDateHeaderExpandAllButton;

  @NonNull
  public final TextView timelineDateHeaderText;

  private TimelineDateHeaderItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView timelineDateHeaderExpandAllButton, @NonNull TextView timelineDateHeaderText) {
    this.rootView = rootView;
    this.timelineDateHeaderExpandAllButton = timelineDateHeaderExpandAllButton;
    this.timelineDateHeaderText = timelineDateHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineDateHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineDateHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of the flag, keeping the return value the layout root.
    View root = inflater.inflate(R.layout.timeline_date_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineDateHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.timeline_date_header_expand_all_button;
      TextView timelineDateHeaderExpandAllButton = ViewBindings.findChildViewById(rootView, id);
      if (timelineDateHeaderExpandAllButton == null) {
        break missingId;
      }

      id = R.id.timeline_date_header_text;
      TextView timelineDateHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (timelineDateHeaderText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new TimelineDateHeaderItemBinding((ConstraintLayout) rootView, timelineDateHeaderExpandAllButton, timelineDateHeaderText);
    }
    // The expand-all button is looked up first, so when it is missing the message names it even if
    // the date text is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
