/*
 * Binds the video_settings_section_item_history layout, whose root is a MaterialCardView, to a
 * date-time TextView, an icon ImageView and a subtitle TextView. The inflate overloads create the
 * card and pass it to bind. bind resolves date_time, then icon, then subtitle, and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lorvirio.alarmmobile.android.R;

public final class VideoSettingsSectionItemHistoryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  private VideoSettingsSectionItemHistoryBinding(@NonNull MaterialCardView rootView, @NonNull TextView dateTime, @NonNull ImageView icon, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.icon = icon;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSettingsSectionItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSettingsSectionItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the card rather than parent. The addView below
    // then attaches the card only when it is asked to.
    View root = inflater.inflate(R.layout.video_settings_section_item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSettingsSectionItemHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before searching, so the break leaves id pointing at the failed view.
    missingId: {
      id = R.id.date_time;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.icon;
      // If both icon and subtitle were absent, the reported ID would be icon, since this lookup
      // runs and fails first.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The MaterialCardView cast is made only after all three children are found. A wrong root
      // type therefore surfaces as ClassCastException rather than as a missing-ID error.
      return new VideoSettingsSectionItemHistoryBinding((MaterialCardView) rootView, dateTime, icon, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
