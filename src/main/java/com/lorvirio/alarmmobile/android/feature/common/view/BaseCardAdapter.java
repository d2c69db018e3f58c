package com.lorvirio.alarmmobile.android.feature.common.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pager adapter of a dashboard card: one page per item, made once per position and item and redrawn
 * from its item on every bind.
 *
 * @param <P> the page type
 * @param <T> the item type
 */
public abstract class BaseCardAdapter<P extends CardPagerPage<T>, T> extends RecyclerView.Adapter<ViewPagerCardViewHolder> {

    /**
     * The pages made so far, by position.
     */
    protected final Map<Integer, P> pages = new HashMap<>();

    private List<T> items;

    public BaseCardAdapter(@NonNull List<T> items) {
        this.items = new ArrayList<>(items);
    }

    /**
     * Makes the page that shows the given item.
     */
    public abstract P createPageForItem(@NonNull Context context, T item);

    public List<T> getItems() {
        return items;
    }

    /**
     * Replaces the items; pages are made again for the new items as they are bound.
     */
    public void setItems(@NonNull List<T> items) {
        this.items = new ArrayList<>(items);
        pages.clear();
    }

    /**
     * Shows new items in place: the pager keeps its position, and each page is made again from its
     * position's new item when bound, so what a page built from its item (its overlay) follows it.
     */
    public void refreshPages(@NonNull List<T> newItems) {
        this.items = new ArrayList<>(newItems);
        pages.clear();
        notifyDataSetChanged();
    }

    /**
     * The page of the given position, made on first use.
     */
    public P getPageForItem(@NonNull Context context, int position) {
        P page = pages.get(position);
        if (page == null) {
            page = createPageForItem(context, items.get(position));
            pages.put(position, page);
        }
        return page;
    }

    @NonNull
    @Override
    public ViewPagerCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewPagerCardViewHolder(container);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewPagerCardViewHolder holder, int position) {
        P page = getPageForItem(holder.itemView.getContext(), position);
        page.refresh(items.get(position));
        holder.onBindViewHolder(page, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
