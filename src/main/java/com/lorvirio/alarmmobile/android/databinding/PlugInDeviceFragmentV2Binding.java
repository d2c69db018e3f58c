/*
 * Ties the plug_in_device_fragment_v2 layout to a typed holder that exposes its root
 * ConstraintLayout and the AlarmButton with id next_button. Both inflate overloads end in bind,
 * which looks the button up once and then either builds the holder or throws. A returned instance
 * therefore always has every field set.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;

/**
 * Binding for plug_in_device_fragment_v2: the step asking to plug the device in, with its Next button.
 */
public final class PlugInDeviceFragmentV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmButton nextButton;

  private PlugInDeviceFragmentV2Binding(@NonNull ConstraintLayout rootView, @NonNull AlarmButton nextButton) {
    this.rootView = rootView;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlugInDeviceFragmentV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlugInDeviceFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. The addView below
    // then attaches the view only when attachToParent is true, and that path needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.plug_in_device_fragment_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlugInDeviceFragmentV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.next_button;
      AlarmButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new PlugInDeviceFragmentV2Binding((ConstraintLayout) rootView, nextButton);
    }
    // This runs only after the lookup broke out of the block. id still holds next_button, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
