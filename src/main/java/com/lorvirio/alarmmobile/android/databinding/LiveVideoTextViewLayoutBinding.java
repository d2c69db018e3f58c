/*
 * Binds an existing view tree that must hold the AlarmTextView tv_not_supported. With no inflate
 * method the caller supplies the root, which is stored as a plain View without a cast. A missing
 * child makes bind throw a NullPointerException naming that id.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class LiveVideoTextViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlarmTextView tvNotSupported;

  private LiveVideoTextViewLayoutBinding(@NonNull View rootView, @NonNull AlarmTextView tvNotSupported) {
    this.rootView = rootView;
    this.tvNotSupported = tvNotSupported;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveVideoTextViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_not_supported;
      // A view with this id of a class other than AlarmTextView fails with ClassCastException
      // rather than the missing-view exception.
      AlarmTextView tvNotSupported = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSupported == null) {
        break missingId;
      }

      return new LiveVideoTextViewLayoutBinding(rootView, tvNotSupported);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
