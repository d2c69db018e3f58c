/*
 * Binds the send_installation_commands_fragment layout: a FrameLayout root and 24 required
 * descendant views. These are eight LinearLayout containers, a ScrollView, an ImageView, three
 * RecyclerView lists, a TabLayout and a ViewPager, a ProgressBar, AlarmTextView labels and
 * AlarmButton buttons. inflate turns the layout resource into a view tree and hands it to bind.
 * bind looks up every id in a fixed order and stops at the first one not found. Only when all 24
 * are present does it call the private constructor, which stores them in public final fields. The
 * binding holds no other state, and each instance refers only to views of the tree it was bound
 * to.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Binding for send_installation_commands_fragment: the pages of the screen that sends the installation commands to a camera, one shown at a time.
 */
public final class SendInstallationCommandsFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as FrameLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout connectingPage;

  @NonNull
  public final ImageView connectingModelImage;

  @NonNull
  public final AlarmTextView connectingTitle;

  @NonNull
  public final LinearLayout spinnerPage;

  @NonNull
  public final ScrollView wifiSelectionPage;

  @NonNull
  public final LinearLayout accessPointsCard;

  @NonNull
  public final RecyclerView accessPointsList;

  @NonNull
  public final LinearLayout routersCard;

  @NonNull
  public final RecyclerView routersList;

  @NonNull
  public final LinearLayout otherNetworksLayout;

  @NonNull
  public final ProgressBar lookingForNetworksSpinner;

  @NonNull
  public final RecyclerView siteSurveyList;

  @NonNull
  public final AlarmTextView noNetworksText;

  @NonNull
  public final AlarmButton scanNetworksButton;

  @NonNull
  public final AlarmButton addNetworkButton;

  @NonNull
  public final LinearLayout setupNetworkPage;

  @NonNull
  public final TabLayout setupNetworkTabs;

  @NonNull
  public final ViewPager setupNetworkPager;

  @NonNull
  public final LinearLayout restartPage;

  @NonNull
  public final AlarmButton restartButton;

  @NonNull
  public final AlarmButton exitButton;

  @NonNull
  public final LinearLayout noValidAccessPointsPage;

  @NonNull
  public final AlarmTextView noValidAccessPointsText;

  @NonNull
  public final AlarmButton noValidAccessPointsExitButton;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The parameters are
   * positional and several share a type, so their order must match the argument list in bind.
   */
  private SendInstallationCommandsFragmentBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout connectingPage, @NonNull ImageView connectingModelImage, @NonNull AlarmTextView connectingTitle, @NonNull LinearLayout spinnerPage, @NonNull ScrollView wifiSelectionPage, @NonNull LinearLayout accessPointsCard, @NonNull RecyclerView accessPointsList, @NonNull LinearLayout routersCard, @NonNull RecyclerView routersList, @NonNull LinearLayout otherNetworksLayout, @NonNull ProgressBar lookingForNetworksSpinner, @NonNull RecyclerView siteSurveyList, @NonNull AlarmTextView noNetworksText, @NonNull AlarmButton scanNetworksButton, @NonNull AlarmButton addNetworkButton, @NonNull LinearLayout setupNetworkPage, @NonNull TabLayout setupNetworkTabs, @NonNull ViewPager setupNetworkPager, @NonNull LinearLayout restartPage, @NonNull AlarmButton restartButton, @NonNull AlarmButton exitButton, @NonNull LinearLayout noValidAccessPointsPage, @NonNull AlarmTextView noValidAccessPointsText, @NonNull AlarmButton noValidAccessPointsExitButton) {
    this.rootView = rootView;
    this.connectingPage = connectingPage;
    this.connectingModelImage = connectingModelImage;
    this.connectingTitle = connectingTitle;
    this.spinnerPage = spinnerPage;
    this.wifiSelectionPage = wifiSelectionPage;
    this.accessPointsCard = accessPointsCard;
    this.accessPointsList = accessPointsList;
    this.routersCard = routersCard;
    this.routersList = routersList;
    this.otherNetworksLayout = otherNetworksLayout;
    this.lookingForNetworksSpinner = lookingForNetworksSpinner;
    this.siteSurveyList = siteSurveyList;
    this.noNetworksText = noNetworksText;
    this.scanNetworksButton = scanNetworksButton;
    this.addNetworkButton = addNetworkButton;
    this.setupNetworkPage = setupNetworkPage;
    this.setupNetworkTabs = setupNetworkTabs;
    this.setupNetworkPager = setupNetworkPager;
    this.restartPage = restartPage;
    this.restartButton = restartButton;
    this.exitButton = exitButton;
    this.noValidAccessPointsPage = noValidAccessPointsPage;
    this.noValidAccessPointsText = noValidAccessPointsText;
    this.noValidAccessPointsExitButton = noValidAccessPointsExitButton;
  }

  /**
   * Returns the same FrameLayout that bind received, which is also what inflate added to parent
   * when requested.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached tree: with no parent, the root gets no parent-derived layout params
   * and is not added anywhere.
   */
  @NonNull
  public static SendInstallationCommandsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendInstallationCommandsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that fit that
    // parent without adding the view. bind must see the inflated root, not the parent, and the
    // parent is what attachToRoot true would return.
    View root = inflater.inflate(R.layout.send_installation_commands_fragment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendInstallationCommandsFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when the block is left by break it still names
    // the view that was missing.
    int id;
    // Each break jumps past the return to the error path. Control reaches the code after this
    // block only on a missing view, since a full match returns from inside it.
    missingId: {
      // Lookups run in this order and the first failure wins. If both connecting_title and
      // exit_button were absent, the exception would name connecting_title, because it is checked
      // third while exit_button is checked twenty-first.
      id = R.id.connecting_page;
      // The local's declared type sets the cast on the returned view, so a view with this id but
      // of another class fails with ClassCastException rather than returning null.
      LinearLayout connectingPage = ViewBindings.findChildViewById(rootView, id);
      if (connectingPage == null) {
        break missingId;
      }

      id = R.id.connecting_model_image;
      ImageView connectingModelImage = ViewBindings.findChildViewById(rootView, id);
      if (connectingModelImage == null) {
        break missingId;
      }

      id = R.id.connecting_title;
      AlarmTextView connectingTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectingTitle == null) {
        break missingId;
      }

      id = R.id.spinner_page;
      LinearLayout spinnerPage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPage == null) {
        break missingId;
      }

      id = R.id.wifi_selection_page;
      ScrollView wifiSelectionPage = ViewBindings.findChildViewById(rootView, id);
      if (wifiSelectionPage == null) {
        break missingId;
      }

      id = R.id.access_points_card;
      LinearLayout accessPointsCard = ViewBindings.findChildViewById(rootView, id);
      if (accessPointsCard == null) {
        break missingId;
      }

      id = R.id.access_points_list;
      // This and the routers_list and site_survey_list lookups are typed only as RecyclerView.
      // Nothing in this class sets their adapters or layout managers.
      RecyclerView accessPointsList = ViewBindings.findChildViewById(rootView, id);
      if (accessPointsList == null) {
        break missingId;
      }

      id = R.id.routers_card;
      LinearLayout routersCard = ViewBindings.findChildViewById(rootView, id);
      if (routersCard == null) {
        break missingId;
      }

      id = R.id.routers_list;
      RecyclerView routersList = ViewBindings.findChildViewById(rootView, id);
      if (routersList == null) {
        break missingId;
      }

      id = R.id.other_networks_layout;
      LinearLayout otherNetworksLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherNetworksLayout == null) {
        break missingId;
      }

      id = R.id.looking_for_networks_spinner;
      ProgressBar lookingForNetworksSpinner = ViewBindings.findChildViewById(rootView, id);
      if (lookingForNetworksSpinner == null) {
        break missingId;
      }

      id = R.id.site_survey_list;
      RecyclerView siteSurveyList = ViewBindings.findChildViewById(rootView, id);
      if (siteSurveyList == null) {
        break missingId;
      }

      id = R.id.no_networks_text;
      AlarmTextView noNetworksText = ViewBindings.findChildViewById(rootView, id);
      if (noNetworksText == null) {
        break missingId;
      }

      id = R.id.scan_networks_button;
      AlarmButton scanNetworksButton = ViewBindings.findChildViewById(rootView, id);
      if (scanNetworksButton == null) {
        break missingId;
      }

      id = R.id.add_network_button;
      AlarmButton addNetworkButton = ViewBindings.findChildViewById(rootView, id);
      if (addNetworkButton == null) {
        break missingId;
      }

      id = R.id.setup_network_page;
      LinearLayout setupNetworkPage = ViewBindings.findChildViewById(rootView, id);
      if (setupNetworkPage == null) {
        break missingId;
      }

      id = R.id.setup_network_tabs;
      // setup_network_tabs and setup_network_pager are bound separately, and nothing here links
      // the TabLayout to the ViewPager.
      TabLayout setupNetworkTabs = ViewBindings.findChildViewById(rootView, id);
      if (setupNetworkTabs == null) {
        break missingId;
      }

      id = R.id.setup_network_pager;
      ViewPager setupNetworkPager = ViewBindings.findChildViewById(rootView, id);
      if (setupNetworkPager == null) {
        break missingId;
      }

      id = R.id.restart_page;
      LinearLayout restartPage = ViewBindings.findChildViewById(rootView, id);
      if (restartPage == null) {
        break missingId;
      }

      id = R.id.restart_button;
      AlarmButton restartButton = ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      id = R.id.exit_button;
      AlarmButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.no_valid_access_points_page;
      LinearLayout noValidAccessPointsPage = ViewBindings.findChildViewById(rootView, id);
      if (noValidAccessPointsPage == null) {
        break missingId;
      }

      id = R.id.no_valid_access_points_text;
      AlarmTextView noValidAccessPointsText = ViewBindings.findChildViewById(rootView, id);
      if (noValidAccessPointsText == null) {
        break missingId;
      }

      id = R.id.no_valid_access_points_exit_button;
      AlarmButton noValidAccessPointsExitButton = ViewBindings.findChildViewById(rootView, id);
      if (noValidAccessPointsExitButton == null) {
        break missingId;
      }

      // Arguments go in the constructor's parameter order. restartButton, exitButton and the other
      // AlarmButton values look the same to the compiler, so swapping two of them would compile
      // and quietly put views in the wrong fields.
      return new SendInstallationCommandsFragmentBinding((FrameLayout) rootView, connectingPage, connectingModelImage, connectingTitle, spinnerPage, wifiSelectionPage, accessPointsCard, accessPointsList, routersCard, routersList, otherNetworksLayout, lookingForNetworksSpinner, siteSurveyList, noNetworksText, scanNetworksButton, addNetworkButton, setupNetworkPage, setupNetworkTabs, setupNetworkPager, restartPage, restartButton, exitButton, noValidAccessPointsPage, noValidAccessPointsText, noValidAccessPointsExitButton);
    }
    // Turns the numeric id into its resource name for the message; at this point id is the first
    // lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view aborts the whole bind and no partial binding is returned, so callers never
    // see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
