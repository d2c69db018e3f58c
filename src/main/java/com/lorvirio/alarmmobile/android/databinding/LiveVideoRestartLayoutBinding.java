/*
 * Holds direct references to the views of a live-video restart layout, so callers avoid repeated
 * ID lookups. The static bind method is the only way to build an instance. It looks up five child
 * views of a given root by resource ID and throws at the first one that is absent; otherwise it
 * passes all five to the private constructor. getRoot hands back the root that bind received.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.commonui.view.TintableImageView;

public final class LiveVideoRestartLayoutBinding implements ViewBinding {
  /**
   * Kept as a plain View with no cast, so bind accepts a root of any type as long as its children
   * contain the five required IDs.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TintableImageView ivCompactPlayGlyph;

  /**
   * Button which restarts video playback.
   */
  @NonNull
  public final AlarmButton ivPlayButton;

  /**
   * Indicator that video is loading.
   */
  @NonNull
  public final BrandedProgressBar liveVideoProgressBar;

  @NonNull
  public final AlarmTextView tvCompactName;

  @NonNull
  public final AlarmTextView tvTimeoutInfo;

  private LiveVideoRestartLayoutBinding(@NonNull View rootView,
      @NonNull TintableImageView ivCompactPlayGlyph, @NonNull AlarmButton ivPlayButton,
      @NonNull BrandedProgressBar liveVideoProgressBar, @NonNull AlarmTextView tvCompactName,
      @NonNull AlarmTextView tvTimeoutInfo) {
    this.rootView = rootView;
    this.ivCompactPlayGlyph = ivCompactPlayGlyph;
    this.ivPlayButton = ivPlayButton;
    this.liveVideoProgressBar = liveVideoProgressBar;
    this.tvCompactName = tvCompactName;
    this.tvTimeoutInfo = tvTimeoutInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup writes its resource ID into id before searching, so when a lookup returns null the
   * break leaves id naming that view. For example, a root lacking iv_play_button stops after the
   * second lookup, and that ID is reported. A root that is not a ViewGroup has no children to
   * search, so it fails on the first ID.
   */
  @NonNull
  public static LiveVideoRestartLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_compact_play_glyph;
      TintableImageView ivCompactPlayGlyph = ViewBindings.findChildViewById(rootView, id);
      if (ivCompactPlayGlyph == null) {
        break missingId;
      }

      id = R.id.iv_play_button;
      AlarmButton ivPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayButton == null) {
        break missingId;
      }

      id = R.id.live_video_progress_bar;
      BrandedProgressBar liveVideoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_compact_name;
      AlarmTextView tvCompactName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompactName == null) {
        break missingId;
      }

      id = R.id.tv_timeout_info;
      AlarmTextView tvTimeoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeoutInfo == null) {
        break missingId;
      }

      return new LiveVideoRestartLayoutBinding(rootView, ivCompactPlayGlyph, ivPlayButton,
          liveVideoProgressBar, tvCompactName, tvTimeoutInfo);
    }
    // Reached only through a break, since the block ends in a return. getResourceName turns the
    // number into a name of the form package:id/entry. Throwing here instead of returning means no
    // public field can hold null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
