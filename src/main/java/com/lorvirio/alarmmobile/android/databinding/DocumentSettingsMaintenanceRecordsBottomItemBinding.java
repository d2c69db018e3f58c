/*
 * Binds the document_settings_maintenance_records_bottom_item layout, whose one required child is
 * the maintenance-records button, to a typed object. inflate creates the views and passes the root
 * to bind, which either wraps the root and button or throws.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;

/**
 * Binding for document_settings_maintenance_records_bottom_item: a LinearLayout root holding the views below.
 */
public final class DocumentSettingsMaintenanceRecordsBottomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmButton bottomItemViewMaintenanceRecordsButton;

  private DocumentSettingsMaintenanceRecordsBottomItemBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmButton bottomItemViewMaintenanceRecordsButton) {
    this.rootView = rootView;
    this.bottomItemViewMaintenanceRecordsButton = bottomItemViewMaintenanceRecordsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentSettingsMaintenanceRecordsBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentSettingsMaintenanceRecordsBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout's own root rather than the
    // parent. When attachToParent is true the root is added to parent afterwards, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.document_settings_maintenance_records_bottom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentSettingsMaintenanceRecordsBottomItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so that, if the button is absent, the code after the
      // block can turn this same id into a package:type/entry resource name for the exception
      // message.
      id = R.id.bottom_item_view_maintenance_records_button;
      AlarmButton bottomItemViewMaintenanceRecordsButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomItemViewMaintenanceRecordsButton == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes rootView is this layout's root; any other root type
      // throws ClassCastException here.
      return new DocumentSettingsMaintenanceRecordsBottomItemBinding((LinearLayout) rootView, bottomItemViewMaintenanceRecordsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
