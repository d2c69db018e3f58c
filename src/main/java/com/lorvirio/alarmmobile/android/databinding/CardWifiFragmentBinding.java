/*
 * Binds a Wi-Fi card's LinearLayout root to a tab page indicator and a ViewPager2. bind finds the
 * indicator, then the pager, by ID and builds the binding through the private constructor. At the
 * first absent child it throws with that child's resource name.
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

public final class CardWifiFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabMediatorLayout cardWifiPageIndicatorLayout;

    @NonNull
    public final ViewPager2 cardWifiPager;

    private CardWifiFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull TabMediatorLayout cardWifiPageIndicatorLayout, @NonNull ViewPager2 cardWifiPager) {
        this.rootView = rootView;
        this.cardWifiPageIndicatorLayout = cardWifiPageIndicatorLayout;
        this.cardWifiPager = cardWifiPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root's own type is checked only by the cast in the return, after both lookups; a root
     * that is not a LinearLayout fails with ClassCastException.
     */
    @NonNull
    public static CardWifiFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its ID.
        int id;
        missingId: {
            id = R.id.card_wifi_page_indicator_layout;
            TabMediatorLayout cardWifiPageIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardWifiPageIndicatorLayout == null) {
                break missingId;
            }

            id = R.id.card_wifi_pager;
            ViewPager2 cardWifiPager = ViewBindings.findChildViewById(rootView, id);
            if (cardWifiPager == null) {
                break missingId;
            }

            return new CardWifiFragmentBinding((LinearLayout) rootView, cardWifiPageIndicatorLayout, cardWifiPager);
        }
        // id still holds the value from the lookup that failed, since each check breaks right
        // after setting it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
