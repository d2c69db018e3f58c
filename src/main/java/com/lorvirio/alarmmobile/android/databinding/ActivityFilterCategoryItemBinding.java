/*
 * Binds the activity_filter_category_item layout, a ConstraintLayout root with eleven required
 * children, to typed public fields. inflate creates the tree and passes it to bind. bind checks
 * the children in field order and builds the binding only when all of them are present; otherwise
 * it throws with the id of the first one missing. The divider is exposed as its own
 * ListDividerBinding, built from the included layout's root view, and not as a plain view.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.google.android.material.chip.ChipGroup;

public final class ActivityFilterCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Flow helper. bind looks it up like any other child, so the layout must give
   * it the category_container id or bind throws.
   */
  @NonNull
  public final Flow categoryContainer;

  @NonNull
  public final ImageView categoryDropdownArrow;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final ChipGroup devicesOrUsersGroup;

  @NonNull
  public final TextView devicesOrUsersTitle;

  @NonNull
  public final ChipGroup eventsFilterGroup;

  @NonNull
  public final TextView filterCounter;

  /**
   * Binding for the included divider layout rather than a view; its root view is reached through
   * filterDivider.getRoot().
   */
  @NonNull
  public final ListDividerBinding filterDivider;

  @NonNull
  public final TextView filterEventTitle;

  @NonNull
  public final AlarmTextView filtersHeader;

  private ActivityFilterCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow categoryContainer, @NonNull ImageView categoryDropdownArrow,
      @NonNull ImageView categoryIcon, @NonNull TextView categoryTitle,
      @NonNull ChipGroup devicesOrUsersGroup, @NonNull TextView devicesOrUsersTitle,
      @NonNull ChipGroup eventsFilterGroup, @NonNull TextView filterCounter,
      @NonNull ListDividerBinding filterDivider, @NonNull TextView filterEventTitle,
      @NonNull AlarmTextView filtersHeader) {
    this.rootView = rootView;
    this.categoryContainer = categoryContainer;
    this.categoryDropdownArrow = categoryDropdownArrow;
    this.categoryIcon = categoryIcon;
    this.categoryTitle = categoryTitle;
    this.devicesOrUsersGroup = devicesOrUsersGroup;
    this.devicesOrUsersTitle = devicesOrUsersTitle;
    this.eventsFilterGroup = eventsFilterGroup;
    this.filterCounter = filterCounter;
    this.filterDivider = filterDivider;
    this.filterEventTitle = filterEventTitle;
    this.filtersHeader = filtersHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters without adding the
    // view. Attaching is done separately, so bind always receives the inflated root, and passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_filter_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterCategoryItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.category_container;
      Flow categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.category_dropdown_arrow;
      ImageView categoryDropdownArrow = ViewBindings.findChildViewById(rootView, id);
      if (categoryDropdownArrow == null) {
        break missingId;
      }

      id = R.id.category_icon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.devices_or_users_group;
      ChipGroup devicesOrUsersGroup = ViewBindings.findChildViewById(rootView, id);
      if (devicesOrUsersGroup == null) {
        break missingId;
      }

      id = R.id.devices_or_users_title;
      TextView devicesOrUsersTitle = ViewBindings.findChildViewById(rootView, id);
      if (devicesOrUsersTitle == null) {
        break missingId;
      }

      id = R.id.events_filter_group;
      ChipGroup eventsFilterGroup = ViewBindings.findChildViewById(rootView, id);
      if (eventsFilterGroup == null) {
        break missingId;
      }

      id = R.id.filter_counter;
      TextView filterCounter = ViewBindings.findChildViewById(rootView, id);
      if (filterCounter == null) {
        break missingId;
      }

      id = R.id.filter_divider;
      // The include's root is fetched as a plain View and handed to ListDividerBinding.bind. Any
      // exception from that call propagates from here instead of reaching the missing-id message
      // below, and the last two lookups never run.
      View filterDivider = ViewBindings.findChildViewById(rootView, id);
      if (filterDivider == null) {
        break missingId;
      }
      ListDividerBinding binding_filterDivider = ListDividerBinding.bind(filterDivider);

      id = R.id.filter_event_title;
      TextView filterEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterEventTitle == null) {
        break missingId;
      }

      id = R.id.filters_header;
      AlarmTextView filtersHeader = ViewBindings.findChildViewById(rootView, id);
      if (filtersHeader == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root cast fails with ClassCastException
      // if the inflated root is not a ConstraintLayout.
      return new ActivityFilterCategoryItemBinding((ConstraintLayout) rootView, categoryContainer,
          categoryDropdownArrow, categoryIcon, categoryTitle, devicesOrUsersGroup,
          devicesOrUsersTitle, eventsFilterGroup, filterCounter, binding_filterDivider,
          filterEventTitle, filtersHeader);
    }
    // id holds the last id assigned before the break. For example, it is R.id.filter_counter when
    // the counter is absent, even though the seven views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
