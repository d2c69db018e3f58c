/*
 * RecyclerView adapter that shows one row per CarErrorCodeItem. onCreateViewHolder inflates the
 * row layout, and onBindViewHolder fills in the error code, optional details and formatted date.
 * The learn-more view sends the row's error code to the CarErrorAdapterInterface listener.
 */
package com.lorvirio.alarmmobile.android.feature.cars.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.cars.util.CarUtils;
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarErrorCodeItem;
import com.lorvirio.alarmmobile.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CarTroubleDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<CarErrorCodeItem> mItems = new ArrayList<>();
    private CarErrorAdapterInterface mListener;

    public CarTroubleDetailsAdapter(Context context, List<CarErrorCodeItem> items, CarErrorAdapterInterface listener) {
        mContext = context;
        // This replaces the empty list from the field initializer, so the adapter reads the
        // caller's list object directly and its size drives getItemCount.
        mItems = items;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_trouble_detail_item, parent, false);
        return new ViewHolderItem(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a ViewHolderItem for every view type.
        CarErrorCodeItem dataItem = getItem(position);
        ((ViewHolderItem) holder).bind(dataItem);
    }

    private CarErrorCodeItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * This is a non-static inner class so that bind can reach the adapter's context and listener.
     */
    public class ViewHolderItem extends RecyclerView.ViewHolder {

        private TextView mErrorDescription;
        private TextView mErrorDetail;
        private TextView mErrorDate;
        private TextView mLearnMore;

        public ViewHolderItem(View itemView) {
            super(itemView);
            mErrorDescription = itemView.findViewById(R.id.error_description);
            mErrorDetail = itemView.findViewById(R.id.error_detail);
            mErrorDate = itemView.findViewById(R.id.error_date);
            mLearnMore = itemView.findViewById(R.id.error_learn_more);
        }

        public void bind(final CarErrorCodeItem dataItem) {
            mErrorDescription.setText(mContext.getString(R.string.cars_error_code, dataItem.getErrorCode()));

            // Visibility is set in both branches because a recycled row keeps the visibility left
            // by the item it showed before.
            if (StringUtils.isNullOrEmpty(dataItem.getErrorDetails())) {
                mErrorDetail.setVisibility(View.GONE);
            } else {
                mErrorDetail.setVisibility(View.VISIBLE);
                mErrorDetail.setText(dataItem.getErrorDetails());
            }

            mErrorDate.setText(CarUtils.getCarTroubleDetailDateAndTimeFormatted(mContext, dataItem.getErrorDateUtc()));
            // A new listener is set on each bind, replacing the one from the row's previous item,
            // so a click uses the error code currently bound.
            mLearnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.searchInBrowser(dataItem.getErrorCode());
                }
            });
        }
    }
}
