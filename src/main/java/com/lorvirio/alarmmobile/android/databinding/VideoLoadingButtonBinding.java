/*
 * Binds a loading-state video button: a progress bar alongside an included action-sheet button.
 * bind finds both children under the root. The button's view is not stored directly but handed to
 * BaseActionSheetButtonBinding.bind, so callers reach its inner views through the nested binding
 * in videoLoadingButton.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;

/**
 * A view binding for the video_loading_button.xml layout file.
 */
public final class VideoLoadingButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BrandedProgressBar videoButtonLoadingView;

    /**
     * This field holds a nested binding rather than a view, because the child at
     * video_loading_button is handled by its own binding class.
     */
    @NonNull
    public final BaseActionSheetButtonBinding videoLoadingButton;

    private VideoLoadingButtonBinding(@NonNull final ConstraintLayout rootView, @NonNull final BrandedProgressBar videoButtonLoadingView,
                                      @NonNull final BaseActionSheetButtonBinding videoLoadingButton) {
        this.rootView = rootView;
        this.videoButtonLoadingView = videoButtonLoadingView;
        this.videoLoadingButton = videoLoadingButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoLoadingButtonBinding inflate(@NonNull final LayoutInflater inflater,
                                                    @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View view = inflater.inflate(R.layout.video_loading_button, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static VideoLoadingButtonBinding bind(@NonNull final View view) {
        int id;
        id = R.id.video_button_loading_view;
        final BrandedProgressBar videoButtonLoadingView = ViewBindings.findChildViewById(view, id);
        if (videoButtonLoadingView != null) {
            id = R.id.video_loading_button;
            // The child is fetched as a plain View because it is only passed on to the nested bind
            // call, which resolves its own children.
            final View videoLoadingButtonView = ViewBindings.findChildViewById(view, id);
            if (videoLoadingButtonView != null) {
                final BaseActionSheetButtonBinding videoLoadingButton = BaseActionSheetButtonBinding.bind(videoLoadingButtonView);
                return new VideoLoadingButtonBinding((ConstraintLayout) view, videoButtonLoadingView, videoLoadingButton);
            }
        }
        // Only the two ids looked up in this method can appear in this message. The nested bind
        // call is reached only after both have been found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
