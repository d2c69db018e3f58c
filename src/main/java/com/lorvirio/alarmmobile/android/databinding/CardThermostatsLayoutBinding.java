/*
 * Binds a LinearLayout root to its page-indicator tab layout and its ViewPager2, the two children
 * a thermostats card needs. bind finds both by ID, indicator first, and is the only path to the
 * private constructor; getRoot then returns the same root it was given.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.TabMediatorLayout;

public final class CardThermostatsLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabMediatorLayout cardThermostatsPageIndicatorLayout;

    @NonNull
    public final ViewPager2 cardThermostatsPager;

    private CardThermostatsLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TabMediatorLayout cardThermostatsPageIndicatorLayout,
            @NonNull ViewPager2 cardThermostatsPager) {
        this.rootView = rootView;
        this.cardThermostatsPageIndicatorLayout = cardThermostatsPageIndicatorLayout;
        this.cardThermostatsPager = cardThermostatsPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException naming the first absent ID, so the pager is checked only after
     * the indicator was found; a root that is not a LinearLayout throws ClassCastException at the
     * final cast.
     */
    @NonNull
    public static CardThermostatsLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its ID.
        int id;
        missingId: {
            id = R.id.card_thermostats_page_indicator_layout;
            TabMediatorLayout cardThermostatsPageIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardThermostatsPageIndicatorLayout == null) {
                break missingId;
            }

            id = R.id.card_thermostats_pager;
            ViewPager2 cardThermostatsPager = ViewBindings.findChildViewById(rootView, id);
            if (cardThermostatsPager == null) {
                break missingId;
            }

            // The root cast runs only after both lookups have returned non-null views.
            return new CardThermostatsLayoutBinding((LinearLayout) rootView, cardThermostatsPageIndicatorLayout,
                    cardThermostatsPager);
        }
        // id still holds the lookup that failed, because each check breaks right after setting it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
