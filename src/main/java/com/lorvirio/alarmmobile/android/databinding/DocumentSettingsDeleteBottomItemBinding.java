/*
 * Binds the delete bottom item layout, whose root is a LinearLayout holding one required
 * AlarmButton. inflate builds the layout and passes the root to bind. bind finds the button by id,
 * or throws a NullPointerException naming the missing id.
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

public final class DocumentSettingsDeleteBottomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmButton bottomItemDeleteButton;

  private DocumentSettingsDeleteBottomItemBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmButton bottomItemDeleteButton) {
    this.rootView = rootView;
    this.bottomItemDeleteButton = bottomItemDeleteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentSettingsDeleteBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout parameters on the root without
    // attaching it; the root is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.document_settings_delete_bottom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentSettingsDeleteBottomItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_item_delete_button;
      AlarmButton bottomItemDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomItemDeleteButton == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new DocumentSettingsDeleteBottomItemBinding((LinearLayout) rootView,
          bottomItemDeleteButton);
    }
    // Reached only when the button lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
