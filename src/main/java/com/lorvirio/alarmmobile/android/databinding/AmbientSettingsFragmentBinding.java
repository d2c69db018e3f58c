/*
 * Wraps the ScrollView inflated from the ambient_settings_fragment layout and exposes seven child
 * views: a device row, an instruction text, a button, three switch rows and a caregiver
 * RecyclerView. The inflate overloads build the view tree and hand its root to bind; bind can also
 * wrap a tree inflated elsewhere. bind looks up every child by id in a fixed order and constructs
 * the binding only if none is missing, so all public fields are non-null for the binding's
 * lifetime. A missing view ends in a NullPointerException whose message holds that view's resource
 * name.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.widgets.AmbientSettingsRowItem;
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.widgets.AmbientSettingsSwitchRowItem;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * A view binding for the ambient_settings_fragment layout file.
 */
public final class AmbientSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AmbientSettingsRowItem myDeviceItem;

  @NonNull
  public final AlarmTextView changeDeviceInstruction;

  @NonNull
  public final AlarmButton useThisDeviceButton;

  /**
   * The three switch rows share the AmbientSettingsSwitchRowItem type and are told apart only by
   * their ids, so swapping two ids in the layout silently swaps which field controls which
   * setting.
   */
  @NonNull
  public final AmbientSettingsSwitchRowItem shareAmbientDataRowItem;

  @NonNull
  public final AmbientSettingsSwitchRowItem activitySharingRowItem;

  @NonNull
  public final AmbientSettingsSwitchRowItem locationSharingRowItem;

  /**
   * Fetched last in bind, so it is reported only when every earlier view is present.
   */
  @NonNull
  public final RecyclerView caregiverRecyclerView;

  /**
   * Private; argument order must match the order bind passes the looked-up views.
   */
  private AmbientSettingsFragmentBinding(@NonNull ScrollView rootView, @NonNull AmbientSettingsRowItem myDeviceItem, @NonNull AlarmTextView changeDeviceInstruction, @NonNull AlarmButton useThisDeviceButton, @NonNull AmbientSettingsSwitchRowItem shareAmbientDataRowItem, @NonNull AmbientSettingsSwitchRowItem activitySharingRowItem, @NonNull AmbientSettingsSwitchRowItem locationSharingRowItem, @NonNull RecyclerView caregiverRecyclerView) {
    this.rootView = rootView;
    this.myDeviceItem = myDeviceItem;
    this.changeDeviceInstruction = changeDeviceInstruction;
    this.useThisDeviceButton = useThisDeviceButton;
    this.shareAmbientDataRowItem = shareAmbientDataRowItem;
    this.activitySharingRowItem = activitySharingRowItem;
    this.locationSharingRowItem = locationSharingRowItem;
    this.caregiverRecyclerView = caregiverRecyclerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AmbientSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; when attachToParent is true the root is added through
   * parent.addView, so a null parent is only allowed with false.
   */
  @NonNull
  public static AmbientSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ambient_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmbientSettingsFragmentBinding bind(@NonNull View rootView) {
    int nullViewId;
    // Every failed lookup stores its id and breaks to the throw after this block; the message
    // names the first missing view in the order below. Example: if change_device_instruction and
    // caregiver_recycler_view are both absent, only change_device_instruction is reported, because
    // the search stops at the second lookup.
    missingId: {
      AmbientSettingsRowItem myDeviceItem = ViewBindings.findChildViewById(rootView, R.id.my_device_item);
      if (myDeviceItem == null) {
        nullViewId = R.id.my_device_item;
        break missingId;
      }

      AlarmTextView changeDeviceInstruction = ViewBindings.findChildViewById(rootView, R.id.change_device_instruction);
      if (changeDeviceInstruction == null) {
        nullViewId = R.id.change_device_instruction;
        break missingId;
      }

      AlarmButton useThisDeviceButton = ViewBindings.findChildViewById(rootView, R.id.use_this_device_button);
      if (useThisDeviceButton == null) {
        nullViewId = R.id.use_this_device_button;
        break missingId;
      }

      // A view found under this id but of another type makes the typed assignment fail with a
      // ClassCastException rather than the missing-view error.
      AmbientSettingsSwitchRowItem shareAmbientDataRowItem = ViewBindings.findChildViewById(rootView, R.id.share_ambient_data_row_item);
      if (shareAmbientDataRowItem == null) {
        nullViewId = R.id.share_ambient_data_row_item;
        break missingId;
      }

      AmbientSettingsSwitchRowItem activitySharingRowItem = ViewBindings.findChildViewById(rootView, R.id.activity_sharing_row_item);
      if (activitySharingRowItem == null) {
        nullViewId = R.id.activity_sharing_row_item;
        break missingId;
      }

      AmbientSettingsSwitchRowItem locationSharingRowItem = ViewBindings.findChildViewById(rootView, R.id.location_sharing_row_item);
      if (locationSharingRowItem == null) {
        nullViewId = R.id.location_sharing_row_item;
        break missingId;
      }

      RecyclerView caregiverRecyclerView = ViewBindings.findChildViewById(rootView, R.id.caregiver_recycler_view);
      if (caregiverRecyclerView == null) {
        nullViewId = R.id.caregiver_recycler_view;
        break missingId;
      }

      // The root is cast to ScrollView, so the layout's top element must be one.
      return new AmbientSettingsFragmentBinding((ScrollView) rootView, myDeviceItem, changeDeviceInstruction, useThisDeviceButton, shareAmbientDataRowItem, activitySharingRowItem, locationSharingRowItem, caregiverRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
  }
}
