/*
 * Gives typed access to a panic button footer tab whose root is a RelativeLayout. inflate builds
 * the card_security_footer_panic_button_tab_layout layout, optionally attaches it, and hands the
 * root to bind. bind finds four children by id and treats the root itself as the tab header. A
 * missing child ends the lookups and raises a NullPointerException naming its id.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

public final class CardSecurityFooterPanicButtonTabLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout footerHeaderFrameLayout;

  @NonNull
  public final ImageView footerHeaderOpenClosedGlyph;

  @NonNull
  public final TextView panicButtonFooterTabTitleText;

  @NonNull
  public final ImageView panicIcon;

  /**
   * The same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final RelativeLayout panicTabHeader;

  private CardSecurityFooterPanicButtonTabLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout footerHeaderFrameLayout,
      @NonNull ImageView footerHeaderOpenClosedGlyph,
      @NonNull TextView panicButtonFooterTabTitleText, @NonNull ImageView panicIcon,
      @NonNull RelativeLayout panicTabHeader) {
    this.rootView = rootView;
    this.footerHeaderFrameLayout = footerHeaderFrameLayout;
    this.footerHeaderOpenClosedGlyph = footerHeaderOpenClosedGlyph;
    this.panicButtonFooterTabTitleText = panicButtonFooterTabTitleText;
    this.panicIcon = panicIcon;
    this.panicTabHeader = panicTabHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSecurityFooterPanicButtonTabLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false and attaching is done by hand below, so the inflated root, not
    // parent, reaches bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.card_security_footer_panic_button_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSecurityFooterPanicButtonTabLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in the order frame layout, open/closed glyph, title text, panic icon. For
      // example, with only the icon missing, the first three succeed and the message names
      // panic_icon.
      id = R.id.footer_header_frame_layout;
      FrameLayout footerHeaderFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerHeaderFrameLayout == null) {
        break missingId;
      }

      id = R.id.footer_header_open_closed_glyph;
      ImageView footerHeaderOpenClosedGlyph = ViewBindings.findChildViewById(rootView, id);
      if (footerHeaderOpenClosedGlyph == null) {
        break missingId;
      }

      id = R.id.panic_button_footer_tab_title_text;
      TextView panicButtonFooterTabTitleText = ViewBindings.findChildViewById(rootView, id);
      if (panicButtonFooterTabTitleText == null) {
        break missingId;
      }

      id = R.id.panic_icon;
      ImageView panicIcon = ViewBindings.findChildViewById(rootView, id);
      if (panicIcon == null) {
        break missingId;
      }

      // The header needs no lookup or null check because it is the root. A root that is not a
      // RelativeLayout throws ClassCastException here, before the constructor runs.
      RelativeLayout panicTabHeader = (RelativeLayout) rootView;

      return new CardSecurityFooterPanicButtonTabLayoutBinding((RelativeLayout) rootView,
          footerHeaderFrameLayout, footerHeaderOpenClosedGlyph, panicButtonFooterTabTitleText,
          panicIcon, panicTabHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
