/*
 * Gives typed access to a video card button made of a wrapper, a divider, an icon and a text
 * label. Callers either pass an inflated view to bind, or let inflate create the layout,
 * optionally add it to a parent, and bind it. The root ConstraintLayout also serves as the
 * externalTwaButtonWrapper field, and the three remaining views are looked up as its descendants.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * A view binding for the video_card_twa_button.xml layout file.
 */
public final class VideoCardTwaButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout externalTwaButtonWrapper;

    @NonNull
    public final View pttButtonDivider;

    @NonNull
    public final ImageView videoCardTwaButtonIcon;

    @NonNull
    public final AlarmTextView videoCardTwaButtonText;

    private VideoCardTwaButtonBinding(@NonNull final ConstraintLayout rootView, @NonNull final ConstraintLayout externalTwaButtonWrapper,
                                      @NonNull final View pttButtonDivider, @NonNull final ImageView videoCardTwaButtonIcon,
                                      @NonNull final AlarmTextView videoCardTwaButtonText) {
        this.rootView = rootView;
        this.externalTwaButtonWrapper = externalTwaButtonWrapper;
        this.pttButtonDivider = pttButtonDivider;
        this.videoCardTwaButtonIcon = videoCardTwaButtonIcon;
        this.videoCardTwaButtonText = videoCardTwaButtonText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating against the parent with attach set to false lets the parent supply layout
     * parameters, while attachment is left to the explicit addView below. When attachToParent is
     * true, parent must be non-null, or addView throws a NullPointerException.
     */
    @NonNull
    public static VideoCardTwaButtonBinding inflate(@NonNull final LayoutInflater inflater,
                                                    @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View view = inflater.inflate(R.layout.video_card_twa_button, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static VideoCardTwaButtonBinding bind(@NonNull final View view) {
        // The wrapper is the root view, so rootView and externalTwaButtonWrapper end up referring
        // to the same object.
        final ConstraintLayout externalTwaButtonWrapper = (ConstraintLayout) view;
        // id is reassigned before each lookup, so if a lookup returns null the exception names
        // exactly that view. Only the first missing view is reported, even if later ones are also
        // absent.
        int id;
        id = R.id.ptt_button_divider;
        final View pttButtonDivider = ViewBindings.findChildViewById(view, id);
        if (pttButtonDivider != null) {
            id = R.id.video_card_twa_button_icon;
            final ImageView videoCardTwaButtonIcon = ViewBindings.findChildViewById(view, id);
            if (videoCardTwaButtonIcon != null) {
                id = R.id.video_card_twa_button_text;
                final AlarmTextView videoCardTwaButtonText = ViewBindings.findChildViewById(view, id);
                if (videoCardTwaButtonText != null) {
                    return new VideoCardTwaButtonBinding((ConstraintLayout) view, externalTwaButtonWrapper, pttButtonDivider, videoCardTwaButtonIcon,
                            videoCardTwaButtonText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
