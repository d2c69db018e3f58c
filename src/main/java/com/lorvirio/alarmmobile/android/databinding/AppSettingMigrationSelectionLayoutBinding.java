/*
 * Wraps the LinearLayout inflated from the app_setting_migration_selection_layout file and exposes
 * four children: a nested title/description container, the page header, a device-selection radio
 * layout and a continue button. Inflation through either overload ends in bind, which is also used
 * on trees inflated elsewhere. bind searches for the four ids in a fixed order and constructs the
 * binding only when every one is found, so no public field is ever null. The first id not found
 * becomes the subject of a NullPointerException.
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
import com.lorvirio.alarmmobile.android.feature.userengagement.common.view.UserEngagementSelectDeviceRadioButtonLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds app_setting_migration_selection_layout.xml.
 */
public final class AppSettingMigrationSelectionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout nested inside the root; it is looked up first, so a layout lacking it fails on
   * this id before any other check.
   */
  @NonNull
  public final LinearLayout migrationDeviceSelectionTitleDescContainer;
  @NonNull
  public final TextView userEngagementSetupPageHeader;
  @NonNull
  public final UserEngagementSelectDeviceRadioButtonLayout deviceSelectionLayout;
  @NonNull
  public final Button appMigrationContinueButton;

  /**
   * Private; the argument order must match the order bind passes the views in.
   */
  private AppSettingMigrationSelectionLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout migrationDeviceSelectionTitleDescContainer, @NonNull TextView userEngagementSetupPageHeader, @NonNull UserEngagementSelectDeviceRadioButtonLayout deviceSelectionLayout, @NonNull Button appMigrationContinueButton) {
    this.rootView = rootView;
    this.migrationDeviceSelectionTitleDescContainer = migrationDeviceSelectionTitleDescContainer;
    this.userEngagementSetupPageHeader = userEngagementSetupPageHeader;
    this.deviceSelectionLayout = deviceSelectionLayout;
    this.appMigrationContinueButton = appMigrationContinueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSettingMigrationSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached and added to the parent by hand only when attachToParent is
   * true, which requires a non-null parent.
   */
  @NonNull
  public static AppSettingMigrationSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_setting_migration_selection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSettingMigrationSelectionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id, so a break leaves id pointing at the view that was not
    // found. Example: container and header found, device_selection_layout missing: id is
    // device_selection_layout, the continue button is never looked up, and the message names
    // device_selection_layout.
    missingId: {
      id = R.id.migration_device_selection_title_desc_container;
      LinearLayout migrationDeviceSelectionTitleDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (migrationDeviceSelectionTitleDescContainer == null) {
        break missingId;
      }

      id = R.id.user_engagement_setup_page_header;
      TextView userEngagementSetupPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (userEngagementSetupPageHeader == null) {
        break missingId;
      }

      id = R.id.device_selection_layout;
      // If the view under this id is of another type, the typed assignment throws a
      // ClassCastException instead of the missing-view error.
      UserEngagementSelectDeviceRadioButtonLayout deviceSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceSelectionLayout == null) {
        break missingId;
      }

      id = R.id.app_migration_continue_button;
      Button appMigrationContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (appMigrationContinueButton == null) {
        break missingId;
      }

      // The layout's top element must be a LinearLayout, or this cast fails.
      return new AppSettingMigrationSelectionLayoutBinding((LinearLayout) rootView, migrationDeviceSelectionTitleDescContainer, userEngagementSetupPageHeader, deviceSelectionLayout, appMigrationContinueButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
