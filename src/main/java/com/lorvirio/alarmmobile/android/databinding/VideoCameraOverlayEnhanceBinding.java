/*
 * Wraps the camera overlay's enhance toggle so callers can reach its icon, progress bar and label
 * through typed fields. The inflated root is itself the toggle: bind stores the same LinearLayout
 * as both rootView and enhanceToggle. It then searches only the root's descendants for the other
 * three views before constructing the binding. Only bind is offered, so the caller must supply a
 * view that is already inflated.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedProgressBar;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

/**
 * A view binding for the video_camera_overlay_enhance.xml layout file.
 */
public final class VideoCameraOverlayEnhanceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout enhanceToggle;

    @NonNull
    public final ImageView enhanceToggleIcon;

    @NonNull
    public final BrandedProgressBar enhanceToggleProgressBar;

    @NonNull
    public final AlarmTextView enhancedToggleText;

    private VideoCameraOverlayEnhanceBinding(@NonNull final LinearLayout rootView, @NonNull final LinearLayout enhanceToggle,
                                             @NonNull final ImageView enhanceToggleIcon, @NonNull final BrandedProgressBar enhanceToggleProgressBar,
                                             @NonNull final AlarmTextView enhancedToggleText) {
        this.rootView = rootView;
        this.enhanceToggle = enhanceToggle;
        this.enhanceToggleIcon = enhanceToggleIcon;
        this.enhanceToggleProgressBar = enhanceToggleProgressBar;
        this.enhancedToggleText = enhancedToggleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoCameraOverlayEnhanceBinding bind(@NonNull final View view) {
        // The toggle is the root itself rather than a child found by id, because findChildViewById
        // searches only below the given view. A root that is not a LinearLayout fails here with a
        // ClassCastException before any lookup runs.
        final LinearLayout enhanceToggle = (LinearLayout) view;
        int id;
        id = R.id.enhance_toggle_icon;
        final ImageView enhanceToggleIcon = ViewBindings.findChildViewById(view, id);
        // The lookups nest, so the first missing child ends the search, and id keeps that child's
        // id for the exception message below. For example, a layout lacking
        // enhance_toggle_progress_bar reports that name, and enhanced_toggle_text is never
        // searched.
        if (enhanceToggleIcon != null) {
            id = R.id.enhance_toggle_progress_bar;
            final BrandedProgressBar enhanceToggleProgressBar = ViewBindings.findChildViewById(view, id);
            if (enhanceToggleProgressBar != null) {
                id = R.id.enhanced_toggle_text;
                final AlarmTextView enhancedToggleText = ViewBindings.findChildViewById(view, id);
                if (enhancedToggleText != null) {
                    return new VideoCameraOverlayEnhanceBinding((LinearLayout) view, enhanceToggle, enhanceToggleIcon, enhanceToggleProgressBar, enhancedToggleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
