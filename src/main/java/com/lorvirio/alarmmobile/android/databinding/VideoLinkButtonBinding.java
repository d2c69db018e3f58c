/*
 * Binds a layout whose root is the button itself, so no child lookup is needed. inflate creates
 * the layout and optionally adds it to the parent. bind casts the view and stores it twice, as
 * both rootView and videoLinkButton.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;

/**
 * A view binding for the video_link_button.xml layout file.
 */
public final class VideoLinkButtonBinding implements ViewBinding {
    @NonNull
    private final AlarmButton rootView;

    @NonNull
    public final AlarmButton videoLinkButton;

    private VideoLinkButtonBinding(@NonNull final AlarmButton rootView, @NonNull final AlarmButton videoLinkButton) {
        this.rootView = rootView;
        this.videoLinkButton = videoLinkButton;
    }

    @Override
    @NonNull
    public AlarmButton getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoLinkButtonBinding inflate(@NonNull final LayoutInflater inflater,
                                                 @Nullable final ViewGroup parent,
                                                 final boolean attachToParent) {
        final View view = inflater.inflate(R.layout.video_link_button, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static VideoLinkButtonBinding bind(@NonNull final View view) {
        // Casting null would succeed silently and produce a binding that holds null, so an
        // explicit check fails early with the message rootView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not an AlarmButton fails here with a ClassCastException.
        final AlarmButton videoLinkButton = (AlarmButton) view;
        return new VideoLinkButtonBinding((AlarmButton) view, videoLinkButton);
    }
}
