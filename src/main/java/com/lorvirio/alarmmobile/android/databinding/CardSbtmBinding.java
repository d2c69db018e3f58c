/*
 * Binds the card_sbtm layout: a LinearLayout root with one RecyclerView, sbtmsRecyclerView, under
 * it. Either inflate method inflates the layout and passes its root to bind. bind finds the list
 * by ID and returns the binding, or throws a NullPointerException naming the ID if the list is
 * missing.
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
 * The temperature monitors card's content: the list of monitors.
 */
public final class CardSbtmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView sbtmsRecyclerView;

    private CardSbtmBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView sbtmsRecyclerView) {
        this.rootView = rootView;
        this.sbtmsRecyclerView = sbtmsRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardSbtmBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardSbtmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_sbtm, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardSbtmBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before searching so the error after the block can report which view was
            // absent.
            id = R.id.sbtms_recycler_view;
            // Searches only below rootView; the root itself is never matched.
            RecyclerView sbtmsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (sbtmsRecyclerView == null) {
                break missingId;
            }

            // The root is cast only once the list exists; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new CardSbtmBinding((LinearLayout) rootView, sbtmsRecyclerView);
        }
        // Turns the integer ID into its resource name, for example package:id/sbtms_recycler_view,
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
