/*
 * Wraps an inflated audio_selector layout so callers get its arrow, its text and its container as
 * typed fields instead of looking them up by id. Both inflate overloads inflate the layout without
 * attaching it, add it to the parent only on request, and then call bind. A caller that already
 * holds an inflated root can call bind directly. bind either returns a binding whose fields are
 * all set, or throws NullPointerException naming the id it could not find.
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

/**
 * Holds the views of the audio_selector layout: the selected item's text and its arrow.
 */
public final class AudioSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView audioItemArrow;

  /**
   * The same object as rootView, because bind casts the root itself rather than searching for a
   * child with this id.
   */
  @NonNull
  public final LinearLayout audioItemContainer;

  @NonNull
  public final TextView audioItemText;

  private AudioSelectorBinding(@NonNull LinearLayout rootView, @NonNull ImageView audioItemArrow, @NonNull LinearLayout audioItemContainer, @NonNull TextView audioItemText) {
    this.rootView = rootView;
    this.audioItemArrow = audioItemArrow;
    this.audioItemContainer = audioItemContainer;
    this.audioItemText = audioItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than parent, and bind
    // needs that root; parent still supplies layout parameters. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.audio_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioSelectorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.audio_item_arrow;
      ImageView audioItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (audioItemArrow == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException before the text is
      // looked up.
      LinearLayout audioItemContainer = (LinearLayout) rootView;

      id = R.id.audio_item_text;
      TextView audioItemText = ViewBindings.findChildViewById(rootView, id);
      if (audioItemText == null) {
        break missingId;
      }

      return new AudioSelectorBinding((LinearLayout) rootView, audioItemArrow, audioItemContainer, audioItemText);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, with the
    // arrow present and the text absent, the message ends with the resource name of
    // audio_item_text in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
