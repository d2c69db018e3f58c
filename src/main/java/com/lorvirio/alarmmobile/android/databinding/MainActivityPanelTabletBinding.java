/*
 * Binds the main_activity_panel_tablet layout, whose root must be a LinearLayout. inflate inflates
 * that layout and hands the root to bind. bind finds each child by id, wraps the included chatbot
 * sheet, movable button and panel tablet toolbar in their own bindings, and passes every reference
 * to the private constructor. Unlike MainActivityBinding, it has no optional views: every field is
 * non-null once bind returns, and any missing view makes it throw. The root is exposed twice,
 * through getRoot and through tabletLandscapeLayout.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.android.view.IndeterminateProgressBarView;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainActivityPanelTabletBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns that type and call sites need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View actionBarShadow;

  @NonNull
  public final FragmentContainerView alarmModeContainer;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  /**
   * Nested binding created by ChatbotBottomSheetBinding.bind on the view with id
   * chatbot_bottom_sheet.
   */
  @NonNull
  public final ChatbotBottomSheetBinding chatbotBottomSheet;

  @NonNull
  public final ImageView footerImage;

  @NonNull
  public final LinearLayout footerImageLayout;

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
   * Nested binding created by MovableFloatingActionButtonBinding.bind on the view with id
   * mini_chat_fab_layout.
   */
  @NonNull
  public final MovableFloatingActionButtonBinding miniChatFabLayout;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  /**
   * This is the root view itself, not a child: bind casts rootView and stores the same object here
   * and in rootView.
   */
  @NonNull
  public final LinearLayout tabletLandscapeLayout;

  /**
   * Uses MainActivityToolbarPanelTabletBinding rather than MainActivityToolbarBinding, so its
   * fields follow that other toolbar layout.
   */
  @NonNull
  public final MainActivityToolbarPanelTabletBinding toolbarLayout;

  @NonNull
  public final View viewOverlay;

  /**
   * Private so that instances come only from bind, after every argument has been found or cast.
   */
  private MainActivityPanelTabletBinding(@NonNull LinearLayout rootView,
      @NonNull View actionBarShadow, @NonNull FragmentContainerView alarmModeContainer,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull ChatbotBottomSheetBinding chatbotBottomSheet, @NonNull ImageView footerImage,
      @NonNull LinearLayout footerImageLayout, @NonNull FrameLayout fragmentHistory,
      @NonNull LinearLayout fragmentLoadingBar, @NonNull AlarmTextView fragmentLoadingRetryButton,
      @NonNull AlarmTextView fragmentLoadingRetryText,
      @NonNull BrandedProgressBar fragmentLoadingSpinner, @NonNull FrameLayout fragmentMenu,
      @NonNull IndeterminateProgressBarView fragmentProgressBar,
      @NonNull MovableFloatingActionButtonBinding miniChatFabLayout,
      @NonNull CoordinatorLayout snackbarContainer, @NonNull LinearLayout tabletLandscapeLayout,
      @NonNull MainActivityToolbarPanelTabletBinding toolbarLayout, @NonNull View viewOverlay) {
    this.rootView = rootView;
    this.actionBarShadow = actionBarShadow;
    this.alarmModeContainer = alarmModeContainer;
    this.bottomNavigationView = bottomNavigationView;
    this.chatbotBottomSheet = chatbotBottomSheet;
    this.footerImage = footerImage;
    this.footerImageLayout = footerImageLayout;
    this.fragmentHistory = fragmentHistory;
    this.fragmentLoadingBar = fragmentLoadingBar;
    this.fragmentLoadingRetryButton = fragmentLoadingRetryButton;
    this.fragmentLoadingRetryText = fragmentLoadingRetryText;
    this.fragmentLoadingSpinner = fragmentLoadingSpinner;
    this.fragmentMenu = fragmentMenu;
    this.fragmentProgressBar = fragmentProgressBar;
    this.miniChatFabLayout = miniChatFabLayout;
    this.snackbarContainer = snackbarContainer;
    this.tabletLandscapeLayout = tabletLandscapeLayout;
    this.toolbarLayout = toolbarLayout;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityPanelTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityPanelTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here and done by hand below, so the inflater returns the layout
    // root that bind must cast to LinearLayout, not the parent.
    View root = inflater.inflate(R.layout.main_activity_panel_tablet, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    // bind runs after the root was added to parent, so a failure leaves the root already attached.
    return bind(root);
  }

  /**
   * Checks the required views in a fixed order and stops at the first missing one. For example, if
   * both fragment_menu and view_overlay are absent, the exception names fragment_menu because it
   * is checked first.
   */
  @NonNull
  public static MainActivityPanelTabletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Before each lookup, id is set to the view about to be searched for, so a break leaves it
      // naming that view.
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
      // Binding the included sheet here can throw for a child missing inside it, before the later
      // views of this layout are checked.
      ChatbotBottomSheetBinding binding_chatbotBottomSheet = ChatbotBottomSheetBinding.bind(chatbotBottomSheet);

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
      // Like the sheet above, this nested bind can throw on its own missing children.
      MovableFloatingActionButtonBinding binding_miniChatFabLayout = MovableFloatingActionButtonBinding.bind(miniChatFabLayout);

      id = R.id.snackbar_container;
      CoordinatorLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      // No lookup or null check is done, because the root is this view; the cast throws
      // ClassCastException if rootView is not a LinearLayout, but only after the earlier required
      // views were found.
      LinearLayout tabletLandscapeLayout = (LinearLayout) rootView;

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is bound with the panel tablet variant, and its bind can throw for its own
      // missing children.
      MainActivityToolbarPanelTabletBinding binding_toolbarLayout = MainActivityToolbarPanelTabletBinding.bind(toolbarLayout);

      id = R.id.view_overlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and tabletLandscapeLayout refer
      // to the same LinearLayout.
      return new MainActivityPanelTabletBinding((LinearLayout) rootView, actionBarShadow,
          alarmModeContainer, bottomNavigationView, binding_chatbotBottomSheet, footerImage,
          footerImageLayout, fragmentHistory, fragmentLoadingBar, fragmentLoadingRetryButton,
          fragmentLoadingRetryText, fragmentLoadingSpinner, fragmentMenu, fragmentProgressBar,
          binding_miniChatFabLayout, snackbarContainer, tabletLandscapeLayout, binding_toolbarLayout,
          viewOverlay);
    }
    // Converts the numeric id kept at the break into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
