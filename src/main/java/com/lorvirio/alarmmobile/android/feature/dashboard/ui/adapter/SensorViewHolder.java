/*
 * Builds one sensor row in the constructor around the given sensor, so a holder shows only that
 * sensor. The check box keeps the sensor's checked flag in step and reports each change to the
 * click listener; row taps and the all/none button both go through the box.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvirio.alarmmobile.android.databinding.SensorsRowBinding;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.SensorStatusPresentable;
import com.lorvirio.alarmmobile.android.util.MasterButtonClickListener;

/**
 * One sensor's row: its glyph, name and, where asked, its state text and a check box. Checking the
 * box, or tapping the row, tells the click listener; the header's all/none button checks the box.
 */
public class SensorViewHolder extends RecyclerView.ViewHolder implements MasterButtonClickListener {

    private final SensorsRowBinding mBinding;

    public SensorViewHolder(@NonNull View itemView,
                            @NonNull final SensorStatusPresentable sensor,
                            boolean showCheckBox,
                            boolean showPrimaryStateText,
                            @Nullable final OnRecyclerViewClickListener<SensorStatusPresentable> clickListener) {
        super(itemView);
        mBinding = SensorsRowBinding.bind(itemView);

        mBinding.sensorGlyph.setImageResource(sensor.getGlyphResId());
        mBinding.sensorGlyph.setAlpha(sensor.getAlpha());
        mBinding.sensorName.setText(sensor.getPrimaryText());
        mBinding.sensorName.setAlpha(sensor.getAlpha());
        mBinding.sensorStatus.setText(sensor.getPrimaryDeviceStatusText());
        mBinding.sensorStatus.setVisibility(showPrimaryStateText ? View.VISIBLE : View.GONE);
        itemView.setContentDescription(sensor.getContentDescription());

        mBinding.sensorCheckBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        // Set before the listener is attached, so showing the stored state reports no click.
        mBinding.sensorCheckBox.setChecked(sensor.isChecked());
        mBinding.sensorCheckBox.setOnCheckedChangeListener((button, isChecked) -> {
            // Compares against the sensor's own flag, so the sensor is updated and the listener
            // told only when that flag really changes.
            if (sensor.isChecked() == isChecked) {
                return;
            }
            sensor.setChecked(isChecked);
            if (clickListener != null) {
                clickListener.onItemClicked(sensor);
            }
        });

        itemView.setOnClickListener(view -> {
            // With the box shown, the tap toggles it and the box's listener reports the change, so
            // the listener is told once per tap.
            if (showCheckBox) {
                mBinding.sensorCheckBox.toggle();
            } else if (clickListener != null) {
                clickListener.onItemClicked(sensor);
            }
        });
    }

    @Override
    public void onMasterButtonClicked(boolean checked) {
        // Goes through the box's listener, so a changed row updates its sensor and reports it as a
        // tap would.
        mBinding.sensorCheckBox.setChecked(checked);
    }
}
