/*
 * Gives typed access to the children of an inflated layout whose root is a ScrollView. The
 * children are two RecyclerViews, three CardView containers, two constraint Groups, a
 * BrandedProgressBar, several AlarmTextViews, an ImageView and an included divider. bind is the
 * only way to build an instance. It looks up every id in constructor-parameter order, wraps the
 * divider include in its own ListDividerBinding, and passes the results to the private
 * constructor. The first id that cannot be found ends the search and is reported by resource name
 * in a NullPointerException. There is no inflate method, so the caller must supply an
 * already-inflated root.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class StoredWifiCredentialsLayoutBinding implements ViewBinding {
  /**
   * This is the ScrollView given to bind. It is cast rather than looked up by id.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AlarmTextView accessPointHeading;

  @NonNull
  public final CardView accessPointsListContainer;

  @NonNull
  public final ImageView addNetworkIcon;

  @NonNull
  public final AlarmTextView addNetworkText;

  @NonNull
  public final AlarmTextView copyNetworkSettingsHeading;

  /**
   * Holds a ListDividerBinding built from the included view, not the View itself. To reach the
   * divider's widgets, go through this object.
   */
  @NonNull
  public final ListDividerBinding dividerAfterScanNetworks;

  /**
   * A ConstraintLayout Group draws nothing but still has an id, so bind requires it like any other
   * child.
   */
  @NonNull
  public final Group loadingViewGroup;

  @NonNull
  public final CardView otherNetworkContainer;

  @NonNull
  public final AlarmTextView otherNetworksHeading;

  @NonNull
  public final CardView routersListContainer;

  @NonNull
  public final RecyclerView rvAccessPoint;

  @NonNull
  public final RecyclerView rvRouterStoredWifi;

  @NonNull
  public final AlarmTextView scanNetworksText;

  @NonNull
  public final Group storedWifiCredsLayoutGroup;

  @NonNull
  public final BrandedProgressBar waitingForResponse;

  @NonNull
  public final AlarmTextView wifiProvisionPageTitle;

  /**
   * The constructor is private and receives only non-null values, because bind checks each lookup
   * before it gets here.
   */
  private StoredWifiCredentialsLayoutBinding(@NonNull ScrollView rootView,
      @NonNull AlarmTextView accessPointHeading,
      @NonNull CardView accessPointsListContainer, @NonNull ImageView addNetworkIcon,
      @NonNull AlarmTextView addNetworkText, @NonNull AlarmTextView copyNetworkSettingsHeading,
      @NonNull ListDividerBinding dividerAfterScanNetworks, @NonNull Group loadingViewGroup,
      @NonNull CardView otherNetworkContainer, @NonNull AlarmTextView otherNetworksHeading,
      @NonNull CardView routersListContainer, @NonNull RecyclerView rvAccessPoint,
      @NonNull RecyclerView rvRouterStoredWifi, @NonNull AlarmTextView scanNetworksText,
      @NonNull Group storedWifiCredsLayoutGroup, @NonNull BrandedProgressBar waitingForResponse,
      @NonNull AlarmTextView wifiProvisionPageTitle) {
    this.rootView = rootView;
    this.accessPointHeading = accessPointHeading;
    this.accessPointsListContainer = accessPointsListContainer;
    this.addNetworkIcon = addNetworkIcon;
    this.addNetworkText = addNetworkText;
    this.copyNetworkSettingsHeading = copyNetworkSettingsHeading;
    this.dividerAfterScanNetworks = dividerAfterScanNetworks;
    this.loadingViewGroup = loadingViewGroup;
    this.otherNetworkContainer = otherNetworkContainer;
    this.otherNetworksHeading = otherNetworksHeading;
    this.routersListContainer = routersListContainer;
    this.rvAccessPoint = rvAccessPoint;
    this.rvRouterStoredWifi = rvRouterStoredWifi;
    this.scanNetworksText = scanNetworksText;
    this.storedWifiCredsLayoutGroup = storedWifiCredsLayoutGroup;
    this.waitingForResponse = waitingForResponse;
    this.wifiProvisionPageTitle = wifiProvisionPageTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that bind received and cast.
    return rootView;
  }

  @NonNull
  public static StoredWifiCredentialsLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so when the search breaks off, this variable names the
    // missing view.
    int id;
    // Breaking out of this block skips the remaining lookups and the return and lands on the throw
    // at the end.
    missingId: {
      // Only the first absent id is reported. If a layout lacks both access_point_heading and
      // rv_access_point, the message names access_point_heading alone.
      id = R.id.access_point_heading;
      AlarmTextView accessPointHeading = ViewBindings.findChildViewById(rootView, id);
      if (accessPointHeading == null) {
        break missingId;
      }

      id = R.id.access_points_list_container;
      CardView accessPointsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (accessPointsListContainer == null) {
        break missingId;
      }

      id = R.id.add_network_icon;
      ImageView addNetworkIcon = ViewBindings.findChildViewById(rootView, id);
      if (addNetworkIcon == null) {
        break missingId;
      }

      id = R.id.add_network_text;
      AlarmTextView addNetworkText = ViewBindings.findChildViewById(rootView, id);
      if (addNetworkText == null) {
        break missingId;
      }

      id = R.id.copy_network_settings_heading;
      AlarmTextView copyNetworkSettingsHeading = ViewBindings.findChildViewById(rootView, id);
      if (copyNetworkSettingsHeading == null) {
        break missingId;
      }

      id = R.id.divider_after_scan_networks;
      // The include is fetched as a plain View, and its concrete type is left to
      // ListDividerBinding.bind.
      View dividerAfterScanNetworks = ViewBindings.findChildViewById(rootView, id);
      if (dividerAfterScanNetworks == null) {
        break missingId;
      }
      // The divider's children are resolved here, before the later lookups, so a fault inside the
      // include is raised ahead of any missing id further down this method.
      ListDividerBinding binding_dividerAfterScanNetworks = ListDividerBinding.bind(dividerAfterScanNetworks);

      id = R.id.loading_view_group;
      Group loadingViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewGroup == null) {
        break missingId;
      }

      id = R.id.other_network_container;
      CardView otherNetworkContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherNetworkContainer == null) {
        break missingId;
      }

      id = R.id.other_networks_heading;
      AlarmTextView otherNetworksHeading = ViewBindings.findChildViewById(rootView, id);
      if (otherNetworksHeading == null) {
        break missingId;
      }

      id = R.id.routers_list_container;
      CardView routersListContainer = ViewBindings.findChildViewById(rootView, id);
      if (routersListContainer == null) {
        break missingId;
      }

      id = R.id.rv_access_point;
      RecyclerView rvAccessPoint = ViewBindings.findChildViewById(rootView, id);
      if (rvAccessPoint == null) {
        break missingId;
      }

      id = R.id.rv_router_stored_wifi;
      RecyclerView rvRouterStoredWifi = ViewBindings.findChildViewById(rootView, id);
      if (rvRouterStoredWifi == null) {
        break missingId;
      }

      id = R.id.scan_networks_text;
      AlarmTextView scanNetworksText = ViewBindings.findChildViewById(rootView, id);
      if (scanNetworksText == null) {
        break missingId;
      }

      id = R.id.stored_wifi_creds_layout_group;
      Group storedWifiCredsLayoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (storedWifiCredsLayoutGroup == null) {
        break missingId;
      }

      id = R.id.waiting_for_response;
      BrandedProgressBar waitingForResponse = ViewBindings.findChildViewById(rootView, id);
      if (waitingForResponse == null) {
        break missingId;
      }

      id = R.id.wifi_provision_page_title;
      AlarmTextView wifiProvisionPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (wifiProvisionPageTitle == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the root is some other view type, even
      // when every child was found.
      return new StoredWifiCredentialsLayoutBinding((ScrollView) rootView, accessPointHeading,
          accessPointsListContainer, addNetworkIcon, addNetworkText, copyNetworkSettingsHeading,
          binding_dividerAfterScanNetworks, loadingViewGroup, otherNetworkContainer,
          otherNetworksHeading, routersListContainer, rvAccessPoint, rvRouterStoredWifi,
          scanNetworksText, storedWifiCredsLayoutGroup, waitingForResponse, wifiProvisionPageTitle);
    }
    // For example, when rv_router_stored_wifi is missing, id holds R.id.rv_router_stored_wifi. The
    // message then reads "Missing required view with ID: " followed by a name of the form
    // package:id/rv_router_stored_wifi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
