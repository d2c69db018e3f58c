/*
 * Binds the tour_ending_content layout, a ScrollView containing the tourBackToLogin TextView and
 * two LinearLayouts, tourFindADealer and tourPageContentText. inflate takes the parent and attach
 * flag explicitly, inflates, optionally attaches and then calls bind. bind resolves the three
 * children in order and throws NullPointerException naming the first one absent.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the views of the tour_ending_content layout.
 */
public final class TourEndingContentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tourBackToLogin;

  @NonNull
  public final LinearLayout tourFindADealer;

  @NonNull
  public final LinearLayout tourPageContentText;

  private TourEndingContentBinding(@NonNull ScrollView rootView, @NonNull TextView tourBackToLogin, @NonNull LinearLayout tourFindADealer, @NonNull LinearLayout tourPageContentText) {
    this.rootView = rootView;
    this.tourBackToLogin = tourBackToLogin;
    this.tourFindADealer = tourFindADealer;
    this.tourPageContentText = tourPageContentText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TourEndingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so root is always the ScrollView that bind casts,
    // rather than the parent LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.tour_ending_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourEndingContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tour_back_to_login;
      TextView tourBackToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tourBackToLogin == null) {
        break missingId;
      }

      id = R.id.tour_find_a_dealer;
      LinearLayout tourFindADealer = ViewBindings.findChildViewById(rootView, id);
      if (tourFindADealer == null) {
        break missingId;
      }

      // Checked last, so this id is reported only when the login text and the dealer layout were
      // both found.
      id = R.id.tour_page_content_text;
      LinearLayout tourPageContentText = ViewBindings.findChildViewById(rootView, id);
      if (tourPageContentText == null) {
        break missingId;
      }

      // Casts to ScrollView; a root of another type fails with ClassCastException after every
      // child lookup succeeded.
      return new TourEndingContentBinding((ScrollView) rootView, tourBackToLogin, tourFindADealer, tourPageContentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
