package com.lorvirio.alarmmobile.android.view;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Several devices, one row each with a check box, in a scrolling list. The rows come from a
 * {@link com.lorvirio.alarmmobile.android.adapter.CheckBoxItemRecyclerViewAdapter}.
 */
public class MultiDeviceView extends FrameLayout {

    private final RecyclerView mRecyclerView;

    public MultiDeviceView(Context context) {
        super(context);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
}
