/*
 * Binds the LinearLayout root of a weather card to its tab page indicator and its ViewPager2. bind
 * is the single entry point: it resolves both children by ID, indicator first, then builds a
 * read-only binding whose getRoot returns the root it was given.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvirio.alarmmobile.android.view.TabMediatorLayout;

public final class CardWeatherLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabMediatorLayout cardWeatherPageIndicatorLayout;

    @NonNull
    public final ViewPager2 cardWeatherPager;

    private CardWeatherLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TabMediatorLayout cardWeatherPageIndicatorLayout, @NonNull ViewPager2 cardWeatherPager) {
        this.rootView = rootView;
        this.cardWeatherPageIndicatorLayout = cardWeatherPageIndicatorLayout;
        this.cardWeatherPager = cardWeatherPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Fails with NullPointerException naming the first missing ID, or with ClassCastException if
     * the root is not a LinearLayout; it never returns a partial binding.
     */
    @NonNull
    public static CardWeatherLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its ID.
        int id;
        missingId: {
            id = R.id.card_weather_page_indicator_layout;
            TabMediatorLayout cardWeatherPageIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardWeatherPageIndicatorLayout == null) {
                break missingId;
            }

            id = R.id.card_weather_pager;
            ViewPager2 cardWeatherPager = ViewBindings.findChildViewById(rootView, id);
            if (cardWeatherPager == null) {
                break missingId;
            }

            return new CardWeatherLayoutBinding((LinearLayout) rootView, cardWeatherPageIndicatorLayout,
                    cardWeatherPager);
        }
        // Reached only through a break, so id holds the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
