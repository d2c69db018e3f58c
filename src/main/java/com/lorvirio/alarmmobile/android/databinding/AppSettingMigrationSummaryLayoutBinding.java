/*
 * Wraps the LinearLayout inflated from the app_setting_migration_summary_layout file and exposes
 * thirteen children: a page header, a success image, a summary icon, a progress bar, four
 * image/text pairs and a finish button. Either inflate overload inflates the file and hands the
 * root to bind, which can also wrap a tree inflated elsewhere. bind looks up each of the thirteen
 * ids in declaration order and builds the binding only when all are found, so every public field
 * is non-null once an instance exists. The first id that comes back null is turned into its
 * resource name and thrown as a NullPointerException, and the later lookups are skipped.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds app_setting_migration_summary_layout.xml.
 */
public final class AppSettingMigrationSummaryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so whatever view carries user_engagement_page_header in the layout must be
   * a TextView or a subclass.
   */
  @NonNull
  public final TextView userEngagementPageHeader;
  @NonNull
  public final ImageView appMigrationSuccessImage;
  @NonNull
  public final ImageView appMigrationSummaryIcon;
  /**
   * A plain ProgressBar; a view of another type under this id makes bind fail with a
   * ClassCastException at the lookup.
   */
  @NonNull
  public final ProgressBar appMigrationProgressBar;
  /**
   * The image and text fields come in pairs that share an id prefix, one pair each for push
   * notifications, geo services, analytics and microphone permission; each half is looked up and
   * checked on its own.
   */
  @NonNull
  public final ImageView appMigrationPushNotificationsImage;
  @NonNull
  public final TextView appMigrationPushNotifications;
  @NonNull
  public final ImageView appMigrationGeoServicesImage;
  @NonNull
  public final TextView appMigrationGeoServices;
  @NonNull
  public final ImageView appMigrationAnalyticsImage;
  @NonNull
  public final TextView appMigrationAnalytics;
  @NonNull
  public final ImageView appMigrationMicrophonePermissionImage;
  @NonNull
  public final TextView appMigrationMicrophonePermission;
  /**
   * Looked up last, so a layout missing only this button passes all twelve other checks before
   * failing.
   */
  @NonNull
  public final Button appMigrationFinishButton;

  /**
   * Private; the fourteen arguments, the root plus thirteen children, must stay in the order bind
   * passes them.
   */
  private AppSettingMigrationSummaryLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView userEngagementPageHeader, @NonNull ImageView appMigrationSuccessImage, @NonNull ImageView appMigrationSummaryIcon, @NonNull ProgressBar appMigrationProgressBar, @NonNull ImageView appMigrationPushNotificationsImage, @NonNull TextView appMigrationPushNotifications, @NonNull ImageView appMigrationGeoServicesImage, @NonNull TextView appMigrationGeoServices, @NonNull ImageView appMigrationAnalyticsImage, @NonNull TextView appMigrationAnalytics, @NonNull ImageView appMigrationMicrophonePermissionImage, @NonNull TextView appMigrationMicrophonePermission, @NonNull Button appMigrationFinishButton) {
    this.rootView = rootView;
    this.userEngagementPageHeader = userEngagementPageHeader;
    this.appMigrationSuccessImage = appMigrationSuccessImage;
    this.appMigrationSummaryIcon = appMigrationSummaryIcon;
    this.appMigrationProgressBar = appMigrationProgressBar;
    this.appMigrationPushNotificationsImage = appMigrationPushNotificationsImage;
    this.appMigrationPushNotifications = appMigrationPushNotifications;
    this.appMigrationGeoServicesImage = appMigrationGeoServicesImage;
    this.appMigrationGeoServices = appMigrationGeoServices;
    this.appMigrationAnalyticsImage = appMigrationAnalyticsImage;
    this.appMigrationAnalytics = appMigrationAnalytics;
    this.appMigrationMicrophonePermissionImage = appMigrationMicrophonePermissionImage;
    this.appMigrationMicrophonePermission = appMigrationMicrophonePermission;
    this.appMigrationFinishButton = appMigrationFinishButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSettingMigrationSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation; the root is attached by addView
   * when attachToParent is true, so that path needs a non-null parent.
   */
  @NonNull
  public static AppSettingMigrationSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_setting_migration_summary_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSettingMigrationSummaryLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written just before each of the thirteen lookups, so on a break it names the view that
    // was not found. Example: if the analytics pair is missing, the lookups succeed up to
    // app_migration_geo_services, then app_migration_analytics_image fails, id holds that value,
    // and the remaining four lookups never run.
    missingId: {
      id = R.id.user_engagement_page_header;
      TextView userEngagementPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (userEngagementPageHeader == null) {
        break missingId;
      }

      id = R.id.app_migration_success_image;
      ImageView appMigrationSuccessImage = ViewBindings.findChildViewById(rootView, id);
      if (appMigrationSuccessImage == null) {
        break missingId;
      }

      id = R.id.app_migration_summary_icon;
      ImageView appMigrationSummaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (appMigrationSummaryIcon == null) {
        break missingId;
      }

      id = R.id.app_migration_progress_bar;
      // If the view under this id is not a ProgressBar, this assignment throws a
      // ClassCastException instead of the missing-view error.
      ProgressBar appMigrationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (appMigrationProgressBar == null) {
        break missingId;
      }

      id = R.id.app_migration_push_notifications_image;
      ImageView appMigrationPushNotificationsImage = ViewBindings.findChildViewById(rootView, id);
      if (appMigrationPushNotificationsImage == null) {
        break missingId;
      }

      id = R.id.app_migration_push_notifications;
      TextView appMigrationPushNotifications = ViewBindings.findChildViewById(rootView, id);
      if (appMigrationPushNotifications == null) {
        break missingId;
      }

      id = R.id.app_migration_geo_services_image;
      ImageView appMigrationGeoServicesImage = ViewBindings.findChildViewById(rootView, id);
      if (appMigrationGeoServicesImage == null) {
        break missingId;
      }

      id = R.id.app_migration_geo_services;
      TextView appMigrationGeoServices = ViewBindings.findChildViewById(rootView, id);
      if (appMigrationGeoServices == null) {
        break missingId;
      }

      id = R.id.app_migration_analytics_image;
      ImageView appMigrationAnalyticsImage = ViewBindings.findChildViewById(rootView, id);
      if (appMigrationAnalyticsImage == null) {
        break missingId;
      }

      id = R.id.app_migration_analytics;
      TextView appMigrationAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (appMigrationAnalytics == null) {
        break missingId;
      }

      id = R.id.app_migration_microphone_permission_image;
      ImageView appMigrationMicrophonePermissionImage = ViewBindings.findChildViewById(rootView, id);
      if (appMigrationMicrophonePermissionImage == null) {
        break missingId;
      }

      id = R.id.app_migration_microphone_permission;
      TextView appMigrationMicrophonePermission = ViewBindings.findChildViewById(rootView, id);
      if (appMigrationMicrophonePermission == null) {
        break missingId;
      }

      id = R.id.app_migration_finish_button;
      Button appMigrationFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (appMigrationFinishButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new AppSettingMigrationSummaryLayoutBinding((LinearLayout) rootView, userEngagementPageHeader, appMigrationSuccessImage, appMigrationSummaryIcon, appMigrationProgressBar, appMigrationPushNotificationsImage, appMigrationPushNotifications, appMigrationGeoServicesImage, appMigrationGeoServices, appMigrationAnalyticsImage, appMigrationAnalytics, appMigrationMicrophonePermissionImage, appMigrationMicrophonePermission, appMigrationFinishButton);
    }
    // getResourceName turns the numeric id into its resource name so the message shows which view
    // is missing; this line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
