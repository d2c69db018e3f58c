/*
 * Binds card_tile_item, an icon and a title under a LinearLayout root, into typed fields. Only the
 * three-argument inflate exists, so callers must pass a parent (or null) and choose whether to
 * attach. Inflation and direct binding both go through the same checked lookups.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class CardTileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardTileIcon;

  @NonNull
  public final TextView cardTileTitle;

  private CardTileItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView cardTileIcon,
      @NonNull TextView cardTileTitle) {
    this.rootView = rootView;
    this.cardTileIcon = cardTileIcon;
    this.cardTileTitle = cardTileTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the tile's own root; parent only
    // contributes layout params here.
    View root = inflater.inflate(R.layout.card_tile_item, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTileItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so the exception names the first missing view. For
      // example, a missing icon reports card_tile_icon even if the title is also absent; a missing
      // title alone reports card_tile_title.
      id = R.id.card_tile_icon;
      ImageView cardTileIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardTileIcon == null) {
        break missingId;
      }

      id = R.id.card_tile_title;
      TextView cardTileTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTileTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so neither field is ever null; the root cast
      // throws ClassCastException if the root is not a LinearLayout.
      return new CardTileItemBinding((LinearLayout) rootView, cardTileIcon, cardTileTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
