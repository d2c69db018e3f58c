/*
 * Holds typed views for a privacy settings screen whose root is a ScrollView, covering an
 * analytics description and switch with its container, a crash-reporting block with title,
 * subtitle and description, and two dividers. bind resolves all nine child ids in a fixed order
 * and passes them to the private constructor, so each public field is non-null once an instance
 * exists. A missing view stops the lookups at that point and produces a NullPointerException that
 * names it by resource name. The root is cast to ScrollView, which therefore must be the layout's
 * top-level view.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedSwitch;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class ProtectingPrivacySettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AlarmTextView analyticsDescription;

  /**
   * The switch itself, separate from its FrameLayout container below; code can act on either one.
   */
  @NonNull
  public final BrandedSwitch analyticsSwitch;

  @NonNull
  public final FrameLayout analyticsSwitchContainer;

  @NonNull
  public final ConstraintLayout crashReportingContainer;

  @NonNull
  public final AlarmTextView crashReportingDescription;

  @NonNull
  public final AlarmTextView crashReportingSubtitle;

  @NonNull
  public final AlarmTextView crashReportingTitle;

  /**
   * The two dividers are plain View references, so any view type carrying these ids satisfies the
   * lookup.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  /**
   * Private, so bind, after checking each view, is the only source of instances.
   */
  private ProtectingPrivacySettingsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull AlarmTextView analyticsDescription, @NonNull BrandedSwitch analyticsSwitch,
      @NonNull FrameLayout analyticsSwitchContainer,
      @NonNull ConstraintLayout crashReportingContainer,
      @NonNull AlarmTextView crashReportingDescription,
      @NonNull AlarmTextView crashReportingSubtitle, @NonNull AlarmTextView crashReportingTitle,
      @NonNull View firstDivider, @NonNull View secondDivider) {
    this.rootView = rootView;
    this.analyticsDescription = analyticsDescription;
    this.analyticsSwitch = analyticsSwitch;
    this.analyticsSwitchContainer = analyticsSwitchContainer;
    this.crashReportingContainer = crashReportingContainer;
    this.crashReportingDescription = crashReportingDescription;
    this.crashReportingSubtitle = crashReportingSubtitle;
    this.crashReportingTitle = crashReportingTitle;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtectingPrivacySettingsFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Nine lookups share this block; the first null breaks out with id holding that view's id, and
    // later lookups are skipped.
    missingId: {
      id = R.id.analytics_description;
      AlarmTextView analyticsDescription = ViewBindings.findChildViewById(rootView, id);
      if (analyticsDescription == null) {
        break missingId;
      }

      id = R.id.analytics_switch;
      BrandedSwitch analyticsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (analyticsSwitch == null) {
        break missingId;
      }

      id = R.id.analytics_switch_container;
      FrameLayout analyticsSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (analyticsSwitchContainer == null) {
        break missingId;
      }

      id = R.id.crash_reporting_container;
      ConstraintLayout crashReportingContainer = ViewBindings.findChildViewById(rootView, id);
      if (crashReportingContainer == null) {
        break missingId;
      }

      id = R.id.crash_reporting_description;
      AlarmTextView crashReportingDescription = ViewBindings.findChildViewById(rootView, id);
      if (crashReportingDescription == null) {
        break missingId;
      }

      id = R.id.crash_reporting_subtitle;
      AlarmTextView crashReportingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (crashReportingSubtitle == null) {
        break missingId;
      }

      id = R.id.crash_reporting_title;
      AlarmTextView crashReportingTitle = ViewBindings.findChildViewById(rootView, id);
      if (crashReportingTitle == null) {
        break missingId;
      }

      // The divider lookups come last, so a layout missing both a title and a divider reports the
      // title.
      id = R.id.first_divider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; a root of another type throws ClassCastException even
      // though every child was found.
      return new ProtectingPrivacySettingsFragmentBinding((ScrollView) rootView,
          analyticsDescription, analyticsSwitch, analyticsSwitchContainer, crashReportingContainer,
          crashReportingDescription, crashReportingSubtitle, crashReportingTitle, firstDivider,
          secondDivider);
    }
    // For a missing second divider the message ends with the resource name whose entry is
    // second_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
