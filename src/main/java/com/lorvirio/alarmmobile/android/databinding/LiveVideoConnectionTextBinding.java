/*
 * Binds an existing view tree holding one required AlarmTextView, video_slow_connection_text.
 * There is no inflate method, and the root is kept as a plain View without a cast. bind throws a
 * NullPointerException naming the id when that view is absent.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class LiveVideoConnectionTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlarmTextView videoSlowConnectionText;

  private LiveVideoConnectionTextBinding(@NonNull View rootView, @NonNull AlarmTextView videoSlowConnectionText) {
    this.rootView = rootView;
    this.videoSlowConnectionText = videoSlowConnectionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveVideoConnectionTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.video_slow_connection_text;
      // A view with this id that is not an AlarmTextView fails here with ClassCastException, not
      // with the missing-view exception.
      AlarmTextView videoSlowConnectionText = ViewBindings.findChildViewById(rootView, id);
      if (videoSlowConnectionText == null) {
        break missingId;
      }

      return new LiveVideoConnectionTextBinding(rootView, videoSlowConnectionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
