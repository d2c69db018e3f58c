/*
 * Holds typed references to the views of the doorbell_call_fragment layout, whose root must be a
 * ConstraintLayout. Either inflate overload builds the layout and passes its root to bind. bind
 * looks up each required view by ID and wraps the four included sub-layouts in their own binding
 * classes. It then hands everything to the private constructor, so a returned instance has every
 * field set. If a lookup returns null, bind stops at that ID and throws a NullPointerException
 * naming its resource.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.video.common.view.SynchronousSurfaceView;
import com.lorvirio.alarmmobile.android.feature.video.common.view.VideoPlayerContainer;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.android.view.BrandedSeekBar;
import com.lorvirio.alarmmobile.android.view.TroubleshootButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * Viewbinding class for DoorbellCallFragment
 */
@SuppressWarnings("checkstyle:Indentation")
public final class DoorbellCallFragmentBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout and returned by getRoot; it is the same
     * object stored in doorbellCallFragmentConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView debugDoorbellMicVolumeValue;

    @NonNull
    public final TextView debugDoorbellStreamType;

    @NonNull
    public final LinearLayout debugDoorbellVolumeContainer;

    @NonNull
    public final BrandedSeekBar debugDoorbellVolumeSeekbar;

    /**
     * Not looked up by ID: bind stores the root view itself here, so this field and getRoot refer
     * to one ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout doorbellCallFragmentConstraintLayout;

    @NonNull
    public final FragmentContainerView doorbellFragmentContainer;

    @NonNull
    public final VideoPlayerContainer doorbellVideoContainer;

    @NonNull
    public final AlarmTextView errorText;

    /**
     * Included layouts are held as their own binding objects rather than as views. bind finds each
     * include's root by ID as a plain View and passes it to that layout's bind, so callers reach
     * the included views through these nested bindings.
     */
    @NonNull
    public final LandscapeDoorbellButtonsLayoutBinding landscapeDoorbellButtonsLayout;

    @NonNull
    public final LandscapeDoorbellCallButtonsLayoutBinding landscapeDoorbellCallButtonsLayout;

    @NonNull
    public final LinearLayout portraitCallButtonsLinearLayout;

    @NonNull
    public final PortraitDoorbellButtonsLayoutBinding portraitDoorbellButtonsLayout;

    @NonNull
    public final PortraitDoorbellCallButtonsLayoutBinding portraitDoorbellCallButtonsLayout;

    @NonNull
    public final AlarmButton refreshButton;

    @NonNull
    public final AlarmButton retryButton;

    @NonNull
    public final LinearLayout streamErrorLayout;

    @NonNull
    public final TroubleshootButton troubleshootButton;

    @NonNull
    public final SynchronousSurfaceView videoView;

    /**
     * Private so that instances come only from bind, which has already null-checked every view
     * argument; the constructor just stores references and does no lookups.
     */
    private DoorbellCallFragmentBinding(@NonNull final ConstraintLayout rootView,
                                        @NonNull final TextView debugDoorbellMicVolumeValue,
                                        @NonNull final TextView debugDoorbellStreamType,
                                        @NonNull final LinearLayout debugDoorbellVolumeContainer,
                                        @NonNull final BrandedSeekBar debugDoorbellVolumeSeekbar,
                                        @NonNull final ConstraintLayout doorbellCallFragmentConstraintLayout,
                                        @NonNull final FragmentContainerView doorbellFragmentContainer,
                                        @NonNull final VideoPlayerContainer doorbellVideoContainer,
                                        @NonNull final AlarmTextView errorText,
                                        @NonNull final LandscapeDoorbellButtonsLayoutBinding landscapeDoorbellButtonsLayout,
                                        @NonNull final LandscapeDoorbellCallButtonsLayoutBinding landscapeDoorbellCallButtonsLayout,
                                        @NonNull final LinearLayout portraitCallButtonsLinearLayout,
                                        @NonNull final PortraitDoorbellButtonsLayoutBinding portraitDoorbellButtonsLayout,
                                        @NonNull final PortraitDoorbellCallButtonsLayoutBinding portraitDoorbellCallButtonsLayout,
                                        @NonNull final AlarmButton refreshButton,
                                        @NonNull final AlarmButton retryButton,
                                        @NonNull final LinearLayout streamErrorLayout,
                                        @NonNull final TroubleshootButton troubleshootButton,
                                        @NonNull final SynchronousSurfaceView videoView) {
        this.rootView = rootView;
        this.debugDoorbellMicVolumeValue = debugDoorbellMicVolumeValue;
        this.debugDoorbellStreamType = debugDoorbellStreamType;
        this.debugDoorbellVolumeContainer = debugDoorbellVolumeContainer;
        this.debugDoorbellVolumeSeekbar = debugDoorbellVolumeSeekbar;
        this.doorbellCallFragmentConstraintLayout = doorbellCallFragmentConstraintLayout;
        this.doorbellFragmentContainer = doorbellFragmentContainer;
        this.doorbellVideoContainer = doorbellVideoContainer;
        this.errorText = errorText;
        this.landscapeDoorbellButtonsLayout = landscapeDoorbellButtonsLayout;
        this.landscapeDoorbellCallButtonsLayout = landscapeDoorbellCallButtonsLayout;
        this.portraitCallButtonsLinearLayout = portraitCallButtonsLinearLayout;
        this.portraitDoorbellButtonsLayout = portraitDoorbellButtonsLayout;
        this.portraitDoorbellCallButtonsLayout = portraitDoorbellCallButtonsLayout;
        this.refreshButton = refreshButton;
        this.retryButton = retryButton;
        this.streamErrorLayout = streamErrorLayout;
        this.troubleshootButton = troubleshootButton;
        this.videoView = videoView;
    }

    /**
     * Returns the layout root that was passed into bind, not a parent it may have been attached
     * to.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, the same as inflate(inflater, null, false);
     * without a parent the inflater builds no layout params for the root.
     */
    @NonNull
    public static DoorbellCallFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds in one step. parent must be non-null whenever attachToParent is true,
     * because the root is then added with parent.addView and a null parent throws
     * NullPointerException.
     */
    @NonNull
    public static DoorbellCallFragmentBinding inflate(@NonNull final LayoutInflater inflater,
                                                      @Nullable final ViewGroup parent,
                                                      final boolean attachToParent) {
        // false is passed even when attaching is wanted, so the inflater still uses parent to
        // build the root's layout params but returns the inflated root itself rather than the
        // parent; attaching is done by hand below.
        final View root = inflater.inflate(R.layout.doorbell_call_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing view surfaces here as bind's NullPointerException, which can happen after the
        // root has already been added to parent.
        return bind(root);
    }

    /**
     * Checks the views in a fixed order, which is alphabetical by resource name, and fails on the
     * first one missing. For example, if both retry_button and error_text were absent, the message
     * would name error_text. rootView must be this layout's root.
     */
    @NonNull
    public static DoorbellCallFragmentBinding bind(@NonNull final View rootView) {
        // Reassigned before every lookup, so after a break it still holds the ID of the view that
        // was not found, which the error path below reports.
        int id;
        // Labeled block used as a jump target: each failed lookup breaks out to the shared error
        // path after the block, while full success returns from inside. The code after the block
        // therefore runs only on failure.
        missingId: {
            id = R.id.debug_doorbell_mic_volume_value;
            // findChildViewById returns null when no view below the root has this ID. Its generic
            // result is checked against the declared variable type, so a view of another class at
            // this ID fails with ClassCastException instead.
            final TextView debugDoorbellMicVolumeValue = ViewBindings.findChildViewById(rootView, id);
            if (debugDoorbellMicVolumeValue == null) {
                break missingId;
            }

            id = R.id.debug_doorbell_stream_type;
            final TextView debugDoorbellStreamType = ViewBindings.findChildViewById(rootView, id);
            if (debugDoorbellStreamType == null) {
                break missingId;
            }

            id = R.id.debug_doorbell_volume_container;
            final LinearLayout debugDoorbellVolumeContainer = ViewBindings.findChildViewById(rootView, id);
            if (debugDoorbellVolumeContainer == null) {
                break missingId;
            }

            id = R.id.debug_doorbell_volume_seekbar;
            final BrandedSeekBar debugDoorbellVolumeSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (debugDoorbellVolumeSeekbar == null) {
                break missingId;
            }

            // The root needs no lookup and cannot be missing. If rootView is not a
            // ConstraintLayout, this cast throws ClassCastException, after the four lookups above
            // have passed.
            final ConstraintLayout doorbellCallFragmentConstraintLayout = (ConstraintLayout) rootView;

            id = R.id.doorbell_fragment_container;
            final FragmentContainerView doorbellFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (doorbellFragmentContainer == null) {
                break missingId;
            }

            id = R.id.doorbell_video_container;
            final VideoPlayerContainer doorbellVideoContainer = ViewBindings.findChildViewById(rootView, id);
            if (doorbellVideoContainer == null) {
                break missingId;
            }

            id = R.id.error_text;
            final AlarmTextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.landscape_doorbell_buttons_layout;
            // An include is fetched as a plain View because only its own binding knows the type of
            // its root; just the null check happens before wrapping.
            final View landscapeDoorbellButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (landscapeDoorbellButtonsLayout == null) {
                break missingId;
            }
            // The nested bind runs right away, before the remaining lookups of this layout, so its
            // outcome comes before any later missing ID is reported.
            final LandscapeDoorbellButtonsLayoutBinding binding_landscapeDoorbellButtonsLayout = LandscapeDoorbellButtonsLayoutBinding.bind(landscapeDoorbellButtonsLayout);

            id = R.id.landscape_doorbell_call_buttons_layout;
            final View landscapeDoorbellCallButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (landscapeDoorbellCallButtonsLayout == null) {
                break missingId;
            }
            final LandscapeDoorbellCallButtonsLayoutBinding binding_landscapeDoorbellCallButtonsLayout = LandscapeDoorbellCallButtonsLayoutBinding.bind(landscapeDoorbellCallButtonsLayout);

            id = R.id.portrait_call_buttons_linear_layout;
            final LinearLayout portraitCallButtonsLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (portraitCallButtonsLinearLayout == null) {
                break missingId;
            }

            id = R.id.portrait_doorbell_buttons_layout;
            final View portraitDoorbellButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (portraitDoorbellButtonsLayout == null) {
                break missingId;
            }
            final PortraitDoorbellButtonsLayoutBinding binding_portraitDoorbellButtonsLayout = PortraitDoorbellButtonsLayoutBinding.bind(portraitDoorbellButtonsLayout);

            id = R.id.portrait_doorbell_call_buttons_layout;
            final View portraitDoorbellCallButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (portraitDoorbellCallButtonsLayout == null) {
                break missingId;
            }
            final PortraitDoorbellCallButtonsLayoutBinding binding_portraitDoorbellCallButtonsLayout = PortraitDoorbellCallButtonsLayoutBinding.bind(portraitDoorbellCallButtonsLayout);

            id = R.id.refresh_button;
            final AlarmButton refreshButton = ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) {
                break missingId;
            }

            id = R.id.retry_button;
            final AlarmButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.stream_error_layout;
            final LinearLayout streamErrorLayout = ViewBindings.findChildViewById(rootView, id);
            if (streamErrorLayout == null) {
                break missingId;
            }

            id = R.id.troubleshoot_button;
            final TroubleshootButton troubleshootButton = ViewBindings.findChildViewById(rootView, id);
            if (troubleshootButton == null) {
                break missingId;
            }

            id = R.id.video_view;
            final SynchronousSurfaceView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // Every argument was null-checked above, matching the @NonNull fields. rootView is
            // cast a second time instead of reusing doorbellCallFragmentConstraintLayout; both
            // name the same object.
            return new DoorbellCallFragmentBinding((ConstraintLayout) rootView, debugDoorbellMicVolumeValue,
                    debugDoorbellStreamType, debugDoorbellVolumeContainer, debugDoorbellVolumeSeekbar,
                    doorbellCallFragmentConstraintLayout, doorbellFragmentContainer, doorbellVideoContainer,
                    errorText, binding_landscapeDoorbellButtonsLayout, binding_landscapeDoorbellCallButtonsLayout,
                    portraitCallButtonsLinearLayout, binding_portraitDoorbellButtonsLayout,
                    binding_portraitDoorbellCallButtonsLayout, refreshButton, retryButton, streamErrorLayout,
                    troubleshootButton, videoView);
        }
        // Reached only through a break, with id holding the failing lookup; getResourceName turns
        // that integer into the readable resource name used in the message.
        final String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never receive a binding with some
        // fields unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
