/*
 * Binds the update bottom item layout: a LinearLayout root with one required ActionButton. Callers
 * use inflate to build the layout, or call bind on an existing root. bind resolves the button by
 * id and throws a NullPointerException naming the id if it is missing.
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
import com.lorvirio.alarmmobile.android.view.ActionButton;

public final class DocumentSettingsUpdateBottomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionButton bottomItemUpdateButton;

  private DocumentSettingsUpdateBottomItemBinding(@NonNull LinearLayout rootView,
      @NonNull ActionButton bottomItemUpdateButton) {
    this.rootView = rootView;
    this.bottomItemUpdateButton = bottomItemUpdateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentSettingsUpdateBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent still provides the root's layout parameters;
    // parent.addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.document_settings_update_bottom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentSettingsUpdateBottomItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_item_update_button;
      ActionButton bottomItemUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomItemUpdateButton == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DocumentSettingsUpdateBottomItemBinding((LinearLayout) rootView,
          bottomItemUpdateButton);
    }
    // Runs only after the button lookup failed. id still holds R.id.bottom_item_update_button,
    // whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
