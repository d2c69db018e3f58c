/*
 * Gives typed access to nine views of wifi_network_list_item: a progress bar, two text views, five
 * images and an inner LinearLayout. Callers inflate through either inflate overload or call bind
 * on an existing root. Either way, bind is the one place where the views are found, each checked
 * in the order written, and the private constructor only stores them. A binding therefore either
 * holds all nine views, none of them null, or is never created.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Binds wifi_network_list_item.xml.
 */
public final class WifiNetworkListItemBinding implements ViewBinding {
  /**
   * The layout's top view. It must be a LinearLayout because bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar connectingProgressBar;

  @NonNull
  public final TextView networkNameText;

  @NonNull
  public final TextView networkStateText;

  @NonNull
  public final ImageView securityImage;

  @NonNull
  public final ImageView settingsImage;

  /**
   * Found as a child of the root like the other views, and separate from the root LinearLayout
   * itself.
   */
  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final ImageView wifiImage;

  @NonNull
  public final ImageView wifiIssueImage;

  @NonNull
  public final ImageView wifiOverlayImage;

  private WifiNetworkListItemBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar connectingProgressBar, @NonNull TextView networkNameText, @NonNull TextView networkStateText, @NonNull ImageView securityImage, @NonNull ImageView settingsImage, @NonNull LinearLayout textLayout, @NonNull ImageView wifiImage, @NonNull ImageView wifiIssueImage, @NonNull ImageView wifiOverlayImage) {
    this.rootView = rootView;
    this.connectingProgressBar = connectingProgressBar;
    this.networkNameText = networkNameText;
    this.networkStateText = networkStateText;
    this.securityImage = securityImage;
    this.settingsImage = settingsImage;
    this.textLayout = textLayout;
    this.wifiImage = wifiImage;
    this.wifiIssueImage = wifiIssueImage;
    this.wifiOverlayImage = wifiOverlayImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiNetworkListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row unattached and without layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiNetworkListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root, which is what bind
    // expects. The parent is used only for layout parameters.
    View root = inflater.inflate(R.layout.wifi_network_list_item, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiNetworkListItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first required view that was not
    // found.
    int id;
    missingId: {
      id = R.id.connecting_progress_bar;
      ProgressBar connectingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (connectingProgressBar == null) {
        // A break skips every later lookup. A layout missing both this view and a later one
        // reports only connecting_progress_bar.
        break missingId;
      }

      id = R.id.network_name_text;
      TextView networkNameText = ViewBindings.findChildViewById(rootView, id);
      if (networkNameText == null) {
        break missingId;
      }

      id = R.id.network_state_text;
      TextView networkStateText = ViewBindings.findChildViewById(rootView, id);
      if (networkStateText == null) {
        break missingId;
      }

      id = R.id.security_image;
      ImageView securityImage = ViewBindings.findChildViewById(rootView, id);
      if (securityImage == null) {
        break missingId;
      }

      id = R.id.settings_image;
      ImageView settingsImage = ViewBindings.findChildViewById(rootView, id);
      if (settingsImage == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.wifi_image;
      ImageView wifiImage = ViewBindings.findChildViewById(rootView, id);
      if (wifiImage == null) {
        break missingId;
      }

      id = R.id.wifi_issue_image;
      ImageView wifiIssueImage = ViewBindings.findChildViewById(rootView, id);
      if (wifiIssueImage == null) {
        break missingId;
      }

      id = R.id.wifi_overlay_image;
      ImageView wifiOverlayImage = ViewBindings.findChildViewById(rootView, id);
      if (wifiOverlayImage == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeeded.
      return new WifiNetworkListItemBinding((LinearLayout) rootView, connectingProgressBar, networkNameText, networkStateText, securityImage, settingsImage, textLayout, wifiImage, wifiIssueImage, wifiOverlayImage);
    }
    // Converts the stored id to its resource name for the message. The exception thrown is a plain
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
