package com.lorvirio.alarmmobile.android.feature.common.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one position of a card's pager: a container that shows the page made for that position.
 */
public class ViewPagerCardViewHolder extends RecyclerView.ViewHolder {

    private final FrameLayout container;

    public ViewPagerCardViewHolder(@NonNull FrameLayout container) {
        super(container);
        this.container = container;
    }

    /**
     * Shows the page's view in this holder, taking it out of any container it was in before.
     */
    public void onBindViewHolder(@NonNull CardPagerPage<?> page, int position) {
        View pageView = page.getPage();
        if (pageView.getParent() == container) {
            return;
        }
        if (pageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) pageView.getParent()).removeView(pageView);
        }
        container.removeAllViews();
        container.addView(pageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
