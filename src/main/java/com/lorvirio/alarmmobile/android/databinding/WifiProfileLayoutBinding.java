/*
 * Gives typed access to the pause/resume button, the paused indicator, the paused text, and the
 * profile name and thumbnail text views of wifi_profile_layout. The inflate overloads inflate the
 * layout and pass its root to bind. bind finds the five required views and throws on the first one
 * that is absent; the private constructor just stores them in final fields.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

/**
 * Binds wifi_profile_layout: one device profile's row with its initials, name, paused devices and pause button.
 */
public final class WifiProfileLayoutBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonProfilePauseResume;

  /**
   * Typed as a plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View pausedIndicator;

  @NonNull
  public final TextView pausedTextView;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profileThumbnail;

  private WifiProfileLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonProfilePauseResume,
      @NonNull View pausedIndicator,
      @NonNull TextView pausedTextView,
      @NonNull TextView profileName,
      @NonNull TextView profileThumbnail) {
    this.rootView = rootView;
    this.buttonProfilePauseResume = buttonProfilePauseResume;
    this.pausedIndicator = pausedIndicator;
    this.pausedTextView = pausedTextView;
    this.profileName = profileName;
    this.profileThumbnail = profileThumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root for bind. The parent, if any,
    // only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.wifi_profile_layout, parent, false);
    // With attachToParent true, a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiProfileLayoutBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it holds the missing view's id. Lookups stop at
    // the first failure, so a missing profile_name is reported even when profile_thumbnail is
    // missing too.
    int id;
    missingId: {
      id = R.id.button_profile_pause_resume;
      ImageButton buttonProfilePauseResume = ViewBindings.findChildViewById(rootView, id);
      if (buttonProfilePauseResume == null) {
        break missingId;
      }

      id = R.id.paused_indicator;
      View pausedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pausedIndicator == null) {
        break missingId;
      }

      id = R.id.paused_text_view;
      TextView pausedTextView = ViewBindings.findChildViewById(rootView, id);
      if (pausedTextView == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_thumbnail;
      TextView profileThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (profileThumbnail == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new WifiProfileLayoutBinding((LinearLayout) rootView, buttonProfilePauseResume, pausedIndicator, pausedTextView, profileName, profileThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
