/*
 * Gives typed access to the fourteen child views of the alarm_player_view layout through final
 * fields, so callers avoid repeated lookups. inflate adds the layout's views directly into a
 * required parent and passes that parent to bind, so the parent itself becomes the binding's root.
 * bind looks up each child ID in a fixed order. It builds the binding only when every lookup
 * succeeds, and otherwise throws a NullPointerException naming the first ID that found nothing.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.video.common.view.VideoPlayerContainer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;

/**
 * ViewBinding for alarm_player_view.xml.
 */
public final class AlarmPlayerViewBinding implements ViewBinding {
    /**
     * Root given to bind. When the binding comes from inflate, this is the caller's parent group
     * rather than a view created from the layout, so getRoot hands that parent back.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView exoArtwork;

    @NonNull
    public final ImageButton exoClose;

    @NonNull
    public final FrameLayout exoCloseContainer;

    @NonNull
    public final AspectRatioFrameLayout exoContentFrame;

    @NonNull
    public final View exoControllerPlaceholder;

    @NonNull
    public final FrameLayout exoOverlay;

    @NonNull
    public final View exoShutter;

    @NonNull
    public final SubtitleView exoSubtitles;

    @NonNull
    public final ImageView playerFeedbackButton;

    @NonNull
    public final LinearLayout playerFeedbackButtonContainer;

    @NonNull
    public final ImageView playerReplayButton;

    @NonNull
    public final LinearLayout playerReplayButtonContainer;

    @NonNull
    public final VideoPlayerContainer videoPlayerContainer;

    @NonNull
    public final FrameLayout videoPlayerOverlay;

    /**
     * Private, so instances only come from bind, which passes a view for every argument only after
     * checking that none of the lookups returned null.
     */
    private AlarmPlayerViewBinding(@NonNull View rootView,
            @NonNull ImageView exoArtwork,
            @NonNull ImageButton exoClose,
            @NonNull FrameLayout exoCloseContainer,
            @NonNull AspectRatioFrameLayout exoContentFrame,
            @NonNull View exoControllerPlaceholder,
            @NonNull FrameLayout exoOverlay,
            @NonNull View exoShutter,
            @NonNull SubtitleView exoSubtitles,
            @NonNull ImageView playerFeedbackButton,
            @NonNull LinearLayout playerFeedbackButtonContainer,
            @NonNull ImageView playerReplayButton,
            @NonNull LinearLayout playerReplayButtonContainer,
            @NonNull VideoPlayerContainer videoPlayerContainer,
            @NonNull FrameLayout videoPlayerOverlay) {
        this.rootView = rootView;
        this.exoArtwork = exoArtwork;
        this.exoClose = exoClose;
        this.exoCloseContainer = exoCloseContainer;
        this.exoContentFrame = exoContentFrame;
        this.exoControllerPlaceholder = exoControllerPlaceholder;
        this.exoOverlay = exoOverlay;
        this.exoShutter = exoShutter;
        this.exoSubtitles = exoSubtitles;
        this.playerFeedbackButton = playerFeedbackButton;
        this.playerFeedbackButtonContainer = playerFeedbackButtonContainer;
        this.playerReplayButton = playerReplayButton;
        this.playerReplayButtonContainer = playerReplayButtonContainer;
        this.videoPlayerContainer = videoPlayerContainer;
        this.videoPlayerOverlay = videoPlayerOverlay;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Has no attachToParent flag: the two-argument LayoutInflater.inflate attaches to a non-null
     * root, so the layout's views always end up as children of parent.
     */
    @NonNull
    public static AlarmPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Despite the @Nullable annotation a parent is required, because the inflated views need
        // somewhere to attach and bind is then run on that parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The return value is not kept: with a non-null root and attaching, inflate returns that
        // root, which is parent anyway.
        inflater.inflate(R.layout.alarm_player_view, parent);
        return bind(parent);
    }

    @NonNull
    public static AlarmPlayerViewBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID whose
        // lookup failed, for the error message below.
        int id;
        // Every null lookup breaks out of this block and skips the constructor call, so leaving
        // the block by its end always means a view is missing.
        missingId:
        {
            // IDs come from two R classes. exo_artwork, exo_content_frame,
            // exo_controller_placeholder, exo_overlay and exo_shutter come from the ExoPlayer UI
            // library, and every other ID comes from the app's own R.
            id = com.google.android.exoplayer2.ui.R.id.exo_artwork;
            // The generic result is assigned to the declared type without a check. A view of a
            // different class under this ID therefore throws a ClassCastException here, not the
            // missing-view error.
            ImageView exoArtwork = ViewBindings.findChildViewById(rootView, id);
            if (exoArtwork == null) {
                break missingId;
            }

            id = R.id.exo_close;
            ImageButton exoClose = ViewBindings.findChildViewById(rootView, id);
            if (exoClose == null) {
                break missingId;
            }

            id = R.id.exo_close_container;
            FrameLayout exoCloseContainer = ViewBindings.findChildViewById(rootView, id);
            if (exoCloseContainer == null) {
                break missingId;
            }

            id = com.google.android.exoplayer2.ui.R.id.exo_content_frame;
            AspectRatioFrameLayout exoContentFrame = ViewBindings.findChildViewById(rootView, id);
            if (exoContentFrame == null) {
                break missingId;
            }

            id = com.google.android.exoplayer2.ui.R.id.exo_controller_placeholder;
            View exoControllerPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (exoControllerPlaceholder == null) {
                break missingId;
            }

            id = com.google.android.exoplayer2.ui.R.id.exo_overlay;
            FrameLayout exoOverlay = ViewBindings.findChildViewById(rootView, id);
            if (exoOverlay == null) {
                break missingId;
            }

            id = com.google.android.exoplayer2.ui.R.id.exo_shutter;
            View exoShutter = ViewBindings.findChildViewById(rootView, id);
            if (exoShutter == null) {
                break missingId;
            }

            id = R.id.exo_subtitles;
            SubtitleView exoSubtitles = ViewBindings.findChildViewById(rootView, id);
            if (exoSubtitles == null) {
                break missingId;
            }

            id = R.id.player_feedback_button;
            ImageView playerFeedbackButton = ViewBindings.findChildViewById(rootView, id);
            if (playerFeedbackButton == null) {
                break missingId;
            }

            id = R.id.player_feedback_button_container;
            LinearLayout playerFeedbackButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (playerFeedbackButtonContainer == null) {
                break missingId;
            }

            id = R.id.player_replay_button;
            ImageView playerReplayButton = ViewBindings.findChildViewById(rootView, id);
            if (playerReplayButton == null) {
                break missingId;
            }

            id = R.id.player_replay_button_container;
            LinearLayout playerReplayButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (playerReplayButtonContainer == null) {
                break missingId;
            }

            id = R.id.video_player_container;
            VideoPlayerContainer videoPlayerContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayerContainer == null) {
                break missingId;
            }

            id = R.id.video_player_overlay;
            FrameLayout videoPlayerOverlay = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayerOverlay == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned a view.
            return new AlarmPlayerViewBinding(rootView, exoArtwork, exoClose, exoCloseContainer,
                    exoContentFrame, exoControllerPlaceholder, exoOverlay, exoShutter, exoSubtitles,
                    playerFeedbackButton, playerFeedbackButtonContainer, playerReplayButton,
                    playerReplayButtonContainer, videoPlayerContainer, videoPlayerOverlay);
        }
        // Worked case: if exo_artwork and exo_close are found but exo_close_container is not, id
        // still holds R.id.exo_close_container. getResourceName turns it into its full
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
