/*
 * Holds the inflated appearance_fragment layout and its one required child, an
 * AppearanceSettingsRadioButtonLayout found under dark_mode_radio_group. inflate builds the layout
 * and passes it to bind, and bind resolves the child or throws a NullPointerException naming the
 * id if it is absent.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.appearancesettings.view.AppearanceSettingsRadioButtonLayout;

public final class AppearanceFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppearanceSettingsRadioButtonLayout darkModeRadioGroup;

  private AppearanceFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppearanceSettingsRadioButtonLayout darkModeRadioGroup) {
    this.rootView = rootView;
    this.darkModeRadioGroup = darkModeRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppearanceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppearanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appearance_fragment, parent, false);
    // When attachToParent is true, the root is added here rather than by the inflater, and parent
    // must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppearanceFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.dark_mode_radio_group;
      // The lookup result is assigned straight to the custom type, so a view with this id that is
      // not an AppearanceSettingsRadioButtonLayout fails with ClassCastException at this
      // assignment.
      AppearanceSettingsRadioButtonLayout darkModeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (darkModeRadioGroup == null) {
        break missingId;
      }

      return new AppearanceFragmentBinding((LinearLayout) rootView, darkModeRadioGroup);
    }
    // Reached only through break; getResourceName turns the numeric id into its full
    // package:id/dark_mode_radio_group style name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
