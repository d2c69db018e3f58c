/*
 * Binds a settings screen whose root is a LinearLayout to typed references for two recyclers,
 * several text and layout children and a progress bar. Only the static bind method creates
 * instances. It looks each child up by id inside the root, with one cast of the root itself placed
 * between the lookups. It then either throws naming the first missing id or hands all references
 * to the private constructor. The resulting binding is read through its public final fields and
 * getRoot.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvirio.alarmmobile.android.R;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class DeviceSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bottomItemsRecycler;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView dateUpdated;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView settingDescription;

  @NonNull
  public final RecyclerView settingItemsRecycler;

  @NonNull
  public final LinearLayout warningLayout;

  @NonNull
  public final TextView warningText;

  /**
   * Private, reachable only from bind, which has already checked every view; it stores the
   * references and does nothing else.
   */
  private DeviceSettingsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bottomItemsRecycler, @NonNull LinearLayout contentLayout,
      @NonNull TextView dateUpdated, @NonNull TextView errorTextView,
      @NonNull LinearLayout mainContent, @NonNull LinearLayout mainLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView settingDescription,
      @NonNull RecyclerView settingItemsRecycler, @NonNull LinearLayout warningLayout,
      @NonNull TextView warningText) {
    this.rootView = rootView;
    this.bottomItemsRecycler = bottomItemsRecycler;
    this.contentLayout = contentLayout;
    this.dateUpdated = dateUpdated;
    this.errorTextView = errorTextView;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.settingDescription = settingDescription;
    this.settingItemsRecycler = settingItemsRecycler;
    this.warningLayout = warningLayout;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSettingsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the throw below, with id still set to the view
    // that was not found.
    missingId: {
      id = R.id.bottom_items_recycler;
      RecyclerView bottomItemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bottomItemsRecycler == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a LinearLayout raises
      // ClassCastException after bottom_items_recycler has been found but before date_updated and
      // the later ids are checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.date_updated;
      TextView dateUpdated = ViewBindings.findChildViewById(rootView, id);
      if (dateUpdated == null) {
        break missingId;
      }

      id = R.id.error_text_view;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.main_content;
      // findChildViewById returns null when no descendant of the root carries the id, and its
      // generic result is cast to the declared type on assignment.
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.setting_description;
      TextView settingDescription = ViewBindings.findChildViewById(rootView, id);
      if (settingDescription == null) {
        break missingId;
      }

      id = R.id.setting_items_recycler;
      RecyclerView settingItemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (settingItemsRecycler == null) {
        break missingId;
      }

      id = R.id.warning_layout;
      LinearLayout warningLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      // Worked case: if every id but warning_text is present, this is the last check to run, and
      // the thrown message names warning_text's full resource name.
      id = R.id.warning_text;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // contentLayout and this first argument are the same root, cast twice.
      return new DeviceSettingsLayoutBinding((LinearLayout) rootView, bottomItemsRecycler,
          contentLayout, dateUpdated, errorTextView, mainContent, mainLayout, progressBar,
          settingDescription, settingItemsRecycler, warningLayout, warningText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
