/*
 * Binds remote_temperature_sensor_view_holder, one sensor's row of four TextViews for name,
 * temperature, humidity and status. The inflate overloads build the row, and bind looks up all
 * four by ID in a fixed order: humidity, name, status, then temperature. It returns an instance
 * only when all four exist. Otherwise it throws for the first ID in that order that is absent. The
 * binding holds references only; filling in the readings is done through the public fields by its
 * user.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * One temperature sensor's row: name, reading, humidity and status.
 */
public final class RemoteTemperatureSensorViewHolderBinding implements ViewBinding {
    /**
     * The row's root, returned by getRoot; bind casts the given root to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each of the four text fields is a plain TextView, not an AlarmTextView as in several sibling
     * bindings, so only TextView methods are available through them.
     */
    @NonNull
    public final TextView temperatureSensorHumidity;

    @NonNull
    public final TextView temperatureSensorName;

    @NonNull
    public final TextView temperatureSensorStatus;

    @NonNull
    public final TextView temperatureSensorTemperature;

    private RemoteTemperatureSensorViewHolderBinding(@NonNull LinearLayout rootView, @NonNull TextView temperatureSensorHumidity, @NonNull TextView temperatureSensorName, @NonNull TextView temperatureSensorStatus, @NonNull TextView temperatureSensorTemperature) {
        this.rootView = rootView;
        this.temperatureSensorHumidity = temperatureSensorHumidity;
        this.temperatureSensorName = temperatureSensorName;
        this.temperatureSensorStatus = temperatureSensorStatus;
        this.temperatureSensorTemperature = temperatureSensorTemperature;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RemoteTemperatureSensorViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching; a detached row is returned.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RemoteTemperatureSensorViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When the row is inflated for a list, passing the list as parent gives it matching layout
        // params, while attachToRoot false leaves adding the row to the caller or the list itself.
        View root = inflater.inflate(R.layout.remote_temperature_sensor_view_holder, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RemoteTemperatureSensorViewHolderBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is humidity, name, status, temperature, not the on-screen order; with both
        // name and temperature missing, the break at name means only temperature_sensor_name is
        // reported.
        missingId: {
            id = R.id.temperature_sensor_humidity;
            TextView temperatureSensorHumidity = ViewBindings.findChildViewById(rootView, id);
            if (temperatureSensorHumidity == null) {
                break missingId;
            }

            id = R.id.temperature_sensor_name;
            TextView temperatureSensorName = ViewBindings.findChildViewById(rootView, id);
            if (temperatureSensorName == null) {
                break missingId;
            }

            id = R.id.temperature_sensor_status;
            TextView temperatureSensorStatus = ViewBindings.findChildViewById(rootView, id);
            if (temperatureSensorStatus == null) {
                break missingId;
            }

            id = R.id.temperature_sensor_temperature;
            TextView temperatureSensorTemperature = ViewBindings.findChildViewById(rootView, id);
            if (temperatureSensorTemperature == null) {
                break missingId;
            }

            // Constructor arguments follow the same humidity, name, status, temperature order as
            // the lookups; the cast requires a LinearLayout root, and any other root type throws
            // ClassCastException.
            return new RemoteTemperatureSensorViewHolderBinding((LinearLayout) rootView, temperatureSensorHumidity, temperatureSensorName, temperatureSensorStatus, temperatureSensorTemperature);
        }
        // getResourceName expands the ID left in id into a full name such as
        // com.lorvirio.alarmmobile.android:id/temperature_sensor_status for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
