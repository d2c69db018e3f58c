/*
 * Binds led_tutorial_fragment, a ScrollView root holding an included camera installations header,
 * an ImageView and an AlarmTextView. Inflation goes through bind, which finds the header's root by
 * id and binds it with CameraInstallationsHeaderBinding.bind, then finds the remaining two views.
 * The first absent view makes bind throw. The header is exposed as its own binding, so its inner
 * views are reached through ledTutorialCameraInstallationsHeaderView rather than directly.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Binding for led_tutorial_fragment: the header, the image of the status LED and the link to more LED information.
 */
public final class LedTutorialFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CameraInstallationsHeaderBinding ledTutorialCameraInstallationsHeaderView;

  @NonNull
  public final ImageView ledGif;

  @NonNull
  public final AlarmTextView additionalLedInformation;

  private LedTutorialFragmentBinding(@NonNull ScrollView rootView, @NonNull CameraInstallationsHeaderBinding ledTutorialCameraInstallationsHeaderView, @NonNull ImageView ledGif, @NonNull AlarmTextView additionalLedInformation) {
    this.rootView = rootView;
    this.ledTutorialCameraInstallationsHeaderView = ledTutorialCameraInstallationsHeaderView;
    this.ledGif = ledGif;
    this.additionalLedInformation = additionalLedInformation;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LedTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LedTutorialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.led_tutorial_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LedTutorialFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.led_tutorial_camera_installations_header_view;
      // This local holds the raw included view. The binding made from it on the next step is what
      // the constructor receives, not this view.
      View ledTutorialCameraInstallationsHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (ledTutorialCameraInstallationsHeaderView == null) {
        break missingId;
      }
      // The nested bind runs before led_gif and additional_led_information are looked up, so
      // anything it throws comes ahead of their checks.
      CameraInstallationsHeaderBinding binding_ledTutorialCameraInstallationsHeaderView = CameraInstallationsHeaderBinding.bind(ledTutorialCameraInstallationsHeaderView);

      id = R.id.led_gif;
      ImageView ledGif = ViewBindings.findChildViewById(rootView, id);
      if (ledGif == null) {
        break missingId;
      }

      id = R.id.additional_led_information;
      AlarmTextView additionalLedInformation = ViewBindings.findChildViewById(rootView, id);
      if (additionalLedInformation == null) {
        break missingId;
      }

      // This returns only once all three views were found; the cast throws ClassCastException for
      // a root that is not a ScrollView.
      return new LedTutorialFragmentBinding((ScrollView) rootView, binding_ledTutorialCameraInstallationsHeaderView, ledGif, additionalLedInformation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
