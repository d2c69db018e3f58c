/*
 * Binds a location row that holds a single radio button inside a LinearLayout. Both inflate
 * overloads lead to bind, which checks for the button and throws with its resource name if it is
 * absent.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.BrandedRadioButton;

public final class AmbientLocationRowItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BrandedRadioButton primaryFenceRadioButton;

    private AmbientLocationRowItemBinding(@NonNull LinearLayout rootView,
        @NonNull BrandedRadioButton primaryFenceRadioButton) {
        this.rootView = rootView;
        this.primaryFenceRadioButton = primaryFenceRadioButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent and no attaching, so the inflated root gets no layout
     * parameters from a container.
     */
    @NonNull
    public static AmbientLocationRowItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AmbientLocationRowItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then calling addView means that attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.ambient_location_row_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AmbientLocationRowItemBinding bind(@NonNull View rootView) {
        // With one required child a single null check is enough, and the message names
        // primary_fence_radio_button in package:id/entry form.
        int id = R.id.primary_fence_radio_button;
        BrandedRadioButton primaryFenceRadioButton = ViewBindings.findChildViewById(rootView, id);
        if (primaryFenceRadioButton == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new AmbientLocationRowItemBinding((LinearLayout) rootView, primaryFenceRadioButton);
    }
}
