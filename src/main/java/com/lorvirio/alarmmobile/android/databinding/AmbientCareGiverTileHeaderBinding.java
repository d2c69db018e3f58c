package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.core.view.RtlImageView;

/**
 * A ViewBinding for the Ambient Care Giver tile header layout.
 */
public final class AmbientCareGiverTileHeaderBinding implements ViewBinding {
    /**
     * Assigned once after bind's null checks, so never null.
     */
    @NonNull
    public final RtlImageView tileHeaderNavigationArrow;

    @NonNull
    public final AlarmTextView tileHeaderTitle;

    @NonNull
    public final RtlImageView tileHeaderWarningIcon;

    /**
     * Initializes the view binding with the given views.
     *
     * @param rootView The root constraint layout.
     * @param tileHeaderNavigationArrow The navigation arrow of the tile header.
     * @param tileHeaderTitle The tile header's title.
     * @param tileHeaderWarningIcon The warning icon of the tile header.
     */
    private AmbientCareGiverTileHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull RtlImageView tileHeaderNavigationArrow, @NonNull AlarmTextView tileHeaderTitle,
            @NonNull RtlImageView tileHeaderWarningIcon) {
        this.rootView = rootView;
        this.tileHeaderNavigationArrow = tileHeaderNavigationArrow;
        this.tileHeaderTitle = tileHeaderTitle;
        this.tileHeaderWarningIcon = tileHeaderWarningIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looks up the child views of the given root view and returns the binding class.
     *
     * @param rootView The view to bind.
     * @return The resulting AmbientCareGiverTileHeaderBinding.
     * @throws NullPointerException If any of the views with ids in this layout cannot be found.
     */
    @NonNull
    public static AmbientCareGiverTileHeaderBinding bind(@NonNull View rootView) {
        // This class has no inflate method; it is built by calling bind on an existing header
        // view, as the tile view binding does with its tile_header child. Only the first missing
        // id in the order below is reported.
        int nullViewId;
        missingId: {
            RtlImageView tileHeaderNavigationArrow = ViewBindings.findChildViewById(rootView, R.id.tile_header_navigation_arrow);
            if (tileHeaderNavigationArrow == null) {
                nullViewId = R.id.tile_header_navigation_arrow;
                break missingId;
            }

            AlarmTextView tileHeaderTitle = ViewBindings.findChildViewById(rootView, R.id.tile_header_title);
            if (tileHeaderTitle == null) {
                nullViewId = R.id.tile_header_title;
                break missingId;
            }

            RtlImageView tileHeaderWarningIcon = ViewBindings.findChildViewById(rootView, R.id.tile_header_warning_icon);
            if (tileHeaderWarningIcon == null) {
                nullViewId = R.id.tile_header_warning_icon;
                break missingId;
            }

            // The cast requires the header's root to be a ConstraintLayout; otherwise
            // ClassCastException follows, even after all three children were found.
            return new AmbientCareGiverTileHeaderBinding((ConstraintLayout) rootView, tileHeaderNavigationArrow,
                    tileHeaderTitle, tileHeaderWarningIcon);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
    }
}
