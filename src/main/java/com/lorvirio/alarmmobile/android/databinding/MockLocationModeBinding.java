package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

/**
 * Binds mock_location_mode: the mock GPS flow's message and its buttons.
 */
public final class MockLocationModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBackToList;

  @NonNull
  public final Button btnGoToSettings;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final TextView labelInfo;

  private MockLocationModeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBackToList,
      @NonNull Button btnGoToSettings,
      @NonNull Button btnRetry,
      @NonNull TextView labelInfo) {
    this.rootView = rootView;
    this.btnBackToList = btnBackToList;
    this.btnGoToSettings = btnGoToSettings;
    this.btnRetry = btnRetry;
    this.labelInfo = labelInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MockLocationModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MockLocationModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mock_location_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MockLocationModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back_to_list;
      Button btnBackToList = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToList == null) {
        break missingId;
      }

      id = R.id.btn_go_to_settings;
      Button btnGoToSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToSettings == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.label_info;
      TextView labelInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelInfo == null) {
        break missingId;
      }

      return new MockLocationModeBinding((LinearLayout) rootView, btnBackToList, btnGoToSettings, btnRetry, labelInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
