/*
 * Wraps circular_progress_wait_text_view, a LinearLayout holding a ProgressBar and an
 * AlarmTextView. Inflate paths delegate to bind, which resolves both children in order. The
 * binding is created only if both are found; otherwise bind throws naming the first missing one.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Typed references to the spinner with its line of text (circular_progress_wait_text_view).
 */
public final class CircularProgressWaitTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ProgressBar found by R.id.wait_progress, looked up before the text.
   */
  @NonNull
  public final ProgressBar waitProgress;

  /**
   * Declared as AlarmTextView, so the view with R.id.wait_text must be of that type.
   */
  @NonNull
  public final AlarmTextView waitText;

  private CircularProgressWaitTextViewBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar waitProgress, @NonNull AlarmTextView waitText) {
    this.rootView = rootView;
    this.waitProgress = waitProgress;
    this.waitText = waitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircularProgressWaitTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircularProgressWaitTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // expects.
    View root = inflater.inflate(R.layout.circular_progress_wait_text_view, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a non-null parent is required then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircularProgressWaitTextViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup. If the progress bar is found but not the text, the
      // exception names wait_text; if the progress bar is missing, it names wait_progress.
      id = R.id.wait_progress;
      ProgressBar waitProgress = ViewBindings.findChildViewById(rootView, id);
      if (waitProgress == null) {
        break missingId;
      }

      id = R.id.wait_text;
      AlarmTextView waitText = ViewBindings.findChildViewById(rootView, id);
      if (waitText == null) {
        break missingId;
      }

      // Reached only after both children resolve; a root that is not a LinearLayout throws
      // ClassCastException on the cast.
      return new CircularProgressWaitTextViewBinding((LinearLayout) rootView, waitProgress, waitText);
    }
    // getResourceName yields package:id/name text for the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
