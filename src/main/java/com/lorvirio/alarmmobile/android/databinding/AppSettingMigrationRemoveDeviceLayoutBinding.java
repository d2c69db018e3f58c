/*
 * Wraps the LinearLayout inflated from the app_setting_migration_remove_device_layout file and
 * exposes its header, keep-device radio layout and continue button. The inflate overloads inflate
 * the layout and delegate to bind; bind alone creates instances. It finds the three children in a
 * fixed order and returns a binding only if all are present; any missing one ends in a
 * NullPointerException naming it.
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
import com.lorvirio.alarmmobile.android.feature.userengagement.common.view.UserEngagementKeepDeviceRadioButtonLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds app_setting_migration_remove_device_layout.xml.
 */
public final class AppSettingMigrationRemoveDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userEngagementSetupPageHeader;
  @NonNull
  public final UserEngagementKeepDeviceRadioButtonLayout appMigrationRemoveSelection;
  @NonNull
  public final Button appMigrationContinueButton;

  /**
   * Private; reached only from bind, after each argument has been checked against null.
   */
  private AppSettingMigrationRemoveDeviceLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView userEngagementSetupPageHeader, @NonNull UserEngagementKeepDeviceRadioButtonLayout appMigrationRemoveSelection, @NonNull Button appMigrationContinueButton) {
    this.rootView = rootView;
    this.userEngagementSetupPageHeader = userEngagementSetupPageHeader;
    this.appMigrationRemoveSelection = appMigrationRemoveSelection;
    this.appMigrationContinueButton = appMigrationContinueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSettingMigrationRemoveDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach; when attachToParent is true the root is added by addView
   * afterwards, so the parent may be null only with false.
   */
  @NonNull
  public static AppSettingMigrationRemoveDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_setting_migration_remove_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSettingMigrationRemoveDeviceLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned just before each lookup, so on a break it still holds the id of the lookup
    // that failed, and the code after the block turns that id into a readable resource name.
    // Example: header found, remove selection missing: id is app_migration_remove_selection, and
    // the continue button is never searched.
    missingId: {
      id = R.id.user_engagement_setup_page_header;
      TextView userEngagementSetupPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (userEngagementSetupPageHeader == null) {
        break missingId;
      }

      id = R.id.app_migration_remove_selection;
      // A view found under this id but of another type causes a ClassCastException at this
      // assignment, not the missing-view error.
      UserEngagementKeepDeviceRadioButtonLayout appMigrationRemoveSelection = ViewBindings.findChildViewById(rootView, id);
      if (appMigrationRemoveSelection == null) {
        break missingId;
      }

      id = R.id.app_migration_continue_button;
      Button appMigrationContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (appMigrationContinueButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new AppSettingMigrationRemoveDeviceLayoutBinding((LinearLayout) rootView, userEngagementSetupPageHeader, appMigrationRemoveSelection, appMigrationContinueButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
