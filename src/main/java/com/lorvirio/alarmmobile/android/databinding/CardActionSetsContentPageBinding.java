/*
 * Gives typed access to the root LinearLayout of the card_action_sets_content_page layout and
 * binds no child views. Both inflate overloads funnel into bind, the only path that constructs an
 * instance.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvirio.alarmmobile.android.R;

/**
 * One page of the scenes card: a row that holds the page's scene slots.
 */
public final class CardActionSetsContentPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private CardActionSetsContentPageBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardActionSetsContentPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardActionSetsContentPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but false lets the parent supply layout params while the returned
        // view stays the layout's own root, not the parent. Attaching is then done by hand, so
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.card_action_sets_content_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardActionSetsContentPageBinding bind(@NonNull View rootView) {
        // With no child lookups, a null root would pass the cast unnoticed, so it is rejected
        // here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new CardActionSetsContentPageBinding((LinearLayout) rootView);
    }
}
