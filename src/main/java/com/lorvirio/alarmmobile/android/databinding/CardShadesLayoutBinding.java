/*
 * Binds the card_shades_layout layout: a LinearLayout root holding a RecyclerView and an
 * AlarmTextView, both required. The inflate methods inflate the layout and call bind. bind looks
 * up the list first and then the text view, and returns the binding only if both are found.
 * Otherwise it throws a NullPointerException naming the first ID that was missing.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds the views of the card_shades_layout layout.
 */
public final class CardShadesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView shadesRecyclerView;

  @NonNull
  public final AlarmTextView cardShadesSeeAll;

  private CardShadesLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView shadesRecyclerView, @NonNull AlarmTextView cardShadesSeeAll) {
    this.rootView = rootView;
    this.shadesRecyclerView = shadesRecyclerView;
    this.cardShadesSeeAll = cardShadesSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardShadesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no layout parameters come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardShadesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_shades_layout, parent, false);
    if (attachToParent) {
      // Reached only with a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardShadesLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is searched for first, so if both views are missing only shades_recycler_view is
      // reported.
      id = R.id.shades_recycler_view;
      RecyclerView shadesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shadesRecyclerView == null) {
        break missingId;
      }

      // id is overwritten only after the list is found, so a break here leaves it at
      // R.id.card_shades_see_all.
      id = R.id.card_shades_see_all;
      // A view under this ID that is not an AlarmTextView throws ClassCastException rather than
      // the missing-view error.
      AlarmTextView cardShadesSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (cardShadesSeeAll == null) {
        break missingId;
      }

      return new CardShadesLayoutBinding((LinearLayout) rootView, shadesRecyclerView, cardShadesSeeAll);
    }
    // Builds the message from the resource name of whichever ID was set when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
