/*
 * Holds typed references to the views of the main_activity layout, so callers need no findViewById
 * lookups of their own. The inflate overloads inflate that layout and pass its root to bind. bind
 * looks up each child by id, wraps the included sub-layouts in their own binding classes, and
 * builds the instance through the private constructor. Views are located once, at bind time, and
 * the final fields keep pointing at those same views for the object's lifetime. If a required view
 * cannot be found, bind throws instead of returning a partly filled binding.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.android.view.IndeterminateProgressBarView;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Implements ViewBinding so that generic code can reach the layout root through getRoot() without
 * knowing this class.
 */
public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View actionBarShadow;

  @NonNull
  public final FragmentContainerView alarmModeContainer;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  /**
   * Nested binding for the included chatbot bottom sheet, built by ChatbotBottomSheetBinding.bind
   * on the view with that id, so the sheet's children are reached through this object.
   */
  @NonNull
  public final ChatbotBottomSheetBinding chatbotBottomSheet;

  /**
   * May be null because bind looks this view up without a null check, so it is present only when
   * the inflated layout contains a view with that id; callers must check it before use.
   */
  @Nullable
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView footerImage;

  @NonNull
  public final LinearLayout footerImageLayout;

  /**
   * Nullable for the same reason as drawerLayout: its lookup is never checked, so a layout without
   * fragment_container leaves it null.
   */
  @Nullable
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout fragmentHistory;

  @NonNull
  public final LinearLayout fragmentLoadingBar;

  @NonNull
  public final AlarmTextView fragmentLoadingRetryButton;

  @NonNull
  public final AlarmTextView fragmentLoadingRetryText;

  @NonNull
  public final BrandedProgressBar fragmentLoadingSpinner;

  @NonNull
  public final FrameLayout fragmentMenu;

  @NonNull
  public final IndeterminateProgressBarView fragmentProgressBar;

  /**
   * Nested binding built on the view with id mini_chat_fab_layout, so the button's inner views are
   * reached through this object.
   */
  @NonNull
  public final MovableFloatingActionButtonBinding miniChatFabLayout;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  /**
   * Nested binding for the included toolbar; its own fields hold the branding views, search bar
   * and swipe spinner.
   */
  @NonNull
  public final MainActivityToolbarBinding toolbarLayout;

  @NonNull
  public final View viewOverlay;

  private MainActivityBinding(@NonNull View rootView, @NonNull View actionBarShadow,
      @NonNull FragmentContainerView alarmModeContainer,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull ChatbotBottomSheetBinding chatbotBottomSheet, @Nullable DrawerLayout drawerLayout,
      @NonNull ImageView footerImage, @NonNull LinearLayout footerImageLayout,
      @Nullable FragmentContainerView fragmentContainer, @NonNull FrameLayout fragmentHistory,
      @NonNull LinearLayout fragmentLoadingBar, @NonNull AlarmTextView fragmentLoadingRetryButton,
      @NonNull AlarmTextView fragmentLoadingRetryText,
      @NonNull BrandedProgressBar fragmentLoadingSpinner, @NonNull FrameLayout fragmentMenu,
      @NonNull IndeterminateProgressBarView fragmentProgressBar,
      @NonNull MovableFloatingActionButtonBinding miniChatFabLayout,
      @NonNull CoordinatorLayout snackbarContainer, @NonNull MainActivityToolbarBinding toolbarLayout,
      @NonNull View viewOverlay) {
    this.rootView = rootView;
    this.actionBarShadow = actionBarShadow;
    this.alarmModeContainer = alarmModeContainer;
    this.bottomNavigationView = bottomNavigationView;
    this.chatbotBottomSheet = chatbotBottomSheet;
    this.drawerLayout = drawerLayout;
    this.footerImage = footerImage;
    this.footerImageLayout = footerImageLayout;
    this.fragmentContainer = fragmentContainer;
    this.fragmentHistory = fragmentHistory;
    this.fragmentLoadingBar = fragmentLoadingBar;
    this.fragmentLoadingRetryButton = fragmentLoadingRetryButton;
    this.fragmentLoadingRetryText = fragmentLoadingRetryText;
    this.fragmentLoadingSpinner = fragmentLoadingSpinner;
    this.fragmentMenu = fragmentMenu;
    this.fragmentProgressBar = fragmentProgressBar;
    this.miniChatFabLayout = miniChatFabLayout;
    this.snackbarContainer = snackbarContainer;
    this.toolbarLayout = toolbarLayout;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, which bind needs; passing parent still lets the root get matching layout params.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up views below rootView in field order and returns a binding only when every required
   * one exists. For example, if footer_image is absent, id holds R.id.footer_image at the break
   * and the exception names that resource.
   */
  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each required lookup, so that after a break it names the view that was
      // just not found.
      id = R.id.action_bar_shadow;
      View actionBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (actionBarShadow == null) {
        break missingId;
      }

      id = R.id.alarm_mode_container;
      FragmentContainerView alarmModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (alarmModeContainer == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.chatbot_bottom_sheet;
      View chatbotBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (chatbotBottomSheet == null) {
        break missingId;
      }
      // The included layout is bound at once, and its own bind can throw for a missing child
      // inside the sheet before the remaining views here are checked.
      ChatbotBottomSheetBinding binding_chatbotBottomSheet = ChatbotBottomSheetBinding.bind(chatbotBottomSheet);

      // Optional lookup: id is not updated and no break follows, because a null result is stored
      // as is and never reaches the error path.
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, R.id.drawer_layout);

      id = R.id.footer_image;
      ImageView footerImage = ViewBindings.findChildViewById(rootView, id);
      if (footerImage == null) {
        break missingId;
      }

      id = R.id.footer_image_layout;
      LinearLayout footerImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerImageLayout == null) {
        break missingId;
      }

      // Follows the same optional pattern as drawerLayout, and a null result goes straight to the
      // constructor.
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment_container);

      id = R.id.fragment_history;
      FrameLayout fragmentHistory = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHistory == null) {
        break missingId;
      }

      id = R.id.fragment_loading_bar;
      LinearLayout fragmentLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoadingBar == null) {
        break missingId;
      }

      id = R.id.fragment_loading_retry_button;
      AlarmTextView fragmentLoadingRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoadingRetryButton == null) {
        break missingId;
      }

      id = R.id.fragment_loading_retry_text;
      AlarmTextView fragmentLoadingRetryText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoadingRetryText == null) {
        break missingId;
      }

      id = R.id.fragment_loading_spinner;
      BrandedProgressBar fragmentLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.fragment_menu;
      FrameLayout fragmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMenu == null) {
        break missingId;
      }

      id = R.id.fragment_progress_bar;
      IndeterminateProgressBarView fragmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProgressBar == null) {
        break missingId;
      }

      id = R.id.mini_chat_fab_layout;
      View miniChatFabLayout = ViewBindings.findChildViewById(rootView, id);
      if (miniChatFabLayout == null) {
        break missingId;
      }
      MovableFloatingActionButtonBinding binding_miniChatFabLayout = MovableFloatingActionButtonBinding.bind(miniChatFabLayout);

      id = R.id.snackbar_container;
      CoordinatorLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      MainActivityToolbarBinding binding_toolbarLayout = MainActivityToolbarBinding.bind(toolbarLayout);

      id = R.id.view_overlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; drawerLayout and fragmentContainer may
      // still be null.
      return new MainActivityBinding(rootView, actionBarShadow, alarmModeContainer,
          bottomNavigationView, binding_chatbotBottomSheet, drawerLayout, footerImage,
          footerImageLayout, fragmentContainer, fragmentHistory, fragmentLoadingBar,
          fragmentLoadingRetryButton, fragmentLoadingRetryText, fragmentLoadingSpinner, fragmentMenu,
          fragmentProgressBar, binding_miniChatFabLayout, snackbarContainer, binding_toolbarLayout,
          viewOverlay);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, for example one
    // ending in id/view_overlay when that view was the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so no caller of bind or inflate ever receives a binding
    // that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
