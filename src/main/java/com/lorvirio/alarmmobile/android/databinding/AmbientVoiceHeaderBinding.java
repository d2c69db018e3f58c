/*
 * Wraps the LinearLayout inflated from the ambient_voice_header layout and exposes its single
 * TextView. The inflate overloads inflate and call bind; bind returns a binding when
 * voice_header_text is found and otherwise throws a NullPointerException naming that id.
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
 * Holds the views of a section header of the call screen list.
 */
public final class AmbientVoiceHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView voiceHeaderText;

  private AmbientVoiceHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView voiceHeaderText) {
    this.rootView = rootView;
    this.voiceHeaderText = voiceHeaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbientVoiceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds the root to the parent only if attachToParent is true, which
   * needs a non-null parent.
   */
  @NonNull
  public static AmbientVoiceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ambient_voice_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientVoiceHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so the code after this block can name the missing view; with one
    // lookup it is always voice_header_text.
    missingId: {
      id = R.id.voice_header_text;
      TextView voiceHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (voiceHeaderText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new AmbientVoiceHeaderBinding((LinearLayout) rootView, voiceHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
