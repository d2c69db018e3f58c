/*
 * Binds the card_action_single_item layout: a LinearLayout root plus an ImageView, an inner
 * LinearLayout and a TextView found by id. The inflate overloads create the view tree and hand its
 * root to bind. bind looks up each child in turn and either builds the binding or throws, naming
 * the first id it could not find, so any instance holds non-null views.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;

/**
 * One scene slot of the scenes card: the scene's icon above its name.
 */
public final class CardActionSingleItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView actionSetIcon;

    @NonNull
    public final LinearLayout actionSetLayoutItem;

    @NonNull
    public final TextView actionSetName;

    private CardActionSingleItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionSetIcon, @NonNull LinearLayout actionSetLayoutItem, @NonNull TextView actionSetName) {
        this.rootView = rootView;
        this.actionSetIcon = actionSetIcon;
        this.actionSetLayoutItem = actionSetLayoutItem;
        this.actionSetName = actionSetName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardActionSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardActionSingleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_action_single_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardActionSingleItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error code with id still
        // holding the id that was being searched for. Reaching the return means all three views
        // were found.
        missingId: {
            id = R.id.action_set_icon;
            ImageView actionSetIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionSetIcon == null) {
                break missingId;
            }

            // Example: if action_set_icon is found but nothing carries action_set_layout_item, id
            // keeps that value and the break skips the action_set_name lookup. The exception then
            // names the action_set_layout_item resource.
            id = R.id.action_set_layout_item;
            LinearLayout actionSetLayoutItem = ViewBindings.findChildViewById(rootView, id);
            if (actionSetLayoutItem == null) {
                break missingId;
            }

            id = R.id.action_set_name;
            TextView actionSetName = ViewBindings.findChildViewById(rootView, id);
            if (actionSetName == null) {
                break missingId;
            }

            // The cast assumes the layout's top view is a LinearLayout; any other root type fails
            // here with a ClassCastException.
            return new CardActionSingleItemBinding((LinearLayout) rootView, actionSetIcon, actionSetLayoutItem, actionSetName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
