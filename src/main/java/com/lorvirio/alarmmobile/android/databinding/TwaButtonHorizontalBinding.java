/*
 * Inflates or wraps the twa_button_horizontal layout and exposes its FrameLayout root and its
 * single required talk_button child, which is typed as PushTalkImageButton.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.video.doorbell.ui.PushTalkImageButton;

public final class TwaButtonHorizontalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared with the custom class, so the view with id talk_button must be a PushTalkImageButton
   * or a subclass; any other class throws ClassCastException when bind assigns it.
   */
  @NonNull
  public final PushTalkImageButton talkButton;

  private TwaButtonHorizontalBinding(@NonNull FrameLayout rootView, @NonNull PushTalkImageButton talkButton) {
    this.rootView = rootView;
    this.talkButton = talkButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwaButtonHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwaButtonHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.twa_button_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwaButtonHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required child, every failure reaches the throw with id equal to
      // R.id.talk_button, so the message always names talk_button.
      id = R.id.talk_button;
      PushTalkImageButton talkButton = ViewBindings.findChildViewById(rootView, id);
      if (talkButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the lookup succeeds; a different root type
      // throws ClassCastException here.
      return new TwaButtonHorizontalBinding((FrameLayout) rootView, talkButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
