/*
 * Wraps the Noonlight profile settings screen in a holder. Its ConstraintLayout root contains an
 * image view, two text views, three NoonlightSettingsItemView rows for mobile, name and PIN, and a
 * vertical Guideline. Only bind exists, so the caller inflates the layout and passes the root in.
 * bind resolves the seven children in declaration order and throws on the first absent one.
 * Otherwise it returns a holder whose fields give typed access to each child.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.ui.customview.NoonlightSettingsItemView;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.core.view.RtlImageView;

public final class NoonlightEditSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RtlImageView editPhotoIconCircle;

  @NonNull
  public final AlarmTextView settingsContactInformation;

  @NonNull
  public final AlarmTextView settingsInitialsText;

  @NonNull
  public final NoonlightSettingsItemView settingsItemMobile;

  @NonNull
  public final NoonlightSettingsItemView settingsItemName;

  @NonNull
  public final NoonlightSettingsItemView settingsItemPin;

  /**
   * Guideline is a ConstraintLayout helper view. It is bound like any other child, so the layout
   * must contain it or bind fails.
   */
  @NonNull
  public final Guideline verticalGuideline;

  private NoonlightEditSettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RtlImageView editPhotoIconCircle,
      @NonNull AlarmTextView settingsContactInformation,
      @NonNull AlarmTextView settingsInitialsText,
      @NonNull NoonlightSettingsItemView settingsItemMobile,
      @NonNull NoonlightSettingsItemView settingsItemName,
      @NonNull NoonlightSettingsItemView settingsItemPin, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.editPhotoIconCircle = editPhotoIconCircle;
    this.settingsContactInformation = settingsContactInformation;
    this.settingsInitialsText = settingsInitialsText;
    this.settingsItemMobile = settingsItemMobile;
    this.settingsItemName = settingsItemName;
    this.settingsItemPin = settingsItemPin;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each of the seven ids is required and none is optional. A layout variant that drops one of
   * them, such as the guideline, cannot be bound by this class.
   */
  @NonNull
  public static NoonlightEditSettingsFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.edit_photo_icon_circle;
      RtlImageView editPhotoIconCircle = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoIconCircle == null) {
        break missingId;
      }

      id = R.id.settings_contact_information;
      AlarmTextView settingsContactInformation = ViewBindings.findChildViewById(rootView, id);
      if (settingsContactInformation == null) {
        break missingId;
      }

      id = R.id.settings_initials_text;
      AlarmTextView settingsInitialsText = ViewBindings.findChildViewById(rootView, id);
      if (settingsInitialsText == null) {
        break missingId;
      }

      // The three settings rows share the NoonlightSettingsItemView type and differ only by id.
      // Swapping two of their ids in the layout would still bind without error, but each field
      // would point to the other row.
      id = R.id.settings_item_mobile;
      NoonlightSettingsItemView settingsItemMobile = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemMobile == null) {
        break missingId;
      }

      id = R.id.settings_item_name;
      NoonlightSettingsItemView settingsItemName = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemName == null) {
        break missingId;
      }

      id = R.id.settings_item_pin;
      NoonlightSettingsItemView settingsItemPin = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemPin == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups. A non-ConstraintLayout root therefore
      // raises ClassCastException rather than a missing-id error.
      return new NoonlightEditSettingsFragmentBinding((ConstraintLayout) rootView,
          editPhotoIconCircle, settingsContactInformation, settingsInitialsText, settingsItemMobile,
          settingsItemName, settingsItemPin, verticalGuideline);
    }
    // With both settings_item_name and settings_item_pin absent, the message names only
    // settings_item_name, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
