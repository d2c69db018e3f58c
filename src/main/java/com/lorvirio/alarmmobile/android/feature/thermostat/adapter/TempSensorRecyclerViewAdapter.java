package com.lorvirio.alarmmobile.android.feature.thermostat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.TempSensorRecyclerViewPresentable;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the thermostat and the remote temperature sensors a smart schedule preset may pair, each
 * with its current temperature and a check box for whether the preset uses it. A tap on a row goes
 * to the listener; the list changes only through setItems.
 */
public class TempSensorRecyclerViewAdapter extends RecyclerView.Adapter<TempSensorRecyclerViewAdapter.TempSensorViewHolder> {

    /**
     * Told which row the user tapped.
     */
    public interface OnTempSensorClickListener {
        void onTempSensorClick(TempSensorRecyclerViewPresentable tempSensor);
    }

    private final List<TempSensorRecyclerViewPresentable> mItems = new ArrayList<>();

    private final OnTempSensorClickListener mListener;

    public TempSensorRecyclerViewAdapter(OnTempSensorClickListener listener) {
        mListener = listener;
    }

    /**
     * Replaces the rows with the given items and redraws them all.
     */
    public void setItems(List<TempSensorRecyclerViewPresentable> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TempSensorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thermostat_temp_sensor_row, parent, false);
        return new TempSensorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TempSensorViewHolder holder, int position) {
        final TempSensorRecyclerViewPresentable item = mItems.get(position);
        holder.mName.setText(item.getName());
        holder.mTemperature.setText(item.getTemperature());
        holder.mCheckBox.setChecked(item.getChecked());
        holder.itemView.setOnClickListener(v -> mListener.onTempSensorClick(item));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class TempSensorViewHolder extends RecyclerView.ViewHolder {
        final CheckBox mCheckBox;
        final TextView mName;
        final TextView mTemperature;

        TempSensorViewHolder(View itemView) {
            super(itemView);
            mCheckBox = itemView.findViewById(R.id.temp_sensor_checkbox);
            mName = itemView.findViewById(R.id.temp_sensor_name);
            mTemperature = itemView.findViewById(R.id.temp_sensor_temperature);
        }
    }
}
