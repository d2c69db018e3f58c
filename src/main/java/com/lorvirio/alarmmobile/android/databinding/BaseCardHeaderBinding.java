/*
 * Wraps an inflated base_card_header layout and gives typed access to its title text, its arrow
 * and two ViewStubs. Only the three-argument inflate is offered, so callers pass the parent and
 * the attach flag explicitly, or call bind on a root they already hold. bind resolves the four
 * children in order and casts the root to LinearLayout. If a child is missing, it throws
 * NullPointerException naming the first id not found.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Holds the views of the base_card_header layout: the card title, the arrow to the feature screen
 * and the stub a card may inflate a header image into.
 */
public final class BaseCardHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardArrow;

  @NonNull
  public final TextView cardText;

  /**
   * Typed as ViewStub, so bind needs the stubs still in place; an inflated ViewStub removes itself
   * from its parent.
   */
  @NonNull
  public final ViewStub stubImportHeaderImage;

  @NonNull
  public final ViewStub stubImportHeaderText;

  private BaseCardHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView cardArrow,
      @NonNull TextView cardText, @NonNull ViewStub stubImportHeaderImage,
      @NonNull ViewStub stubImportHeaderText) {
    this.rootView = rootView;
    this.cardArrow = cardArrow;
    this.cardText = cardText;
    this.stubImportHeaderImage = stubImportHeaderImage;
    this.stubImportHeaderText = stubImportHeaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the header's own root for bind to cast; parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.base_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCardHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // For example, if card_arrow is found and card_text is missing, the message names card_text
    // and neither stub is looked up.
    missingId: {
      id = R.id.card_arrow;
      ImageView cardArrow = ViewBindings.findChildViewById(rootView, id);
      if (cardArrow == null) {
        break missingId;
      }

      id = R.id.card_text;
      TextView cardText = ViewBindings.findChildViewById(rootView, id);
      if (cardText == null) {
        break missingId;
      }

      id = R.id.stub_import_header_image;
      ViewStub stubImportHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (stubImportHeaderImage == null) {
        break missingId;
      }

      id = R.id.stub_import_header_text;
      ViewStub stubImportHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (stubImportHeaderText == null) {
        break missingId;
      }

      // The root is cast last, so a root of the wrong class throws ClassCastException only after
      // all four children were found.
      return new BaseCardHeaderBinding((LinearLayout) rootView, cardArrow, cardText,
          stubImportHeaderImage, stubImportHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
