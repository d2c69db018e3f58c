/*
 * Binds the card_audio_layout layout under a ConstraintLayout root: plain views, three custom
 * audio views, and two included sub-layouts exposed as their own bindings rather than as views.
 * bind walks the ids in field order. For each included layout, it finds that view and passes it to
 * the sub-layout's own bind; if that call throws, the later lookups here never run. An instance is
 * built only when all fifteen children resolve, and every public field is then non-null.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.audio.ui.view.AudioPlayBarsView;
import com.lorvirio.alarmmobile.android.feature.audio.ui.view.AudioVolumeContainerView;
import com.lorvirio.alarmmobile.android.feature.audio.ui.view.MultipleZonesVolumeView;

/**
 * Holds the views of the card_audio_layout layout, the audio card's content.
 */
public final class CardAudioLayoutBinding implements ViewBinding {
  /**
   * A ConstraintLayout root, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout audioContentContainer;

  @NonNull
  public final TextView audioContentCreatorText;

  @NonNull
  public final TextView audioNoSourceText;

  @NonNull
  public final AudioPlayBarsView audioPlayBarsView;

  @NonNull
  public final FrameLayout audioPlayPauseButtonContainer;

  @NonNull
  public final ImageView audioPlayPauseButtonGlyph;

  @NonNull
  public final ImageView audioPlayStatusMuteGlyph;

  /**
   * Held as a binding, not a view: it is built by passing the view found under
   * audio_polling_overlay to AudioPollingOverlayBinding.bind.
   */
  @NonNull
  public final AudioPollingOverlayBinding audioPollingOverlay;

  /**
   * Same pattern as audioPollingOverlay, built from the view with id audio_selector.
   */
  @NonNull
  public final AudioSelectorBinding audioSelector;

  @NonNull
  public final ImageView audioSourceGlyph;

  @NonNull
  public final LinearLayout audioSourceMetadataContainer;

  @NonNull
  public final TextView audioSourceText;

  @NonNull
  public final FrameLayout audioVolumeButtonContainer;

  @NonNull
  public final AudioVolumeContainerView audioVolumeContainer;

  @NonNull
  public final MultipleZonesVolumeView audioVolumeView;

