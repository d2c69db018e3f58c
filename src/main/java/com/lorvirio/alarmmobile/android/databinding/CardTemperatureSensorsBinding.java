/*
 * Inflates or wraps card_temperature_sensors and resolves its single RecyclerView child into a
 * typed field. Both inflate variants end in bind, so every path performs the same lookup. Every
 * path also fails the same way, with a NullPointerException naming the missing ID.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * The temperature sensors card's content: the list of sensors.
 */
public final class CardTemperatureSensorsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found among the root's children by R.id.temperature_sensor_recycler_view, and non-null once
     * construction succeeds.
     */
    @NonNull
    public final RecyclerView temperatureSensorRecyclerView;

    private CardTemperatureSensorsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView temperatureSensorRecyclerView) {
        this.rootView = rootView;
        this.temperatureSensorRecyclerView = temperatureSensorRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardTemperatureSensorsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout_ attributes get no LayoutParams until the caller
        // adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardTemperatureSensorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's root instead of parent; attaching,
        // if asked, is done explicitly below.
        View root = inflater.inflate(R.layout.card_temperature_sensors, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardTemperatureSensorsBinding bind(@NonNull View rootView) {
        // id holds the ID being searched when the labelled block is left, so the error names
        // exactly the view that was not found.
        int id;
        missingId: {
            id = R.id.temperature_sensor_recycler_view;
            RecyclerView temperatureSensorRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (temperatureSensorRecyclerView == null) {
                break missingId;
            }

            // The root is cast only after the child is found, so a non-LinearLayout root fails
            // with ClassCastException rather than the missing-ID error.
            return new CardTemperatureSensorsBinding((LinearLayout) rootView, temperatureSensorRecyclerView);
        }
        // getResourceName turns the numeric ID into readable text of the form
        // package:id/temperature_sensor_recycler_view for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
