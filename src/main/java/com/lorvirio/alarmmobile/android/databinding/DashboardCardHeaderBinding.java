/*
 * Holds references to the views of a dashboard card header whose root is a LinearLayout: an arrow
 * image, a text view and four ViewStub placeholders. bind looks up each required child by id. It
 * throws as soon as one is absent, naming that id, and otherwise hands all the views to the
 * private constructor. There is no inflate method, so the caller supplies an already inflated
 * header, and bind must run before any stub is inflated, because an inflated ViewStub removes
 * itself from the hierarchy and its lookup would then fail.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.core.view.RtlImageView;

public final class DashboardCardHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RtlImageView cardArrow;

  /**
   * Same object as rootView: bind casts the root to LinearLayout instead of searching for a child,
   * so both fields come from one view.
   */
  @NonNull
  public final LinearLayout cardMainLayer;

  @NonNull
  public final AlarmTextView cardText;

  @NonNull
  public final ViewStub stubImportExtraText;

  @NonNull
  public final ViewStub stubImportHeaderIcon;

  @NonNull
  public final ViewStub stubImportHeaderImage;

  @NonNull
  public final ViewStub stubImportHeaderText;

  private DashboardCardHeaderBinding(@NonNull LinearLayout rootView, @NonNull RtlImageView cardArrow,
      @NonNull LinearLayout cardMainLayer, @NonNull AlarmTextView cardText,
      @NonNull ViewStub stubImportExtraText, @NonNull ViewStub stubImportHeaderIcon,
      @NonNull ViewStub stubImportHeaderImage, @NonNull ViewStub stubImportHeaderText) {
    this.rootView = rootView;
    this.cardArrow = cardArrow;
    this.cardMainLayer = cardMainLayer;
    this.cardText = cardText;
    this.stubImportExtraText = stubImportExtraText;
    this.stubImportHeaderIcon = stubImportHeaderIcon;
    this.stubImportHeaderImage = stubImportHeaderImage;
    this.stubImportHeaderText = stubImportHeaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardCardHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that failed,
    // so the error names the first missing view; for example, a root without card_text throws even
    // though cardArrow was found.
    missingId: {
      id = R.id.card_arrow;
      RtlImageView cardArrow = ViewBindings.findChildViewById(rootView, id);
      if (cardArrow == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout; the constructor
      // call below repeats the cast.
      LinearLayout cardMainLayer = (LinearLayout) rootView;

      id = R.id.card_text;
      AlarmTextView cardText = ViewBindings.findChildViewById(rootView, id);
      if (cardText == null) {
        break missingId;
      }

      id = R.id.stub_import_extra_text;
      ViewStub stubImportExtraText = ViewBindings.findChildViewById(rootView, id);
      if (stubImportExtraText == null) {
        break missingId;
      }

      id = R.id.stub_import_header_icon;
      ViewStub stubImportHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (stubImportHeaderIcon == null) {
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

      return new DashboardCardHeaderBinding((LinearLayout) rootView, cardArrow, cardMainLayer,
          cardText, stubImportExtraText, stubImportHeaderIcon, stubImportHeaderImage,
          stubImportHeaderText);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message ends with, for example, id/card_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
