/*
 * Wraps a layout whose root view is itself a CustomArrangeTableLayout. The binding's root and its
 * single public field refer to the same object. Because there are no children to look up, bind
 * never reports a missing id; it fails only on a null or wrongly typed root.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.CustomArrangeTableLayout;

public final class CustomArrangeTableLayoutBinding implements ViewBinding {
  @NonNull
  private final CustomArrangeTableLayout rootView;

  @NonNull
  public final CustomArrangeTableLayout customArrangeTableLayout;

  /**
   * Both arguments are the same view, passed once as the root and once as the public field.
   */
  private CustomArrangeTableLayoutBinding(@NonNull CustomArrangeTableLayout rootView,
      @NonNull CustomArrangeTableLayout customArrangeTableLayout) {
    this.rootView = rootView;
    this.customArrangeTableLayout = customArrangeTableLayout;
  }

  @Override
  @NonNull
  public CustomArrangeTableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomArrangeTableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not resolved into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomArrangeTableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params, and addView attaches the view by hand. A
    // null parent combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.custom_arrange_table_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomArrangeTableLayoutBinding bind(@NonNull View rootView) {
    // This explicit check stands in for the child lookups other bindings perform. A null root is
    // rejected with a NullPointerException whose message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException when the given view is of another type, so the layout's root must
    // be a CustomArrangeTableLayout.
    CustomArrangeTableLayout customArrangeTableLayout = (CustomArrangeTableLayout) rootView;

    return new CustomArrangeTableLayoutBinding((CustomArrangeTableLayout) rootView, customArrangeTableLayout);
  }
}
