/*
 * Wraps an already inflated notification-settings view tree whose root is an
 * AlarmSwipeRefreshLayout, giving typed, non-null references to sixteen child views plus the root.
 * The static bind method is the only way to build an instance. It looks each child up by resource
 * id in a fixed order and stops at the first one that is absent, throwing with that id's resource
 * name. Only when every lookup succeeds does it cast the root and pass everything to the private
 * constructor. Callers keep the binding and read its public final fields, and getRoot hands back
 * the same root object that was bound.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.view.AlarmSwipeRefreshLayout;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.android.view.BrandedSwitch;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class DeviceNotificationsFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with the narrower
   * AlarmSwipeRefreshLayout type rather than plain View.
   */
  @NonNull
  private final AlarmSwipeRefreshLayout rootView;

  @NonNull
  public final AlarmTextView deviceNotificationSettingsDescription;

  @NonNull
  public final LinearLayout enabledPushExpandWrapper;

  @NonNull
  public final LinearLayout enabledPushWrapper;

  @NonNull
  public final LinearLayout manageNotifications;

  @NonNull
  public final RecyclerView notificationSubscriptionsRecyclerView;

  @NonNull
  public final AlarmTextView overrideDndHeader;

  @NonNull
  public final LinearLayout overrideDndSettings;

  @NonNull
  public final AlarmTextView overrideDndStatus;

  @NonNull
  public final ConstraintLayout pushDeviceSettingsParentLayout;

  @NonNull
  public final LinearLayout pushNotificationsToggleContainer;

  @NonNull
  public final NestedScrollView pushSettingsContainer;

  @NonNull
  public final AlarmTextView pushSettingsError;

  @NonNull
  public final BrandedProgressBar pushSettingsProgressBar;

  @NonNull
  public final LinearLayout pushSoundSettings;

  @NonNull
  public final BrandedSwitch pushToggleSwitch;

  @NonNull
  public final AlarmTextView pushToggleSwitchText;

  /**
   * Holds the very same object as rootView, because bind casts the root instead of searching for
   * it, so the two fields never differ.
   */
  @NonNull
  public final AlarmSwipeRefreshLayout swipeRefreshView;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; it stores the references as given and does no lookups or checks itself.
   */
  private DeviceNotificationsFragmentBinding(@NonNull AlarmSwipeRefreshLayout rootView,
      @NonNull AlarmTextView deviceNotificationSettingsDescription,
      @NonNull LinearLayout enabledPushExpandWrapper, @NonNull LinearLayout enabledPushWrapper,
      @NonNull LinearLayout manageNotifications,
      @NonNull RecyclerView notificationSubscriptionsRecyclerView,
      @NonNull AlarmTextView overrideDndHeader, @NonNull LinearLayout overrideDndSettings,
      @NonNull AlarmTextView overrideDndStatus,
      @NonNull ConstraintLayout pushDeviceSettingsParentLayout,
      @NonNull LinearLayout pushNotificationsToggleContainer,
      @NonNull NestedScrollView pushSettingsContainer, @NonNull AlarmTextView pushSettingsError,
      @NonNull BrandedProgressBar pushSettingsProgressBar, @NonNull LinearLayout pushSoundSettings,
      @NonNull BrandedSwitch pushToggleSwitch, @NonNull AlarmTextView pushToggleSwitchText,
      @NonNull AlarmSwipeRefreshLayout swipeRefreshView) {
    this.rootView = rootView;
    this.deviceNotificationSettingsDescription = deviceNotificationSettingsDescription;
    this.enabledPushExpandWrapper = enabledPushExpandWrapper;
    this.enabledPushWrapper = enabledPushWrapper;
    this.manageNotifications = manageNotifications;
    this.notificationSubscriptionsRecyclerView = notificationSubscriptionsRecyclerView;
    this.overrideDndHeader = overrideDndHeader;
    this.overrideDndSettings = overrideDndSettings;
    this.overrideDndStatus = overrideDndStatus;
    this.pushDeviceSettingsParentLayout = pushDeviceSettingsParentLayout;
    this.pushNotificationsToggleContainer = pushNotificationsToggleContainer;
    this.pushSettingsContainer = pushSettingsContainer;
    this.pushSettingsError = pushSettingsError;
    this.pushSettingsProgressBar = pushSettingsProgressBar;
    this.pushSoundSettings = pushSoundSettings;
    this.pushToggleSwitch = pushToggleSwitch;
    this.pushToggleSwitchText = pushToggleSwitchText;
    this.swipeRefreshView = swipeRefreshView;
  }

  @Override
  @NonNull
  public AlarmSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceNotificationsFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently being tried, so that after a break out of the labelled
    // block it still names the view that was not found.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call and landing on
    // the throw below; falling off the end cannot happen because the block ends in a return.
    missingId: {
      id = R.id.device_notification_settings_description;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view carries the id. Its generic result is cast to the declared type on
      // assignment, so a view of another class under this id fails with ClassCastException.
      AlarmTextView deviceNotificationSettingsDescription = ViewBindings.findChildViewById(rootView, id);
      if (deviceNotificationSettingsDescription == null) {
        break missingId;
      }

      id = R.id.enabled_push_expand_wrapper;
      LinearLayout enabledPushExpandWrapper = ViewBindings.findChildViewById(rootView, id);
      if (enabledPushExpandWrapper == null) {
        break missingId;
      }

      id = R.id.enabled_push_wrapper;
      LinearLayout enabledPushWrapper = ViewBindings.findChildViewById(rootView, id);
      if (enabledPushWrapper == null) {
        break missingId;
      }

      id = R.id.manage_notifications;
      LinearLayout manageNotifications = ViewBindings.findChildViewById(rootView, id);
      if (manageNotifications == null) {
        break missingId;
      }

      id = R.id.notification_subscriptions_recycler_view;
      RecyclerView notificationSubscriptionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationSubscriptionsRecyclerView == null) {
        break missingId;
      }

      // Worked case: if the layout lacks override_dnd_header, the five lookups above succeed and
      // this one returns null. The exception message then names override_dnd_header's full
      // resource name, and none of the later ids are checked.
      id = R.id.override_dnd_header;
      AlarmTextView overrideDndHeader = ViewBindings.findChildViewById(rootView, id);
      if (overrideDndHeader == null) {
        break missingId;
      }

      id = R.id.override_dnd_settings;
      LinearLayout overrideDndSettings = ViewBindings.findChildViewById(rootView, id);
      if (overrideDndSettings == null) {
        break missingId;
      }

      id = R.id.override_dnd_status;
      AlarmTextView overrideDndStatus = ViewBindings.findChildViewById(rootView, id);
      if (overrideDndStatus == null) {
        break missingId;
      }

      id = R.id.push_device_settings_parent_layout;
      ConstraintLayout pushDeviceSettingsParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushDeviceSettingsParentLayout == null) {
        break missingId;
      }

      id = R.id.push_notifications_toggle_container;
      LinearLayout pushNotificationsToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsToggleContainer == null) {
        break missingId;
      }

      id = R.id.push_settings_container;
      NestedScrollView pushSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingsContainer == null) {
        break missingId;
      }

      id = R.id.push_settings_error;
      AlarmTextView pushSettingsError = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingsError == null) {
        break missingId;
      }

      id = R.id.push_settings_progress_bar;
      BrandedProgressBar pushSettingsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingsProgressBar == null) {
        break missingId;
      }

      id = R.id.push_sound_settings;
      LinearLayout pushSoundSettings = ViewBindings.findChildViewById(rootView, id);
      if (pushSoundSettings == null) {
        break missingId;
      }

      id = R.id.push_toggle_switch;
      BrandedSwitch pushToggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushToggleSwitch == null) {
        break missingId;
      }

      id = R.id.push_toggle_switch_text;
      AlarmTextView pushToggleSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (pushToggleSwitchText == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a missing child is reported
      // before a root of the wrong type could raise ClassCastException.
      AlarmSwipeRefreshLayout swipeRefreshView = (AlarmSwipeRefreshLayout) rootView;

      // The root is cast a second time for the rootView argument, so it and swipeRefreshView end
      // up as the same reference.
      return new DeviceNotificationsFragmentBinding((AlarmSwipeRefreshLayout) rootView,
          deviceNotificationSettingsDescription, enabledPushExpandWrapper, enabledPushWrapper,
          manageNotifications, notificationSubscriptionsRecyclerView, overrideDndHeader,
          overrideDndSettings, overrideDndStatus, pushDeviceSettingsParentLayout,
          pushNotificationsToggleContainer, pushSettingsContainer, pushSettingsError,
          pushSettingsProgressBar, pushSoundSettings, pushToggleSwitch, pushToggleSwitchText,
          swipeRefreshView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message reads
    // as a resource name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
