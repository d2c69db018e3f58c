/*
 * Binds one weather summary page, a LinearLayout holding day, high and low text views and an icon.
 * inflate builds the view from card_weather_summary_page and passes it to bind. bind finds the
 * four children by ID and treats the root itself as the parent layout, so rootView and
 * cardWeatherSummaryParentLayout point to the same LinearLayout.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class CardWeatherSummaryPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AlarmTextView cardWeatherColumnDay;

    @NonNull
    public final AlarmTextView cardWeatherColumnHigh;

    @NonNull
    public final ImageView cardWeatherColumnIcon;

    @NonNull
    public final AlarmTextView cardWeatherColumnLow;

    /**
     * Not looked up by ID: bind sets it to the root view itself.
     */
    @NonNull
    public final LinearLayout cardWeatherSummaryParentLayout;

    private CardWeatherSummaryPageBinding(@NonNull LinearLayout rootView,
            @NonNull AlarmTextView cardWeatherColumnDay, @NonNull AlarmTextView cardWeatherColumnHigh,
            @NonNull ImageView cardWeatherColumnIcon, @NonNull AlarmTextView cardWeatherColumnLow,
            @NonNull LinearLayout cardWeatherSummaryParentLayout) {
        this.rootView = rootView;
        this.cardWeatherColumnDay = cardWeatherColumnDay;
        this.cardWeatherColumnHigh = cardWeatherColumnHigh;
        this.cardWeatherColumnIcon = cardWeatherColumnIcon;
        this.cardWeatherColumnLow = cardWeatherColumnLow;
        this.cardWeatherSummaryParentLayout = cardWeatherSummaryParentLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null or parent.addView throws
     * NullPointerException.
     */
    @NonNull
    public static CardWeatherSummaryPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from the parent without
        // attaching. The separate addView keeps the returned view the inflated root, not the
        // parent.
        View root = inflater.inflate(R.layout.card_weather_summary_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up day, high, icon and low in that order and stops at the first null.
     */
    @NonNull
    public static CardWeatherSummaryPageBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its ID.
        int id;
        missingId: {
            id = R.id.card_weather_column_day;
            AlarmTextView cardWeatherColumnDay = ViewBindings.findChildViewById(rootView, id);
            if (cardWeatherColumnDay == null) {
                break missingId;
            }

            id = R.id.card_weather_column_high;
            AlarmTextView cardWeatherColumnHigh = ViewBindings.findChildViewById(rootView, id);
            if (cardWeatherColumnHigh == null) {
                break missingId;
            }

            id = R.id.card_weather_column_icon;
            ImageView cardWeatherColumnIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardWeatherColumnIcon == null) {
                break missingId;
            }

            id = R.id.card_weather_column_low;
            AlarmTextView cardWeatherColumnLow = ViewBindings.findChildViewById(rootView, id);
            if (cardWeatherColumnLow == null) {
                break missingId;
            }

            // The root is its own parent layout, so this is a cast, not a lookup; a root that is
            // not a LinearLayout throws ClassCastException here, after the four lookups.
            LinearLayout cardWeatherSummaryParentLayout = (LinearLayout) rootView;

            return new CardWeatherSummaryPageBinding((LinearLayout) rootView, cardWeatherColumnDay,
                    cardWeatherColumnHigh, cardWeatherColumnIcon, cardWeatherColumnLow,
                    cardWeatherSummaryParentLayout);
        }
        // Names the failing ID, for example card_weather_column_icon when the icon is absent but
        // day and high were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
