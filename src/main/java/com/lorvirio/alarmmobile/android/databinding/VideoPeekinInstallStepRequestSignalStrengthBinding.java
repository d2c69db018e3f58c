/*
 * Binds the signal strength step of a video install flow: bind looks up a request button, a
 * barrier, an icon and two text views. Lookups run in a fixed order and the first absent view ends
 * binding with a NullPointerException naming that id. After the checks the root is cast to
 * ConstraintLayout, so a root of another type fails with ClassCastException instead. Only bind is
 * offered, so the caller provides an already inflated root.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class VideoPeekinInstallStepRequestSignalStrengthBinding implements ViewBinding {
  /**
   * The root passed to bind, held as ConstraintLayout after the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmButton videoRequestSignalStrengthBtn;

  /**
   * A ConstraintLayout Barrier, whose position follows the edge of the views it references; it is
   * required like the others.
   */
  @NonNull
  public final Barrier videoSignalBarrier;

  @NonNull
  public final ImageView videoSignalStrengthIcon;

  @NonNull
  public final AlarmTextView videoSignalStrengthTw;

  @NonNull
  public final AlarmTextView videoSignalStrengthValueTw;

  private VideoPeekinInstallStepRequestSignalStrengthBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlarmButton videoRequestSignalStrengthBtn, @NonNull Barrier videoSignalBarrier,
      @NonNull ImageView videoSignalStrengthIcon, @NonNull AlarmTextView videoSignalStrengthTw,
      @NonNull AlarmTextView videoSignalStrengthValueTw) {
    this.rootView = rootView;
    this.videoRequestSignalStrengthBtn = videoRequestSignalStrengthBtn;
    this.videoSignalBarrier = videoSignalBarrier;
    this.videoSignalStrengthIcon = videoSignalStrengthIcon;
    this.videoSignalStrengthTw = videoSignalStrengthTw;
    this.videoSignalStrengthValueTw = videoSignalStrengthValueTw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order; if both the icon and the value text were absent, only the icon's
   * id would be reported.
   */
  @NonNull
  public static VideoPeekinInstallStepRequestSignalStrengthBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.video_request_signal_strength_btn;
      AlarmButton videoRequestSignalStrengthBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoRequestSignalStrengthBtn == null) {
        break missingId;
      }

      id = R.id.video_signal_barrier;
      Barrier videoSignalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (videoSignalBarrier == null) {
        break missingId;
      }

      id = R.id.video_signal_strength_icon;
      ImageView videoSignalStrengthIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoSignalStrengthIcon == null) {
        break missingId;
      }

      id = R.id.video_signal_strength_tw;
      AlarmTextView videoSignalStrengthTw = ViewBindings.findChildViewById(rootView, id);
      if (videoSignalStrengthTw == null) {
        break missingId;
      }

      id = R.id.video_signal_strength_value_tw;
      AlarmTextView videoSignalStrengthValueTw = ViewBindings.findChildViewById(rootView, id);
      if (videoSignalStrengthValueTw == null) {
        break missingId;
      }

      // The cast happens here, after all lookups succeed, so a non-ConstraintLayout root with a
      // missing child reports the missing id, not a ClassCastException.
      return new VideoPeekinInstallStepRequestSignalStrengthBinding((ConstraintLayout) rootView,
          videoRequestSignalStrengthBtn, videoSignalBarrier, videoSignalStrengthIcon,
          videoSignalStrengthTw, videoSignalStrengthValueTw);
    }
    // id holds the failed lookup's id, and its resource name completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
