/*
 * Binds a one-view layout whose root is itself an AlarmTextView, so the binding holds just that
 * root.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class NoonlightOtpInputFieldViewBinding implements ViewBinding {
  @NonNull
  private final AlarmTextView rootView;

  private NoonlightOtpInputFieldViewBinding(@NonNull AlarmTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AlarmTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoonlightOtpInputFieldViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoonlightOtpInputFieldViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the AlarmTextView. parent only supplies layout params, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.noonlight_otp_input_field_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoonlightOtpInputFieldViewBinding bind(@NonNull View rootView) {
    // No child ids are resolved. The only check is the cast, which throws ClassCastException when
    // the root is not an AlarmTextView.
    return new NoonlightOtpInputFieldViewBinding((AlarmTextView) rootView);
  }
}
