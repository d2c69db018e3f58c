/*
 * Wraps peekin_fragment, a LinearLayout root with a header include, a FrameLayout for the camera
 * view, a PeekInCameraItem include and a signal-strength include. bind resolves them in that
 * order. Each include's root is passed to that include's own bind, so the whole tree is validated
 * in one call. A missing view at either level makes the call throw, and the caller gets no
 * binding.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Binding for peekin_fragment: the header, the live video of the new camera, its name card and the signal strength card of the peek-in step.
 */
public final class PeekinFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the view found under the header id, not the View itself.
   */
  @NonNull
  public final CameraInstallationsHeaderBinding header;

  /**
   * Kept as a plain FrameLayout. It is the only direct child here that is not wrapped in a
   * binding.
   */
  @NonNull
  public final FrameLayout peekInCameraView;

  /**
   * Built by PeekInCameraItemBinding.bind, so every one of its eight views is present whenever
   * this holder exists.
   */
  @NonNull
  public final PeekInCameraItemBinding peekInCameraItem;

  /**
   * The binding of the signal-strength include. It is resolved last in bind.
   */
  @NonNull
  public final VideoPeekinInstallStepRequestSignalStrengthBinding peekInRequestSignal;

  private PeekinFragmentBinding(@NonNull LinearLayout rootView, @NonNull CameraInstallationsHeaderBinding header, @NonNull FrameLayout peekInCameraView, @NonNull PeekInCameraItemBinding peekInCameraItem, @NonNull VideoPeekinInstallStepRequestSignalStrengthBinding peekInRequestSignal) {
    this.rootView = rootView;
    this.header = header;
    this.peekInCameraView = peekInCameraView;
    this.peekInCameraItem = peekInCameraItem;
    this.peekInRequestSignal = peekInRequestSignal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeekinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeekinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns this layout's root for bind. attachToParent true requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.peekin_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeekinFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's binding is created before the next lookup. If the header's own bind throws,
      // the remaining ids are never checked.
      CameraInstallationsHeaderBinding binding_header = CameraInstallationsHeaderBinding.bind(header);

      id = R.id.peek_in_camera_view;
      FrameLayout peekInCameraView = ViewBindings.findChildViewById(rootView, id);
      if (peekInCameraView == null) {
        break missingId;
      }

      id = R.id.peek_in_camera_item;
      View peekInCameraItem = ViewBindings.findChildViewById(rootView, id);
      if (peekInCameraItem == null) {
        break missingId;
      }
      // PeekInCameraItemBinding.bind throws with its own missing id. An incomplete item therefore
      // fails here before peek_in_request_signal is looked up, and this method's exception is not
      // reached.
      PeekInCameraItemBinding binding_peekInCameraItem = PeekInCameraItemBinding.bind(peekInCameraItem);

      id = R.id.peek_in_request_signal;
      View peekInRequestSignal = ViewBindings.findChildViewById(rootView, id);
      if (peekInRequestSignal == null) {
        break missingId;
      }
      VideoPeekinInstallStepRequestSignalStrengthBinding binding_peekInRequestSignal = VideoPeekinInstallStepRequestSignalStrengthBinding.bind(peekInRequestSignal);

      // Reached only when all four children and both fully shown nested bindings succeed. The cast
      // requires a LinearLayout root.
      return new PeekinFragmentBinding((LinearLayout) rootView, binding_header, peekInCameraView, binding_peekInCameraItem, binding_peekInRequestSignal);
    }
    // Reports only ids checked directly in this method. Failures inside nested binds surface from
    // those calls instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
