/*
 * Binds a screen rooted in an AlarmSwipeRefreshLayout to typed fields for a view stub, a
 * BasicSingleMultiView, command buttons, a constraint layout and a nested issue banner binding.
 * The static bind searches five ids in turn, builds the banner binding as soon as the banner view
 * is found, and throws naming the first absent id. The refresh field is the root itself.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmSwipeRefreshLayout;
import com.lorvirio.alarmmobile.android.view.BasicSingleMultiView;
import com.lorvirio.alarmmobile.android.view.CommandButtonsView;
import com.lorvirio.alarmmobile.commonui.databinding.IssueBannerBinding;

/**
 * Class that provides access to the UI components of the layout.
 */
@SuppressWarnings("all")
public final class OpenCloseDeviceConnectedLayoutBinding implements ViewBinding {
  @NonNull
  private final AlarmSwipeRefreshLayout rootView;

  /**
   * A ViewStub reference is only useful until the stub is inflated, because inflating replaces the
   * stub in the hierarchy.
   */
  @NonNull
  public final ViewStub additionalInfoLayoutStub;

  @NonNull
  public final BasicSingleMultiView basicSingleMultiView;

  @NonNull
  public final CommandButtonsView commandButtons;

  /**
   * Nested binding for the banner, not the raw banner view.
   */
  @NonNull
  public final IssueBannerBinding issueBanner;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final AlarmSwipeRefreshLayout mainRefreshView;

  @NonNull
  public final ConstraintLayout openCloseContraintLayout;

  private OpenCloseDeviceConnectedLayoutBinding(@NonNull AlarmSwipeRefreshLayout rootView,
      @NonNull ViewStub additionalInfoLayoutStub,
      @NonNull BasicSingleMultiView basicSingleMultiView, @NonNull CommandButtonsView commandButtons,
      @NonNull IssueBannerBinding issueBanner, @NonNull AlarmSwipeRefreshLayout mainRefreshView,
      @NonNull ConstraintLayout openCloseContraintLayout) {
    this.rootView = rootView;
    this.additionalInfoLayoutStub = additionalInfoLayoutStub;
    this.basicSingleMultiView = basicSingleMultiView;
    this.commandButtons = commandButtons;
    this.issueBanner = issueBanner;
    this.mainRefreshView = mainRefreshView;
    this.openCloseContraintLayout = openCloseContraintLayout;
  }

  @Override
  @NonNull
  public AlarmSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenCloseDeviceConnectedLayoutBinding bind(@NonNull View rootView) {
    // Carries the id being sought so the exception after the labeled block can name whichever view
    // was absent.
    int id;
    missingId: {
      id = R.id.additional_info_layout_stub;
      ViewStub additionalInfoLayoutStub = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoLayoutStub == null) {
        break missingId;
      }

      id = R.id.basic_single_multi_view;
      BasicSingleMultiView basicSingleMultiView = ViewBindings.findChildViewById(rootView, id);
      if (basicSingleMultiView == null) {
        break missingId;
      }

      id = R.id.command_buttons;
      CommandButtonsView commandButtons = ViewBindings.findChildViewById(rootView, id);
      if (commandButtons == null) {
        break missingId;
      }

      id = R.id.issue_banner;
      View issueBanner = ViewBindings.findChildViewById(rootView, id);
      if (issueBanner == null) {
        break missingId;
      }
      // The banner binding is built before the constraint layout is checked, so a missing
      // open_close_contraint_layout still throws after IssueBannerBinding.bind has run.
      IssueBannerBinding binding_issueBanner = IssueBannerBinding.bind(issueBanner);

      // Cast from the root rather than looked up, so this step cannot break out with a missing id;
      // a root of another type throws ClassCastException.
      AlarmSwipeRefreshLayout mainRefreshView = (AlarmSwipeRefreshLayout) rootView;

      id = R.id.open_close_contraint_layout;
      ConstraintLayout openCloseContraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (openCloseContraintLayout == null) {
        break missingId;
      }

      return new OpenCloseDeviceConnectedLayoutBinding((AlarmSwipeRefreshLayout) rootView,
          additionalInfoLayoutStub, basicSingleMultiView, commandButtons, binding_issueBanner,
          mainRefreshView, openCloseContraintLayout);
    }
    // Example: if command_buttons is absent, the stub and basic_single_multi_view are found, the
    // third check breaks with id at R.id.command_buttons, and the message ends in
    // id/command_buttons.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
