/*
 * Binds the spinner_item_with_drawable layout, which BrandedSpinnerAdapter inflates as its
 * dropdown row and fills through the ids spinner_item_text and spinner_item_icon. The icon is a
 * TintableImageView, so the adapter can recolor it for the selected row. inflate passes the new
 * root to bind, and bind fails naming the first child it cannot find.
 */
package com.lorvirio.alarmmobile.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.commonui.R;
import com.lorvirio.alarmmobile.commonui.view.TintableImageView;

public final class SpinnerItemWithDrawableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintableImageView spinnerItemIcon;

  @NonNull
  public final TextView spinnerItemText;

  private SpinnerItemWithDrawableBinding(@NonNull LinearLayout rootView,
      @NonNull TintableImageView spinnerItemIcon, @NonNull TextView spinnerItemText) {
    this.rootView = rootView;
    this.spinnerItemIcon = spinnerItemIcon;
    this.spinnerItemText = spinnerItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemWithDrawableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemWithDrawableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent still supplies the layout params, and appended to parent only
    // when attachToParent is set. In that case parent must not be null.
    View root = inflater.inflate(R.layout.spinner_item_with_drawable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemWithDrawableBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id set to the view that was not found. For example, a missing
    // spinner_item_icon is reported before spinner_item_text is looked up.
    missingId: {
      id = R.id.spinner_item_icon;
      // The lookup is typed as TintableImageView, so the layout must declare that view class for
      // this id.
      TintableImageView spinnerItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (spinnerItemIcon == null) {
        break missingId;
      }

      id = R.id.spinner_item_text;
      TextView spinnerItemText = ViewBindings.findChildViewById(rootView, id);
      if (spinnerItemText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new SpinnerItemWithDrawableBinding((LinearLayout) rootView, spinnerItemIcon,
          spinnerItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
