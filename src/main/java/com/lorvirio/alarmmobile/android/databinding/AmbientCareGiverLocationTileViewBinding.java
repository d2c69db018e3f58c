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
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;
import com.lorvirio.alarmmobile.core.view.RtlImageView;
import com.google.android.gms.maps.MapView;

/**
 * A ViewBinding for the Ambient Care Giver location tile layout.
 */
public final class AmbientCareGiverLocationTileViewBinding implements ViewBinding {
    /**
     * Initializes the view binding for the Ambient Care Giver location tile layout.
     *
     * @param rootView The root constraint layout.
     * @param dynamicMap The map view of the tile.
     * @param dynamicMapProgressBar The loading bar for the map.
     * @param locationName The name of the location.
     * @param locationTime The time of the location.
     * @param mapLoadingOverlay The overlay of the map while loading.
     * @param tileContent The content of the tile.
     * @param tileHeader The binding of the tile header.
     */
    private AmbientCareGiverLocationTileViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull MapView dynamicMap, @NonNull BrandedProgressBar dynamicMapProgressBar,
            @NonNull AlarmTextView locationErrorMessage, @NonNull AlarmTextView locationName,
            @NonNull AlarmTextView locationStatus, @NonNull AlarmTextView locationTime,
            @NonNull View mapLoadingOverlay, @NonNull RtlImageView noLocationIcon, @NonNull View tileContent,
            @NonNull AmbientCareGiverTileHeaderBinding tileHeader) {
        // Argument order must match the call in bind. Several parameters are AlarmTextView or
        // View, so a swapped pair compiles but binds the wrong view.
        this.rootView = rootView;
        this.dynamicMap = dynamicMap;
        this.dynamicMapProgressBar = dynamicMapProgressBar;
        this.locationErrorMessage = locationErrorMessage;
        this.locationName = locationName;
        this.locationStatus = locationStatus;
        this.locationTime = locationTime;
        this.mapLoadingOverlay = mapLoadingOverlay;
        this.noLocationIcon = noLocationIcon;
        this.tileContent = tileContent;
        this.tileHeader = tileHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Assigned once by the private constructor after bind's null checks, so never null.
     */
    @NonNull
    public final MapView dynamicMap;

    @NonNull
    public final BrandedProgressBar dynamicMapProgressBar;

    @NonNull
    public final AlarmTextView locationErrorMessage;

    @NonNull
    public final AlarmTextView locationName;

    @NonNull
    public final AlarmTextView locationStatus;

    @NonNull
    public final AlarmTextView locationTime;

    @NonNull
    public final View mapLoadingOverlay;

    @NonNull
    public final RtlImageView noLocationIcon;

    @NonNull
    public final View tileContent;

    @NonNull
    public final AmbientCareGiverTileHeaderBinding tileHeader;

    /**
     * Inflates the view based on the given {@code LayoutInflater}. Optionally attaches the inflated view
     * to a parent view group.
     *
     * @param inflater The layout inflater to use.
     * @param parent The parent viewGroup, if we need to attach it.
     * @param attachToParent Whether we should attach the inflated view to the parent view group.
     * @return A newly constructed view binding.
     */
    @NonNull
    public static AmbientCareGiverLocationTileViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout's own root for bind, while parent still
        // shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.ambient_care_giver_location_tile_view, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the child views of the given root view and returns the binding class.
     *
     * @param rootView The view to bind.
     * @return The resulting AmbientCareGiverLocationTileViewBinding.
     * @throws NullPointerException If any of the views with ids in this layout cannot be found.
     */
    @NonNull
    public static AmbientCareGiverLocationTileViewBinding bind(@NonNull View rootView) {
        // The first id that comes back null is stored here, and a break skips to the throw below;
        // later lookups are not attempted.
        int nullViewId;
        missingId: {
            MapView dynamicMap = ViewBindings.findChildViewById(rootView, R.id.dynamic_map);
            if (dynamicMap == null) {
                nullViewId = R.id.dynamic_map;
                break missingId;
            }

            BrandedProgressBar dynamicMapProgressBar = ViewBindings.findChildViewById(rootView, R.id.dynamic_map_progress_bar);
            if (dynamicMapProgressBar == null) {
                nullViewId = R.id.dynamic_map_progress_bar;
                break missingId;
            }

            AlarmTextView locationErrorMessage = ViewBindings.findChildViewById(rootView, R.id.location_error_message);
            if (locationErrorMessage == null) {
                nullViewId = R.id.location_error_message;
                break missingId;
            }

            AlarmTextView locationName = ViewBindings.findChildViewById(rootView, R.id.location_name);
            if (locationName == null) {
                nullViewId = R.id.location_name;
                break missingId;
            }

            AlarmTextView locationStatus = ViewBindings.findChildViewById(rootView, R.id.location_status);
            if (locationStatus == null) {
                nullViewId = R.id.location_status;
                break missingId;
            }

            AlarmTextView locationTime = ViewBindings.findChildViewById(rootView, R.id.location_time);
            if (locationTime == null) {
                nullViewId = R.id.location_time;
                break missingId;
            }

            View mapLoadingOverlay = ViewBindings.findChildViewById(rootView, R.id.map_loading_overlay);
            if (mapLoadingOverlay == null) {
                nullViewId = R.id.map_loading_overlay;
                break missingId;
            }

            RtlImageView noLocationIcon = ViewBindings.findChildViewById(rootView, R.id.no_location_icon);
            if (noLocationIcon == null) {
                nullViewId = R.id.no_location_icon;
                break missingId;
            }

            View tileContent = ViewBindings.findChildViewById(rootView, R.id.tile_content);
            if (tileContent == null) {
                nullViewId = R.id.tile_content;
                break missingId;
            }

            // The header is looked up as a plain View, then handed to its own binding class.
            View tileHeader = ViewBindings.findChildViewById(rootView, R.id.tile_header);
            if (tileHeader == null) {
                nullViewId = R.id.tile_header;
                break missingId;
            }
            // A failure inside this nested bind reports a missing header child rather than an id
            // from this layout. Its cast also requires the header's root to be a ConstraintLayout.
            AmbientCareGiverTileHeaderBinding binding_tileHeader = AmbientCareGiverTileHeaderBinding.bind(tileHeader);

            // This is reached only when all ten lookups and the header bind succeed. The cast
            // throws ClassCastException if rootView is not a ConstraintLayout.
            return new AmbientCareGiverLocationTileViewBinding((ConstraintLayout) rootView, dynamicMap,
                    dynamicMapProgressBar, locationErrorMessage, locationName, locationStatus, locationTime,
                    mapLoadingOverlay, noLocationIcon, tileContent, binding_tileHeader);
        }

        // Only reached through a break, so nullViewId is always set.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(nullViewId)));
    }
}
