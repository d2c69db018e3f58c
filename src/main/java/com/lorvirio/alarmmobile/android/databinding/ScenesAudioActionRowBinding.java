/*
 * Binds one audio action row: a LinearLayout root with a glyph ImageView and a text TextView. The
 * same bind serves standalone inflation and the rows included in
 * ScenesAddAudioActionsFragmentBinding, which calls it once per row view.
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

public final class ScenesAudioActionRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView glyph;

  @NonNull
  public final TextView text;

  private ScenesAudioActionRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView glyph, @NonNull TextView text) {
    this.rootView = rootView;
    this.glyph = glyph;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScenesAudioActionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScenesAudioActionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is a separate step and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.scenes_audio_action_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScenesAudioActionRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // glyph is checked before text, so a row missing both reports only glyph.
      id = R.id.glyph;
      // The generic lookup casts on assignment, so a view with this ID but a different class
      // causes a ClassCastException rather than a null.
      ImageView glyph = ViewBindings.findChildViewById(rootView, id);
      if (glyph == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ScenesAudioActionRowBinding((LinearLayout) rootView, glyph, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
