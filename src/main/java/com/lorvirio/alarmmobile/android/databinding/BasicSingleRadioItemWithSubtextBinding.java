/*
 * Gives typed access to a list row made of a radio button and two text views inside a
 * LinearLayout. Both inflate overloads build the view tree and pass its root to bind, which finds
 * each child by ID and wraps them with the root in one immutable object. A caller that already
 * holds an inflated tree can call bind directly and gets the same result, or the same failure.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds basic_single_radio_item_with_subtext.xml.
 */
public final class BasicSingleRadioItemWithSubtextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButton;
  @NonNull
  public final TextView text;
  @NonNull
  public final TextView subText;

  /**
   * Private so that bind is the only caller; every instance therefore holds non-null views from
   * one tree.
   */
  private BasicSingleRadioItemWithSubtextBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioButton, @NonNull TextView text, @NonNull TextView subText) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.text = text;
    this.subText = subText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicSingleRadioItemWithSubtextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicSingleRadioItemWithSubtextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching while still letting parent supply layout parameters.
    // Attaching is done by hand below, so attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.basic_single_radio_item_with_subtext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicSingleRadioItemWithSubtextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup overwrites id before it runs, so a break leaves id at the first absent view. For
    // example, if R.id.text is absent, id holds that ID and the exception names its resource.
    missingId: {
      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      return new BasicSingleRadioItemWithSubtextBinding((LinearLayout) rootView, radioButton, text, subText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
