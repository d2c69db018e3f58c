/*
 * Holds typed references to the views of a Wi-Fi scan screen whose root is a ScrollView. The
 * static bind method looks up twelve required descendants by resource ID in a fixed order. Only
 * when every one is found does it pass them to the private constructor, which stores them in final
 * public fields. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its ID. getRoot hands back the ScrollView, so callers reach the root
 * and its children through one object.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Instances come only from bind, so every field is set and non-null for the object's whole life.
 */
public final class ScanWifiNetworksLayoutBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView addNetworkIcon;

    @NonNull
    public final AlarmTextView addNetworkText;

    @NonNull
    public final ImageView exclamationIcon;

    @NonNull
    public final AlarmTextView noNetworkFound;

    @NonNull
    public final ConstraintLayout noScannedNetworksContainerRow;

    @NonNull
    public final CardView otherNetworkContainer;

    @NonNull
    public final AlarmTextView otherNetworksHeading;

    @NonNull
    public final RecyclerView rvScannedWifiNetworks;

    /**
     * A ConstraintLayout Group controls visibility for the views it references, so toggling this
     * one shows or hides those views together.
     */
    @NonNull
    public final Group scanWifiNetworkLayoutGroup;

    @NonNull
    public final CardView scannedWifiNetworkContainer;

    @NonNull
    public final BrandedProgressBar waitingForResponse;

    @NonNull
    public final AlarmTextView wifiProvisionPageTitle;

    /**
     * Private so that bind, after checking each view, is the only way to create an instance.
     */
    private ScanWifiNetworksLayoutBinding(@NonNull final ScrollView rootView,
                                          @NonNull final ImageView addNetworkIcon, @NonNull final AlarmTextView addNetworkText, @NonNull final ImageView exclamationIcon,
                                          @NonNull final AlarmTextView noNetworkFound, @NonNull final ConstraintLayout noScannedNetworksContainerRow,
                                          @NonNull final CardView otherNetworkContainer, @NonNull final AlarmTextView otherNetworksHeading,
                                          @NonNull final RecyclerView rvScannedWifiNetworks, @NonNull final Group scanWifiNetworkLayoutGroup,
                                          @NonNull final CardView scannedWifiNetworkContainer, @NonNull final BrandedProgressBar waitingForResponse,
                                          @NonNull final AlarmTextView wifiProvisionPageTitle) {
        this.rootView = rootView;
        this.addNetworkIcon = addNetworkIcon;
        this.addNetworkText = addNetworkText;
        this.exclamationIcon = exclamationIcon;
        this.noNetworkFound = noNetworkFound;
        this.noScannedNetworksContainerRow = noScannedNetworksContainerRow;
        this.otherNetworkContainer = otherNetworkContainer;
        this.otherNetworksHeading = otherNetworksHeading;
        this.rvScannedWifiNetworks = rvScannedWifiNetworks;
        this.scanWifiNetworkLayoutGroup = scanWifiNetworkLayoutGroup;
        this.scannedWifiNetworkContainer = scannedWifiNetworkContainer;
        this.waitingForResponse = waitingForResponse;
        this.wifiProvisionPageTitle = wifiProvisionPageTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScanWifiNetworksLayoutBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID whose
        // lookup failed.
        int id;
        // Any break below skips the return and falls through to the throw, which gives one shared
        // error path for all twelve checks.
        missingId: {
            id = R.id.add_network_icon;
            // findChildViewById searches the descendants of rootView, so each view may be nested
            // at any depth inside the scroll container.
            ImageView addNetworkIcon = ViewBindings.findChildViewById(rootView, id);
            if (addNetworkIcon == null) {
                break missingId;
            }

            id = R.id.add_network_text;
            AlarmTextView addNetworkText = ViewBindings.findChildViewById(rootView, id);
            if (addNetworkText == null) {
                break missingId;
            }

            id = R.id.exclamation_icon;
            ImageView exclamationIcon = ViewBindings.findChildViewById(rootView, id);
            if (exclamationIcon == null) {
                break missingId;
            }

            id = R.id.no_network_found;
            AlarmTextView noNetworkFound = ViewBindings.findChildViewById(rootView, id);
            if (noNetworkFound == null) {
                break missingId;
            }

            id = R.id.no_scanned_networks_container_row;
            ConstraintLayout noScannedNetworksContainerRow = ViewBindings.findChildViewById(rootView, id);
            if (noScannedNetworksContainerRow == null) {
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

            id = R.id.rv_scanned_wifi_networks;
            RecyclerView rvScannedWifiNetworks = ViewBindings.findChildViewById(rootView, id);
            if (rvScannedWifiNetworks == null) {
                break missingId;
            }

            id = R.id.scan_wifi_network_layout_group;
            Group scanWifiNetworkLayoutGroup = ViewBindings.findChildViewById(rootView, id);
            if (scanWifiNetworkLayoutGroup == null) {
                break missingId;
            }

            id = R.id.scanned_wifi_network_container;
            CardView scannedWifiNetworkContainer = ViewBindings.findChildViewById(rootView, id);
            if (scannedWifiNetworkContainer == null) {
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

            // This line is reached only after all twelve lookups succeed; the checks run in order
            // and stop at the first missing view.
            return new ScanWifiNetworksLayoutBinding((ScrollView) rootView, addNetworkIcon, addNetworkText,
                    exclamationIcon, noNetworkFound, noScannedNetworksContainerRow,
                    otherNetworkContainer, otherNetworksHeading, rvScannedWifiNetworks,
                    scanWifiNetworkLayoutGroup, scannedWifiNetworkContainer, waitingForResponse,
                    wifiProvisionPageTitle);
        }
        // getResourceName turns the numeric ID into its readable resource name; for example, if
        // the first two lookups succeed and exclamation_icon is absent, id still holds
        // R.id.exclamation_icon and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
