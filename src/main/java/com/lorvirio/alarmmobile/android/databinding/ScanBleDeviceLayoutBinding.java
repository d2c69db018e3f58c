/*
 * Collects the views of a scan screen as public final fields: a button, text views, a list with
 * its container, an image view and two constraint Groups. bind resolves each by id under an
 * inflated root, in alphabetical field order, and stops at the first null by throwing with that
 * id's resource name. When all ten views are found, it casts the root to ConstraintLayout and
 * calls the private constructor.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class ScanBleDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmButton connectButton;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility changes the views listed
   * in its referenced ids within the same parent layout, so showing or hiding this field affects
   * those views together.
   */
  @NonNull
  public final Group loadingViewGroup;

  @NonNull
  public final AlarmTextView mainDescription;

  @NonNull
  public final AlarmTextView multipleScannedDeviceDescription;

  @NonNull
  public final RecyclerView multipleScannedDeviceList;

  @NonNull
  public final LinearLayout multipleScannedDeviceListContainer;

  /**
   * Also a Group, so it controls visibility for its referenced views independently of
   * loadingViewGroup. A view referenced by both follows whichever Group changed it last.
   */
  @NonNull
  public final Group multipleScannedDeviceViewGroup;

  @NonNull
  public final AppCompatImageView pageGif;

  @NonNull
  public final AlarmTextView secondaryDescription;

  @NonNull
  public final AlarmTextView title;

  private ScanBleDeviceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlarmButton connectButton, @NonNull Group loadingViewGroup,
      @NonNull AlarmTextView mainDescription,
      @NonNull AlarmTextView multipleScannedDeviceDescription,
      @NonNull RecyclerView multipleScannedDeviceList,
      @NonNull LinearLayout multipleScannedDeviceListContainer,
      @NonNull Group multipleScannedDeviceViewGroup, @NonNull AppCompatImageView pageGif,
      @NonNull AlarmTextView secondaryDescription, @NonNull AlarmTextView title) {
    this.rootView = rootView;
    this.connectButton = connectButton;
    this.loadingViewGroup = loadingViewGroup;
    this.mainDescription = mainDescription;
    this.multipleScannedDeviceDescription = multipleScannedDeviceDescription;
    this.multipleScannedDeviceList = multipleScannedDeviceList;
    this.multipleScannedDeviceListContainer = multipleScannedDeviceListContainer;
    this.multipleScannedDeviceViewGroup = multipleScannedDeviceViewGroup;
    this.pageGif = pageGif;
    this.secondaryDescription = secondaryDescription;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanBleDeviceLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup; when the block is left early it holds the id that returned null,
    // which the message below turns into a name.
    int id;
    missingId: {
      id = R.id.connect_button;
      AlarmButton connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.loading_view_group;
      // Groups are found by id like any other child, because the lookup checks only the id and
      // relies on the declared local type for the cast.
      Group loadingViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewGroup == null) {
        break missingId;
      }

      id = R.id.main_description;
      AlarmTextView mainDescription = ViewBindings.findChildViewById(rootView, id);
      if (mainDescription == null) {
        break missingId;
      }

      id = R.id.multiple_scanned_device_description;
      AlarmTextView multipleScannedDeviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (multipleScannedDeviceDescription == null) {
        break missingId;
      }

      id = R.id.multiple_scanned_device_list;
      RecyclerView multipleScannedDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (multipleScannedDeviceList == null) {
        break missingId;
      }

      id = R.id.multiple_scanned_device_list_container;
      LinearLayout multipleScannedDeviceListContainer = ViewBindings.findChildViewById(rootView, id);
      if (multipleScannedDeviceListContainer == null) {
        break missingId;
      }

      id = R.id.multiple_scanned_device_view_group;
      Group multipleScannedDeviceViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (multipleScannedDeviceViewGroup == null) {
        break missingId;
      }

      id = R.id.page_gif;
      AppCompatImageView pageGif = ViewBindings.findChildViewById(rootView, id);
      if (pageGif == null) {
        break missingId;
      }

      id = R.id.secondary_description;
      AlarmTextView secondaryDescription = ViewBindings.findChildViewById(rootView, id);
      if (secondaryDescription == null) {
        break missingId;
      }

      // title is the last lookup. If only it is missing, nine views have already been found but
      // none is kept, and the message ends in id/title.
      id = R.id.title;
      AlarmTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after every lookup has passed, so a root that is not a
      // ConstraintLayout fails with a ClassCastException here.
      return new ScanBleDeviceLayoutBinding((ConstraintLayout) rootView, connectButton,
          loadingViewGroup, mainDescription, multipleScannedDeviceDescription,
          multipleScannedDeviceList, multipleScannedDeviceListContainer,
          multipleScannedDeviceViewGroup, pageGif, secondaryDescription, title);
    }
    // Builds the message from the resource name of the missing id and throws an unchecked
    // NullPointerException instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
