/*
 * Backs a spinner with an ArrayAdapter that holds the controllers. The closed view and the
 * drop-down rows share one layout and one getView. Each row's text comes only from its position
 * and a format string, never from the item itself.
 */
package com.lorvirio.alarmmobile.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.webservice.response.IrrigationControllerItem;

import java.util.List;

/**
 * The irrigation card's controller spinner: one row per controller, named by its place in the
 * list, in the given text colour.
 */
public class IrrigationControllerListAdapter extends ArrayAdapter<IrrigationControllerItem> {

    private final int mLayoutResource;
    private final int mTextColor;

    public IrrigationControllerListAdapter(Context context, int layoutResource,
            @Nullable List<IrrigationControllerItem> items, int textColor) {
        // The text view id is given to the base class too, although getView here fills that view
        // itself.
        super(context, layoutResource, R.id.irrigation_controller_name);
        mLayoutResource = layoutResource;
        mTextColor = textColor;
        // A null list leaves the adapter empty.
        if (items != null) {
            addAll(items);
        }
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Reuses a recycled row; a new one is inflated unattached, since the spinner adds it.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(mLayoutResource, parent, false);
        TextView name = view.findViewById(R.id.irrigation_controller_name);
        // Counts from 1, so position 0 is shown with the number 1.
        name.setText(getContext().getString(R.string.irrigation_controller_name, position + 1));
        // Set on every bind, because a reused row may come from elsewhere.
        name.setTextColor(mTextColor);
        return view;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Drop-down rows look exactly like the closed spinner's row.
        return getView(position, convertView, parent);
    }
}
