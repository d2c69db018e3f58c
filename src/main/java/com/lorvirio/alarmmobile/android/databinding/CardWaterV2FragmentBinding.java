/*
 * Holds the three children of a water card's LinearLayout root: a tab page indicator, a ViewPager2
 * and a RecyclerView. bind looks them up by ID in that order and stops at the first one that is
 * absent, so a layout missing both the pager and the list reports only the pager. Only bind
 * reaches the private constructor, and every field is final.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.TabMediatorLayout;

public final class CardWaterV2FragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabMediatorLayout cardWaterV2PageIndicatorLayout;

    @NonNull
    public final ViewPager2 cardWaterV2Pager;

    @NonNull
    public final RecyclerView cardWaterV2RecyclerView;

    private CardWaterV2FragmentBinding(@NonNull LinearLayout rootView,
            @NonNull TabMediatorLayout cardWaterV2PageIndicatorLayout, @NonNull ViewPager2 cardWaterV2Pager,
            @NonNull RecyclerView cardWaterV2RecyclerView) {
        this.rootView = rootView;
        this.cardWaterV2PageIndicatorLayout = cardWaterV2PageIndicatorLayout;
        this.cardWaterV2Pager = cardWaterV2Pager;
        this.cardWaterV2RecyclerView = cardWaterV2RecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a LinearLayout; any other type passes the lookups and then fails with
     * ClassCastException at the cast in the return.
     */
    @NonNull
    public static CardWaterV2FragmentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its ID.
        int id;
        missingId: {
            id = R.id.card_water_v2_page_indicator_layout;
            TabMediatorLayout cardWaterV2PageIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardWaterV2PageIndicatorLayout == null) {
                break missingId;
            }

            id = R.id.card_water_v2_pager;
            ViewPager2 cardWaterV2Pager = ViewBindings.findChildViewById(rootView, id);
            if (cardWaterV2Pager == null) {
                break missingId;
            }

            id = R.id.card_water_v2_recycler_view;
            RecyclerView cardWaterV2RecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (cardWaterV2RecyclerView == null) {
                break missingId;
            }

            // All three lookups have returned non-null by this point, which the @NonNull fields
            // rely on.
            return new CardWaterV2FragmentBinding((LinearLayout) rootView, cardWaterV2PageIndicatorLayout,
                    cardWaterV2Pager, cardWaterV2RecyclerView);
        }
        // Resolves the failing ID to its resource name for the exception text, for example
        // card_water_v2_recycler_view when only the list is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
