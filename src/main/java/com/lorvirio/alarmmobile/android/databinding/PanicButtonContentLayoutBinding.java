/*
 * Wraps panic_button_content_layout, a LinearLayout root holding a progress bar, a press-and-hold
 * text view, an included table layout with its own binding, and a separator view. bind resolves
 * these in order. It delegates the include to CustomArrangeTableLayoutBinding.bind, and it takes
 * the root itself as panicButtonLinearLayout. Both inflate methods end in bind, and any missing
 * child makes bind throw instead of returning.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;

public final class PanicButtonContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar cardSecurityPanicButtonProgressBar;

  @NonNull
  public final TextView cardSecurityPressHoldText;

  /**
   * The binding of the include is kept, not its View. It is built inside bind from the view found
   * under custom_arrange_table_layout.
   */
  @NonNull
  public final CustomArrangeTableLayoutBinding customArrangeTableLayout;

  /**
   * Typed as plain View, so only generic View methods are available without a cast.
   */
  @NonNull
  public final View footerContentSeparator;

  /**
   * The same object that getRoot() returns. bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout panicButtonLinearLayout;

  private PanicButtonContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar cardSecurityPanicButtonProgressBar,
      @NonNull TextView cardSecurityPressHoldText,
      @NonNull CustomArrangeTableLayoutBinding customArrangeTableLayout,
      @NonNull View footerContentSeparator, @NonNull LinearLayout panicButtonLinearLayout) {
    this.rootView = rootView;
    this.cardSecurityPanicButtonProgressBar = cardSecurityPanicButtonProgressBar;
    this.cardSecurityPressHoldText = cardSecurityPressHoldText;
    this.customArrangeTableLayout = customArrangeTableLayout;
    this.footerContentSeparator = footerContentSeparator;
    this.panicButtonLinearLayout = panicButtonLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanicButtonContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanicButtonContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root, which bind needs. With attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.panic_button_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanicButtonContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_security_panic_button_progress_bar;
      ProgressBar cardSecurityPanicButtonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cardSecurityPanicButtonProgressBar == null) {
        break missingId;
      }

      id = R.id.card_security_press_hold_text;
      TextView cardSecurityPressHoldText = ViewBindings.findChildViewById(rootView, id);
      if (cardSecurityPressHoldText == null) {
        break missingId;
      }

      id = R.id.custom_arrange_table_layout;
      View customArrangeTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (customArrangeTableLayout == null) {
        break missingId;
      }
      // The nested bind runs before footer_content_separator is checked. If the include is
      // incomplete, whatever the nested bind throws leaves this method before the separator lookup
      // happens.
      CustomArrangeTableLayoutBinding binding_customArrangeTableLayout = CustomArrangeTableLayoutBinding.bind(customArrangeTableLayout);

      id = R.id.footer_content_separator;
      View footerContentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (footerContentSeparator == null) {
        break missingId;
      }

      // No lookup and no null check here, so this step can never take the missing-id branch.
      // findChildViewById searches only the root's descendants, so the root itself is taken by
      // cast.
      LinearLayout panicButtonLinearLayout = (LinearLayout) rootView;

      return new PanicButtonContentLayoutBinding((LinearLayout) rootView,
          cardSecurityPanicButtonProgressBar, cardSecurityPressHoldText,
          binding_customArrangeTableLayout, footerContentSeparator, panicButtonLinearLayout);
    }
    // id holds the last value assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
