/*
 * Holds the inflated audio_options_dialog layout and direct references to its ten required
 * children: two image views, seven text views and one LinearLayout. Callers get an instance from
 * inflate, which inflates the layout and passes the root to bind, or call bind on a root they
 * already hold. bind finds each child by id, in the same order as the fields, and either builds
 * the binding with all ten or throws a NullPointerException naming the first id it could not find.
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

public final class AudioOptionsDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView audioDialogGlyph;

  @NonNull
  public final TextView audioDialogPrimaryText;

  @NonNull
  public final TextView audioDialogSecondaryText;

  @NonNull
  public final TextView audioDialogPlayNow;

  @NonNull
  public final TextView audioDialogPlayMultiple;

  @NonNull
  public final TextView audioDialogPlayAll;

  /**
   * Typed as a LinearLayout, unlike the text-based options, so a view with this id of another type
   * fails the cast at its lookup.
   */
  @NonNull
  public final LinearLayout audioDialogOpenApp;

  @NonNull
  public final ImageView audioDialogAppGlyph;

  @NonNull
  public final TextView audioDialogOpenAppText;

  @NonNull
  public final TextView audioDialogCancel;

  private AudioOptionsDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView audioDialogGlyph, @NonNull TextView audioDialogPrimaryText, @NonNull TextView audioDialogSecondaryText, @NonNull TextView audioDialogPlayNow, @NonNull TextView audioDialogPlayMultiple, @NonNull TextView audioDialogPlayAll, @NonNull LinearLayout audioDialogOpenApp, @NonNull ImageView audioDialogAppGlyph, @NonNull TextView audioDialogOpenAppText, @NonNull TextView audioDialogCancel) {
    this.rootView = rootView;
    this.audioDialogGlyph = audioDialogGlyph;
    this.audioDialogPrimaryText = audioDialogPrimaryText;
    this.audioDialogSecondaryText = audioDialogSecondaryText;
    this.audioDialogPlayNow = audioDialogPlayNow;
    this.audioDialogPlayMultiple = audioDialogPlayMultiple;
    this.audioDialogPlayAll = audioDialogPlayAll;
    this.audioDialogOpenApp = audioDialogOpenApp;
    this.audioDialogAppGlyph = audioDialogAppGlyph;
    this.audioDialogOpenAppText = audioDialogOpenAppText;
    this.audioDialogCancel = audioDialogCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioOptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching; the parent, if any, only supplies
    // layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.audio_options_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioOptionsDialogBinding bind(@NonNull View rootView) {
    int id;
    // If, say, audio_dialog_play_all is absent, the five lookups before it succeed, id is left at
    // R.id.audio_dialog_play_all and break skips the constructor; the four lookups after it are
    // never run.
    missingId: {
      id = R.id.audio_dialog_glyph;
      ImageView audioDialogGlyph = ViewBindings.findChildViewById(rootView, id);
      if (audioDialogGlyph == null) {
        break missingId;
      }

      id = R.id.audio_dialog_primary_text;
      TextView audioDialogPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (audioDialogPrimaryText == null) {
        break missingId;
      }

      id = R.id.audio_dialog_secondary_text;
      TextView audioDialogSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (audioDialogSecondaryText == null) {
        break missingId;
      }

      id = R.id.audio_dialog_play_now;
      TextView audioDialogPlayNow = ViewBindings.findChildViewById(rootView, id);
      if (audioDialogPlayNow == null) {
        break missingId;
      }

      id = R.id.audio_dialog_play_multiple;
      TextView audioDialogPlayMultiple = ViewBindings.findChildViewById(rootView, id);
      if (audioDialogPlayMultiple == null) {
        break missingId;
      }

      id = R.id.audio_dialog_play_all;
      TextView audioDialogPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (audioDialogPlayAll == null) {
        break missingId;
      }

      id = R.id.audio_dialog_open_app;
      LinearLayout audioDialogOpenApp = ViewBindings.findChildViewById(rootView, id);
      if (audioDialogOpenApp == null) {
        break missingId;
      }

      id = R.id.audio_dialog_app_glyph;
      ImageView audioDialogAppGlyph = ViewBindings.findChildViewById(rootView, id);
      if (audioDialogAppGlyph == null) {
        break missingId;
      }

      id = R.id.audio_dialog_open_app_text;
      TextView audioDialogOpenAppText = ViewBindings.findChildViewById(rootView, id);
      if (audioDialogOpenAppText == null) {
        break missingId;
      }

      id = R.id.audio_dialog_cancel;
      TextView audioDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (audioDialogCancel == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root cast requires the layout's top view to be a
      // LinearLayout.
      return new AudioOptionsDialogBinding((LinearLayout) rootView, audioDialogGlyph, audioDialogPrimaryText, audioDialogSecondaryText, audioDialogPlayNow, audioDialogPlayMultiple, audioDialogPlayAll, audioDialogOpenApp, audioDialogAppGlyph, audioDialogOpenAppText, audioDialogCancel);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message names a
    // layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
