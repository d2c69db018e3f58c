/*
 * Binds the header layout: a LinearLayout root with a title text view and one button. Inflation
 * always goes through bind, which checks the title first and the button second. It throws naming
 * whichever is missing first, so a built object always has both fields set.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

public final class HeaderViewWithMasterButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final Button headerMasterButton;

  private HeaderViewWithMasterButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView headerTitle, @NonNull Button headerMasterButton) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.headerMasterButton = headerMasterButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewWithMasterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root element's layout_* attributes
    // have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViewWithMasterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The explicit addView afterwards does the
    // attaching, so attachToParent true adds the view exactly once and bind still receives the
    // inflated root.
    View root = inflater.inflate(R.layout.header_view_with_master_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewWithMasterButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break out of this block it still names the
    // view that was not found.
    missingId: {
      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.header_master_button;
      Button headerMasterButton = ViewBindings.findChildViewById(rootView, id);
      if (headerMasterButton == null) {
        break missingId;
      }

      // Both fields are non-null here. The LinearLayout cast fails with ClassCastException if the
      // layout's root is another type.
      return new HeaderViewWithMasterButtonBinding((LinearLayout) rootView, headerTitle, headerMasterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
