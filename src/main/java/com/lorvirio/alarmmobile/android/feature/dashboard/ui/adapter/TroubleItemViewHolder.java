/*
 * Binds a trouble condition's text into views looked up once per holder, and on each bind sets the
 * row's clickability again, since a recycled holder keeps the last item's listener.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.TroubleItemPresentable;

/**
 * A trouble condition row; tapping an actionable one reports it to the listener.
 */
public class TroubleItemViewHolder
        extends BaseRecyclableItemViewHolder<TroubleItemPresentable, OnRecyclerViewClickListener<TroubleItemPresentable>> {

    private final TextView mDescription;
    private final TextView mSummary;

    public TroubleItemViewHolder(@NonNull View itemView) {
        super(itemView);
        mDescription = itemView.findViewById(R.id.trouble_item_description);
        mSummary = itemView.findViewById(R.id.trouble_item_summary);
    }

    @Override
    public void onBind(TroubleItemPresentable item, @Nullable OnRecyclerViewClickListener<TroubleItemPresentable> listener) {
        mDescription.setText(item.getPrimaryText());
        String summary = item.getSecondaryText();
        mSummary.setText(summary);
        // A null or empty secondary text hides the summary rather than leaving a blank line.
        mSummary.setVisibility(summary == null || summary.isEmpty() ? View.GONE : View.VISIBLE);

        // Without a listener, or for an item neither actionable nor an AC failure, the click
        // listener is cleared so the row reports nothing.
        boolean clickable = listener != null && (item.isACFailure() || item.isActionable());
        itemView.setClickable(clickable);
        itemView.setOnClickListener(clickable ? view -> listener.onItemClicked(item) : null);
    }
}
