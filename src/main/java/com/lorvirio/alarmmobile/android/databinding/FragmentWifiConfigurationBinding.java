/*
 * Gives typed access to the fragment_wifi_configuration view tree: a continue button, an included
 * error layout, a swipe-to-refresh container, two title texts and a RecyclerView. Both inflate
 * overloads build the tree and pass its root to bind. bind looks up six required children in
 * order, turns the included error layout into a WifiConfigurationErrorLayoutBinding, and only then
 * calls the private constructor.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;

/**
 * Binds fragment_wifi_configuration.xml.
 */
public final class FragmentWifiConfigurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmButton btnContinue;

  /**
   * This field holds the binding returned by WifiConfigurationErrorLayoutBinding.bind for the
   * included child, so callers reach that layout's inner views through it.
   */
  @NonNull
  public final WifiConfigurationErrorLayoutBinding errorLayout;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshLayout;

  @NonNull
  public final TextView titleSecondaryText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView wifiRecyclerView;

  /**
   * The constructor is private and reached only from bind after every lookup has produced a
   * non-null view.
   */
  private FragmentWifiConfigurationBinding(@NonNull LinearLayout rootView, @NonNull AlarmButton btnContinue, @NonNull WifiConfigurationErrorLayoutBinding errorLayout, @NonNull SwipeRefreshLayout swipeToRefreshLayout, @NonNull TextView titleSecondaryText, @NonNull TextView titleText, @NonNull RecyclerView wifiRecyclerView) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.errorLayout = errorLayout;
    this.swipeToRefreshLayout = swipeToRefreshLayout;
    this.titleSecondaryText = titleSecondaryText;
    this.titleText = titleText;
    this.wifiRecyclerView = wifiRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. The explicit addView below
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wifi_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiConfigurationBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first required view that was not
    // found.
    int id;
    missingId: {
      // The lookups run in the order btn_continue, error_layout, swipe_to_refresh_layout,
      // title_secondary_text, title_text, wifi_recycler_view. For example, if only
      // wifi_recycler_view is absent, the last break fires and the message ends with
      // ":id/wifi_recycler_view".
      id = R.id.btn_continue;
      AlarmButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // The included layout is fetched as a plain View and handed to its own binding on the next
      // line.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      WifiConfigurationErrorLayoutBinding binding_errorLayout = WifiConfigurationErrorLayoutBinding.bind(errorLayout);

      id = R.id.swipe_to_refresh_layout;
      SwipeRefreshLayout swipeToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_secondary_text;
      TextView titleSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (titleSecondaryText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wifi_recycler_view;
      RecyclerView wifiRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (wifiRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all six
      // children were found.
      return new FragmentWifiConfigurationBinding((LinearLayout) rootView, btnContinue, binding_errorLayout, swipeToRefreshLayout, titleSecondaryText, titleText, wifiRecyclerView);
    }
    // The resource name of the id left by the failing step goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
