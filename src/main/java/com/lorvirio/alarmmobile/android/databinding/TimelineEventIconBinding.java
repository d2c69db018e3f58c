/*
 * Wraps the timeline_event_icon layout so callers reach its LinearLayout root, the dash view and
 * the glyph ImageView as typed fields. Both inflate paths end in bind, which finds each child once
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class TimelineEventIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dash;

  @NonNull
  public final ImageView glyph;

  private TimelineEventIconBinding(@NonNull LinearLayout rootView, @NonNull View dash, @NonNull ImageView glyph) {
    this.rootView = rootView;
    this.dash = dash;
    this.glyph = glyph;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineEventIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent returns the root detached, and its layout_* attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineEventIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies LayoutParams and root stays
    // the layout's own LinearLayout for bind. With attachToParent true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.timeline_event_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineEventIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dash;
      View dash = ViewBindings.findChildViewById(rootView, id);
      if (dash == null) {
        break missingId;
      }

      id = R.id.glyph;
      ImageView glyph = ViewBindings.findChildViewById(rootView, id);
      if (glyph == null) {
        break missingId;
      }

      return new TimelineEventIconBinding((LinearLayout) rootView, dash, glyph);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
