/*
 * Wraps a LinearLayout root that holds a single ActionButton for thermostat setup. bind finds that
 * button by ID and builds the binding, or fails with a message naming the ID when the button is
 * absent.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.view.ActionButton;

public final class CardThermostatsSetupContentPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActionButton thermostatSetupButton;

    /**
     * Private, so the button stored here has always passed bind's null check.
     */
    private CardThermostatsSetupContentPageBinding(@NonNull LinearLayout rootView,
            @NonNull ActionButton thermostatSetupButton) {
        this.rootView = rootView;
        this.thermostatSetupButton = thermostatSetupButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a single lookup, id can only hold thermostat_setup_button when the block is left; a
     * root that is not a LinearLayout throws ClassCastException at the cast.
     */
    @NonNull
    public static CardThermostatsSetupContentPageBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its ID.
        int id;
        missingId: {
            id = R.id.thermostat_setup_button;
            ActionButton thermostatSetupButton = ViewBindings.findChildViewById(rootView, id);
            if (thermostatSetupButton == null) {
                break missingId;
            }

            return new CardThermostatsSetupContentPageBinding((LinearLayout) rootView, thermostatSetupButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