  /**
   * Sixteen parameters in field order, and many share a type: three TextViews, three ImageViews,
   * two LinearLayouts and two FrameLayouts. The call in bind must keep the same order, or views
   * land in the wrong fields without a compile error.
   */
  private CardAudioLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout audioContentContainer, @NonNull TextView audioContentCreatorText, @NonNull TextView audioNoSourceText, @NonNull AudioPlayBarsView audioPlayBarsView, @NonNull FrameLayout audioPlayPauseButtonContainer, @NonNull ImageView audioPlayPauseButtonGlyph, @NonNull ImageView audioPlayStatusMuteGlyph, @NonNull AudioPollingOverlayBinding audioPollingOverlay, @NonNull AudioSelectorBinding audioSelector, @NonNull ImageView audioSourceGlyph, @NonNull LinearLayout audioSourceMetadataContainer, @NonNull TextView audioSourceText, @NonNull FrameLayout audioVolumeButtonContainer, @NonNull AudioVolumeContainerView audioVolumeContainer, @NonNull MultipleZonesVolumeView audioVolumeView) {
    this.rootView = rootView;
    this.audioContentContainer = audioContentContainer;
    this.audioContentCreatorText = audioContentCreatorText;
    this.audioNoSourceText = audioNoSourceText;
    this.audioPlayBarsView = audioPlayBarsView;
    this.audioPlayPauseButtonContainer = audioPlayPauseButtonContainer;
    this.audioPlayPauseButtonGlyph = audioPlayPauseButtonGlyph;
    this.audioPlayStatusMuteGlyph = audioPlayStatusMuteGlyph;
    this.audioPollingOverlay = audioPollingOverlay;
    this.audioSelector = audioSelector;
    this.audioSourceGlyph = audioSourceGlyph;
    this.audioSourceMetadataContainer = audioSourceMetadataContainer;
    this.audioSourceText = audioSourceText;
    this.audioVolumeButtonContainer = audioVolumeButtonContainer;
    this.audioVolumeContainer = audioVolumeContainer;
    this.audioVolumeView = audioVolumeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view the layout's root, which bind
    // then casts to ConstraintLayout. Had the inflater attached the view, it would return the
    // parent instead.
    View root = inflater.inflate(R.layout.card_audio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAudioLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.audio_content_container;
      LinearLayout audioContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioContentContainer == null) {
        break missingId;
      }

      id = R.id.audio_content_creator_text;
      TextView audioContentCreatorText = ViewBindings.findChildViewById(rootView, id);
      if (audioContentCreatorText == null) {
        break missingId;
      }

      id = R.id.audio_no_source_text;
      TextView audioNoSourceText = ViewBindings.findChildViewById(rootView, id);
      if (audioNoSourceText == null) {
        break missingId;
      }

      id = R.id.audio_play_bars_view;
      AudioPlayBarsView audioPlayBarsView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayBarsView == null) {
        break missingId;
      }

      id = R.id.audio_play_pause_button_container;
      FrameLayout audioPlayPauseButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayPauseButtonContainer == null) {
        break missingId;
      }

      id = R.id.audio_play_pause_button_glyph;
      ImageView audioPlayPauseButtonGlyph = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayPauseButtonGlyph == null) {
        break missingId;
      }

      id = R.id.audio_play_status_mute_glyph;
      ImageView audioPlayStatusMuteGlyph = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayStatusMuteGlyph == null) {
        break missingId;
      }

      id = R.id.audio_polling_overlay;
      // Looked up as a plain View because its children are resolved by the nested binding's own
      // bind, not here.
      View audioPollingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (audioPollingOverlay == null) {
        break missingId;
      }
      // The nested bind runs right away, before audio_selector and the later ids are checked. If
      // this call throws, those lookups are skipped; if a later lookup fails, this binding is
      // simply discarded.
      AudioPollingOverlayBinding binding_audioPollingOverlay = AudioPollingOverlayBinding.bind(audioPollingOverlay);

      id = R.id.audio_selector;
      View audioSelector = ViewBindings.findChildViewById(rootView, id);
      if (audioSelector == null) {
        break missingId;
      }
      // Same two steps: the null check first, so the break reports audio_selector, then the
      // included layout's own bind.
      AudioSelectorBinding binding_audioSelector = AudioSelectorBinding.bind(audioSelector);

      id = R.id.audio_source_glyph;
      ImageView audioSourceGlyph = ViewBindings.findChildViewById(rootView, id);
      if (audioSourceGlyph == null) {
        break missingId;
      }

      id = R.id.audio_source_metadata_container;
      LinearLayout audioSourceMetadataContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioSourceMetadataContainer == null) {
        break missingId;
      }

      id = R.id.audio_source_text;
      TextView audioSourceText = ViewBindings.findChildViewById(rootView, id);
      if (audioSourceText == null) {
        break missingId;
      }

      id = R.id.audio_volume_button_container;
      FrameLayout audioVolumeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioVolumeButtonContainer == null) {
        break missingId;
      }

      id = R.id.audio_volume_container;
      // Assignment to the custom type is a cast. A view of another class under
      // audio_volume_container throws ClassCastException here, not the NullPointerException below.
      AudioVolumeContainerView audioVolumeContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioVolumeContainer == null) {
        break missingId;
      }

      id = R.id.audio_volume_view;
      MultipleZonesVolumeView audioVolumeView = ViewBindings.findChildViewById(rootView, id);
      if (audioVolumeView == null) {
        break missingId;
      }

      // The two include slots receive binding objects, not the raw views.
      return new CardAudioLayoutBinding((ConstraintLayout) rootView, audioContentContainer, audioContentCreatorText, audioNoSourceText, audioPlayBarsView, audioPlayPauseButtonContainer, audioPlayPauseButtonGlyph, audioPlayStatusMuteGlyph, binding_audioPollingOverlay, binding_audioSelector, audioSourceGlyph, audioSourceMetadataContainer, audioSourceText, audioVolumeButtonContainer, audioVolumeContainer, audioVolumeView);
    }
    // Example: if audio_source_text is absent, id holds that value when the block breaks, and
    // getResourceName renders it as the package-qualified name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
