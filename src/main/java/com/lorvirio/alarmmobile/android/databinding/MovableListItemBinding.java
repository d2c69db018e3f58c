/*
 * Holds typed references to the views of the movable_list_item layout: a LinearLayout root with
 * three ImageViews and a TextView, all kept in final fields. Callers either inflate the layout
 * through inflate, which always ends in bind, or pass an already inflated root straight to bind.
 * bind resolves every child by id once, and the fields never change after that.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class MovableListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addRemoveIcon;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView typeIcon;

  private MovableListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView addRemoveIcon,
      @NonNull ImageView dragHandle, @NonNull TextView title, @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.addRemoveIcon = addRemoveIcon;
    this.dragHandle = dragHandle;
    this.title = title;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovableListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Passing parent only lets it build layout params for
    // the root, so the returned view is the layout root itself rather than the parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.movable_list_item, parent, false);
    // Attaching is done by hand afterwards, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovableListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id. The first null result breaks out of the block with id
    // still naming that view, so the exception reports exactly one missing view: the first one in
    // this order.
    missingId: {
      id = R.id.add_remove_icon;
      ImageView addRemoveIcon = ViewBindings.findChildViewById(rootView, id);
      if (addRemoveIcon == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root view fails here with
      // ClassCastException.
      return new MovableListItemBinding((LinearLayout) rootView, addRemoveIcon, dragHandle, title,
          typeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
