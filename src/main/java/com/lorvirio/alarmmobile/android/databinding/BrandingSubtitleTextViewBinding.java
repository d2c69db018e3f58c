/*
 * Wraps a layout whose root is a lone TextView, so no child lookup is needed. inflate produces the
 * view, and bind checks it for null, casts it and stores it as both the root and the named field.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;

public final class BrandingSubtitleTextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView brandingSubtitleTextView;

  private BrandingSubtitleTextViewBinding(@NonNull TextView rootView, @NonNull TextView brandingSubtitleTextView) {
    this.rootView = rootView;
    this.brandingSubtitleTextView = brandingSubtitleTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandingSubtitleTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandingSubtitleTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False leaves attaching to the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.branding_subtitle_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is the only bound view, so both fields refer to the same TextView.
   */
  @NonNull
  public static BrandingSubtitleTextViewBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds; without it a null root would reach the constructor and
    // end up in the non-null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    TextView brandingSubtitleTextView = (TextView) rootView;

    return new BrandingSubtitleTextViewBinding((TextView) rootView, brandingSubtitleTextView);
  }
}
