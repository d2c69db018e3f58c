/*
 * Gives typed access to the title and detail text views of one wifi_share_line. Besides standalone
 * use, WifiShareQrDialogBinding.bind calls bind here on each of its three included lines. A
 * missing title or detail in any of them therefore fails with this class's exception.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

/**
 * Binds wifi_share_line: a labelled value of a shared network (its name, password or security).
 */
public final class WifiShareLineBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a line whose top view is another type cannot be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView title;

  private WifiShareLineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detail,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.detail = detail;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiShareLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiShareLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the line's own root; the parent only provides layout parameters.
    View root = inflater.inflate(R.layout.wifi_share_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiShareLineBinding bind(@NonNull View rootView) {
    // Tracks the current lookup. If detail is found but title is not, the message names title.
    int id;
    missingId: {
      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both text views were found within this line's own root, so several lines on one screen do
      // not mix up their views.
      return new WifiShareLineBinding((LinearLayout) rootView, detail, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
