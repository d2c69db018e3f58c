/*
 * Binds a drone pager page: name, status visuals, battery, and two button containers with their
 * icons and status text, all under a LinearLayout root. inflate builds the view tree from the
 * layout resource and passes the root to bind. bind resolves eleven required children in a fixed
 * order and builds the binding only once every one is found; the first absent id stops it with a
 * NullPointerException naming that id. After construction the binding just holds final references,
 * so callers can read any field without null checks.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Binds the views of the card_drone_item_pager_page layout.
 */
public final class CardDroneItemPagerPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardDroneItemDroneName;

  /**
   * A FrameLayout found by its own id; the image and status views below are separate fields and
   * are looked up independently, not through this container.
   */
  @NonNull
  public final FrameLayout cardDroneItemDroneStatusVisualsContainer;

  /**
   * Two of the page's five ImageViews; each is found by its own id, so no two of these fields
   * share a view unless the layout reuses an id.
   */
  @NonNull
  public final ImageView cardDroneItemDroneImage;

  @NonNull
  public final ImageView cardDroneItemDroneStatus;

  @NonNull
  public final TextView cardDroneItemDroneStatusText;

  @NonNull
  public final ImageView cardDroneItemBattery;

  /**
   * Button container and its icon and status text are separate fields, so callers can set a click
   * listener on the container and update the icon and text on their own.
   */
  @NonNull
  public final LinearLayout cardDroneItemLastMissionButtonContainer;

  @NonNull
  public final ImageView cardDroneItemLastMissionIcon;

  @NonNull
  public final TextView cardDroneItemLastMissionStatus;

  /**
   * The live view container pairs with the icon field below; it has no text field of its own,
   * unlike the last mission group.
   */
  @NonNull
  public final LinearLayout cardDroneItemDroneLiveViewButtonContainer;

  @NonNull
  public final ImageView cardDroneItemDroneLiveViewIcon;

  private CardDroneItemPagerPageBinding(@NonNull LinearLayout rootView, @NonNull TextView cardDroneItemDroneName, @NonNull FrameLayout cardDroneItemDroneStatusVisualsContainer, @NonNull ImageView cardDroneItemDroneImage, @NonNull ImageView cardDroneItemDroneStatus, @NonNull TextView cardDroneItemDroneStatusText, @NonNull ImageView cardDroneItemBattery, @NonNull LinearLayout cardDroneItemLastMissionButtonContainer, @NonNull ImageView cardDroneItemLastMissionIcon, @NonNull TextView cardDroneItemLastMissionStatus, @NonNull LinearLayout cardDroneItemDroneLiveViewButtonContainer, @NonNull ImageView cardDroneItemDroneLiveViewIcon) {
    this.rootView = rootView;
    this.cardDroneItemDroneName = cardDroneItemDroneName;
    this.cardDroneItemDroneStatusVisualsContainer = cardDroneItemDroneStatusVisualsContainer;
    this.cardDroneItemDroneImage = cardDroneItemDroneImage;
    this.cardDroneItemDroneStatus = cardDroneItemDroneStatus;
    this.cardDroneItemDroneStatusText = cardDroneItemDroneStatusText;
    this.cardDroneItemBattery = cardDroneItemBattery;
    this.cardDroneItemLastMissionButtonContainer = cardDroneItemLastMissionButtonContainer;
    this.cardDroneItemLastMissionIcon = cardDroneItemLastMissionIcon;
    this.cardDroneItemLastMissionStatus = cardDroneItemLastMissionStatus;
    this.cardDroneItemDroneLiveViewButtonContainer = cardDroneItemDroneLiveViewButtonContainer;
    this.cardDroneItemDroneLiveViewIcon = cardDroneItemDroneLiveViewIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDroneItemPagerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDroneItemPagerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never adds the view; parent, when given, supplies
    // layout params only.
    View root = inflater.inflate(R.layout.card_drone_item_pager_page, parent, false);
    // attachToParent true with a null parent fails at addView, so callers attaching must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDroneItemPagerPageBinding bind(@NonNull View rootView) {
    // id is overwritten before each of the eleven lookups, leaving it on the failing one when a
    // break happens.
    int id;
    missingId: {
      // The name is checked first; with several views absent, only the earliest in this order
      // appears in the exception.
      id = R.id.card_drone_item_drone_name;
      TextView cardDroneItemDroneName = ViewBindings.findChildViewById(rootView, id);
      if (cardDroneItemDroneName == null) {
        break missingId;
      }

      // Each lookup is typed by its target, so a view of the wrong class under this id fails at
      // the assignment rather than being stored.
      id = R.id.card_drone_item_drone_status_visuals_container;
      FrameLayout cardDroneItemDroneStatusVisualsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardDroneItemDroneStatusVisualsContainer == null) {
        break missingId;
      }

      id = R.id.card_drone_item_drone_image;
      ImageView cardDroneItemDroneImage = ViewBindings.findChildViewById(rootView, id);
      if (cardDroneItemDroneImage == null) {
        break missingId;
      }

      id = R.id.card_drone_item_drone_status;
      ImageView cardDroneItemDroneStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardDroneItemDroneStatus == null) {
        break missingId;
      }

      id = R.id.card_drone_item_drone_status_text;
      TextView cardDroneItemDroneStatusText = ViewBindings.findChildViewById(rootView, id);
      if (cardDroneItemDroneStatusText == null) {
        break missingId;
      }

      id = R.id.card_drone_item_battery;
      ImageView cardDroneItemBattery = ViewBindings.findChildViewById(rootView, id);
      if (cardDroneItemBattery == null) {
        break missingId;
      }

      // The last mission group is checked as container, then icon, then status text, matching the
      // field order.
      id = R.id.card_drone_item_last_mission_button_container;
      LinearLayout cardDroneItemLastMissionButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardDroneItemLastMissionButtonContainer == null) {
        break missingId;
      }

      id = R.id.card_drone_item_last_mission_icon;
      ImageView cardDroneItemLastMissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardDroneItemLastMissionIcon == null) {
        break missingId;
      }

      id = R.id.card_drone_item_last_mission_status;
      TextView cardDroneItemLastMissionStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardDroneItemLastMissionStatus == null) {
        break missingId;
      }

      // The live view group comes after the last mission group, so its absence is reported only if
      // every earlier view was found.
      id = R.id.card_drone_item_drone_live_view_button_container;
      LinearLayout cardDroneItemDroneLiveViewButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardDroneItemDroneLiveViewButtonContainer == null) {
        break missingId;
      }

      // Last lookup; passing it means all eleven children exist.
      id = R.id.card_drone_item_drone_live_view_icon;
      ImageView cardDroneItemDroneLiveViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardDroneItemDroneLiveViewIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException before the binding
      // is built.
      return new CardDroneItemPagerPageBinding((LinearLayout) rootView, cardDroneItemDroneName, cardDroneItemDroneStatusVisualsContainer, cardDroneItemDroneImage, cardDroneItemDroneStatus, cardDroneItemDroneStatusText, cardDroneItemBattery, cardDroneItemLastMissionButtonContainer, cardDroneItemLastMissionIcon, cardDroneItemLastMissionStatus, cardDroneItemDroneLiveViewButtonContainer, cardDroneItemDroneLiveViewIcon);
    }
    // Reached only through a break; getResourceName turns the failing id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
