/*
 * Wraps panic_alarm_count_down_fragment, a LinearLayout root with four text views (title, system,
 * seconds, message) and a cancel button. Both inflate methods end in bind. bind looks up the five
 * children in a fixed order and builds the holder only when all of them exist. If one is missing,
 * bind throws an exception naming the first absent id.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

/**
 * The constructor is private and called only from bind, so every instance has all five views
 * non-null, and its fields never change afterwards.
 */
public final class PanicAlarmCountDownFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView panicCountDownTitle;

  @NonNull
  public final TextView panicCountDownSystem;

  @NonNull
  public final TextView panicCountDownSeconds;

  @NonNull
  public final TextView panicCountDownMessage;

  @NonNull
  public final Button panicCountDownCancelButton;

  private PanicAlarmCountDownFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView panicCountDownTitle, @NonNull TextView panicCountDownSystem, @NonNull TextView panicCountDownSeconds, @NonNull TextView panicCountDownMessage, @NonNull Button panicCountDownCancelButton) {
    this.rootView = rootView;
    this.panicCountDownTitle = panicCountDownTitle;
    this.panicCountDownSystem = panicCountDownSystem;
    this.panicCountDownSeconds = panicCountDownSeconds;
    this.panicCountDownMessage = panicCountDownMessage;
    this.panicCountDownCancelButton = panicCountDownCancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanicAlarmCountDownFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The caller is then responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanicAlarmCountDownFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which bind needs.
    // Attaching is done afterwards by addView, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.panic_alarm_count_down_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanicAlarmCountDownFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then looks it up. If the title and system views exist but
    // panic_count_down_seconds does not, the break leaves id equal to
    // R.id.panic_count_down_seconds, and the later two lookups never run.
    missingId: {
      id = R.id.panic_count_down_title;
      TextView panicCountDownTitle = ViewBindings.findChildViewById(rootView, id);
      if (panicCountDownTitle == null) {
        break missingId;
      }

      id = R.id.panic_count_down_system;
      TextView panicCountDownSystem = ViewBindings.findChildViewById(rootView, id);
      if (panicCountDownSystem == null) {
        break missingId;
      }

      id = R.id.panic_count_down_seconds;
      TextView panicCountDownSeconds = ViewBindings.findChildViewById(rootView, id);
      if (panicCountDownSeconds == null) {
        break missingId;
      }

      id = R.id.panic_count_down_message;
      TextView panicCountDownMessage = ViewBindings.findChildViewById(rootView, id);
      if (panicCountDownMessage == null) {
        break missingId;
      }

      id = R.id.panic_count_down_cancel_button;
      Button panicCountDownCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (panicCountDownCancelButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new PanicAlarmCountDownFragmentBinding((LinearLayout) rootView, panicCountDownTitle, panicCountDownSystem, panicCountDownSeconds, panicCountDownMessage, panicCountDownCancelButton);
    }
    // The resource name of the first missing id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
