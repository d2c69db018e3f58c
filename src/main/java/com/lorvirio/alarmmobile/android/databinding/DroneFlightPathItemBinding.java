/*
 * Holds typed references to the views of the drone_flight_path_item layout, whose root is a
 * ConstraintLayout. inflate creates the layout and hands its root to bind. bind looks up six views
 * by ID in alphabetical order of their names and throws a NullPointerException naming the first
 * one missing. Only then does it cast the root and build the binding through the private
 * constructor.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * Viewbinding class for DroneFlightPathItem
 */
@SuppressWarnings("checkstyle:Indentation")
public final class DroneFlightPathItemBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView complete;

    /**
     * Typed as plain View, so any view class placed at this ID and at indicator_top is accepted
     * without a ClassCastException.
     */
    @NonNull
    public final View indicatorBottom;

    @NonNull
    public final View indicatorTop;

    /**
     * A Guideline is looked up and null-checked like any other child, so the layout must keep it
     * under this ID or bind fails.
     */
    @NonNull
    public final Guideline midline;

    @NonNull
    public final TextView poiName;

    @NonNull
    public final ImageView progressIcon;

    private DroneFlightPathItemBinding(@NonNull final ConstraintLayout rootView,
                                       @NonNull final TextView complete,
                                       @NonNull final View indicatorBottom,
                                       @NonNull final View indicatorTop,
                                       @NonNull final Guideline midline,
                                       @NonNull final TextView poiName,
                                       @NonNull final ImageView progressIcon) {
        this.rootView = rootView;
        this.complete = complete;
        this.indicatorBottom = indicatorBottom;
        this.indicatorTop = indicatorTop;
        this.midline = midline;
        this.poiName = poiName;
        this.progressIcon = progressIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate form here: callers always pass a parent, possibly null, and an attach flag.
     * parent must be non-null when attachToParent is true, since the root is then added with
     * parent.addView.
     */
    @NonNull
    public static DroneFlightPathItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                     @Nullable final ViewGroup parent,
                                                     final boolean attachToParent) {
        // false keeps the inflater from attaching, so it returns the item root itself; parent is
        // still used to build the root's layout params.
        final View root = inflater.inflate(R.layout.drone_flight_path_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DroneFlightPathItemBinding bind(@NonNull final View rootView) {
        int id;
        // Each failed lookup breaks out of this block to the error path, where id names the
        // missing view; full success returns from inside.
        missingId: {
            id = R.id.complete;
            final TextView complete = ViewBindings.findChildViewById(rootView, id);
            if (complete == null) {
                break missingId;
            }

            id = R.id.indicator_bottom;
            final View indicatorBottom = ViewBindings.findChildViewById(rootView, id);
            if (indicatorBottom == null) {
                break missingId;
            }

            id = R.id.indicator_top;
            final View indicatorTop = ViewBindings.findChildViewById(rootView, id);
            if (indicatorTop == null) {
                break missingId;
            }

            id = R.id.midline;
            final Guideline midline = ViewBindings.findChildViewById(rootView, id);
            if (midline == null) {
                break missingId;
            }

            id = R.id.poi_name;
            final TextView poiName = ViewBindings.findChildViewById(rootView, id);
            if (poiName == null) {
                break missingId;
            }

            id = R.id.progress_icon;
            final ImageView progressIcon = ViewBindings.findChildViewById(rootView, id);
            if (progressIcon == null) {
                break missingId;
            }

            // The root is cast only after all six lookups pass, so a non-ConstraintLayout root
            // raises ClassCastException only when no view was missing.
            return new DroneFlightPathItemBinding((ConstraintLayout) rootView, complete, indicatorBottom, indicatorTop,
                    midline, poiName, progressIcon);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
