/*
 * Maps the post_installation_notification_fragment layout onto typed fields, two of which are
 * nested bindings for included layouts: the page header through CameraInstallationsHeaderBinding
 * and the toggle divider through ListDividerBinding. bind checks six ids in order, binds each
 * include as soon as it is found, and stops at the first missing id. The inflate overloads build
 * the view tree and pass it straight to bind.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Binding for post_installation_notification_fragment: the header, image, notification toggles and footer of a notification post-installation step.
 */
public final class PostInstallationNotificationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CameraInstallationsHeaderBinding notificationPageHeader;

  @NonNull
  public final ImageView notificationPageImage;

  /**
   * This is AppCompat's SwitchCompat, so a view of any other type under call_notification_switch
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final SwitchCompat callNotificationSwitch;

  /**
   * The divider is held as its nested binding, not as the raw divider view.
   */
  @NonNull
  public final ListDividerBinding toggleDivider;

  @NonNull
  public final SwitchCompat lowBatteryNotificationSwitch;

  @NonNull
  public final AlarmTextView notificationPageFooter;

  private PostInstallationNotificationFragmentBinding(@NonNull LinearLayout rootView, @NonNull CameraInstallationsHeaderBinding notificationPageHeader, @NonNull ImageView notificationPageImage, @NonNull SwitchCompat callNotificationSwitch, @NonNull ListDividerBinding toggleDivider, @NonNull SwitchCompat lowBatteryNotificationSwitch, @NonNull AlarmTextView notificationPageFooter) {
    this.rootView = rootView;
    this.notificationPageHeader = notificationPageHeader;
    this.notificationPageImage = notificationPageImage;
    this.callNotificationSwitch = callNotificationSwitch;
    this.toggleDivider = toggleDivider;
    this.lowBatteryNotificationSwitch = lowBatteryNotificationSwitch;
    this.notificationPageFooter = notificationPageFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostInstallationNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostInstallationNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; the addView below attaches the view when
    // attachToParent is true, and a null parent is allowed only when it is false.
    View root = inflater.inflate(R.layout.post_installation_notification_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostInstallationNotificationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notification_page_header;
      // The header is looked up as a plain View because it is an include. Any failure inside the
      // nested bind happens before notification_page_image is checked.
      View notificationPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (notificationPageHeader == null) {
        break missingId;
      }
      CameraInstallationsHeaderBinding binding_notificationPageHeader = CameraInstallationsHeaderBinding.bind(notificationPageHeader);

      id = R.id.notification_page_image;
      ImageView notificationPageImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationPageImage == null) {
        break missingId;
      }

      id = R.id.call_notification_switch;
      SwitchCompat callNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (callNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.toggle_divider;
      View toggleDivider = ViewBindings.findChildViewById(rootView, id);
      if (toggleDivider == null) {
        break missingId;
      }
      // The divider is bound right after it is found, so any failure inside
      // ListDividerBinding.bind happens before low_battery_notification_switch is looked up.
      ListDividerBinding binding_toggleDivider = ListDividerBinding.bind(toggleDivider);

      id = R.id.low_battery_notification_switch;
      SwitchCompat lowBatteryNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lowBatteryNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.notification_page_footer;
      AlarmTextView notificationPageFooter = ViewBindings.findChildViewById(rootView, id);
      if (notificationPageFooter == null) {
        break missingId;
      }

      // The nested bindings, not the raw include views, go into the matching constructor slots;
      // the root must be a LinearLayout for the cast.
      return new PostInstallationNotificationFragmentBinding((LinearLayout) rootView, binding_notificationPageHeader, notificationPageImage, callNotificationSwitch, binding_toggleDivider, lowBatteryNotificationSwitch, notificationPageFooter);
    }
    // id names the first of the six ids found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
