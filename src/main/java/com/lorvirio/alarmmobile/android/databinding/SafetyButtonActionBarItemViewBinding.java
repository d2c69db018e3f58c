/*
 * Binds a small action-bar item laid out in a LinearLayoutCompat that holds an icon and a text
 * view. inflate creates the layout from its resource and may add it to a parent, then hands the
 * new root to bind. bind finds both children by id and returns the binding, or throws a
 * NullPointerException naming whichever child is absent. Callers that already have the inflated
 * view can call bind directly.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class SafetyButtonActionBarItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView noonlightTimelineButtonIcon;

  @NonNull
  public final AlarmTextView noonlightTimelineButtonText;

  private SafetyButtonActionBarItemViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView noonlightTimelineButtonIcon,
      @NonNull AlarmTextView noonlightTimelineButtonText) {
    this.rootView = rootView;
    this.noonlightTimelineButtonIcon = noonlightTimelineButtonIcon;
    this.noonlightTimelineButtonText = noonlightTimelineButtonText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * A parent of null is accepted only while attachToParent is false; passing true with a null
   * parent throws NullPointerException at addView.
   */
  @NonNull
  public static SafetyButtonActionBarItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater use parent to build the root's
    // layout params; attaching is then done by hand so the returned view is always the item root,
    // not the parent.
    View root = inflater.inflate(R.layout.safety_button_action_bar_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so the lookups are the same in
    // both cases.
    return bind(root);
  }

  @NonNull
  public static SafetyButtonActionBarItemViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // The icon is checked before the text, so an item missing both reports the icon's id.
    missingId: {
      id = R.id.noonlight_timeline_button_icon;
      AppCompatImageView noonlightTimelineButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (noonlightTimelineButtonIcon == null) {
        break missingId;
      }

      id = R.id.noonlight_timeline_button_text;
      AlarmTextView noonlightTimelineButtonText = ViewBindings.findChildViewById(rootView, id);
      if (noonlightTimelineButtonText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat.
      return new SafetyButtonActionBarItemViewBinding((LinearLayoutCompat) rootView,
          noonlightTimelineButtonIcon, noonlightTimelineButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
