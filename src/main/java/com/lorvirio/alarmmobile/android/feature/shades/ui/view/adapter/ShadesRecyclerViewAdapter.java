/*
 * Binds a list of ShadePresentable rows into the shared light-row layout and routes user input
 * back to a SeekBarDeviceStateAdapter.SeekBarChangeListener. On each bind, a fresh
 * ShadeStateAdapter is created for the item, attached to the ViewHolder and asked to update the
 * view. The holder's update method then reads everything it shows from that adapter. The input
 * listeners look up the item by the holder's binding position at the moment the event fires, so
 * they act on whatever the row holds then. setShadesList replaces the whole list, while refresh
 * redraws a single row.
 */
package com.lorvirio.alarmmobile.android.feature.shades.ui.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ShadePresentable;
import com.lorvirio.alarmmobile.android.feature.shades.util.ShadeItemResourcesCollection;
import com.lorvirio.alarmmobile.android.feature.shades.util.ShadesUtils;
import com.lorvirio.alarmmobile.android.util.ViewExtensionsKt;
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection;
import com.lorvirio.alarmmobile.android.view.DevicePresentableStateAdapter;
import com.lorvirio.alarmmobile.android.view.SeekBarDeviceStateAdapter;
import com.lorvirio.alarmmobile.android.view.SeekBarDeviceView;
import com.lorvirio.alarmmobile.commonui.animation.ProgressPulseAnimation;
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView Adapter class for the list of shades shown in the
 *  ShadesFragment.
 *
 */
public class ShadesRecyclerViewAdapter extends RecyclerView.Adapter<ShadesRecyclerViewAdapter.ViewHolder> {

    /**
     * Starts empty so that getItemCount returns 0 before any list arrives. After setShadesList it
     * holds the caller's list reference itself rather than a copy.
     */
    private List<ShadePresentable> mItems = new ArrayList<>();
    /**
     * Passed into every ShadeStateAdapter created during binding.
     */
    private SeekBarDeviceStateAdapter.SeekBarChangeListener mListener;

    public ShadesRecyclerViewAdapter(SeekBarDeviceStateAdapter.SeekBarChangeListener listener) {
        mListener = listener;
    }

    public void setShadesList(List<ShadePresentable> shadePresentableList) {
        mItems = shadePresentableList;
        // A full rebind is used because the list can change length. For example, the presenter
        // prepends an "All" row only when there are two or more shades.
        notifyDataSetChanged();
    }

    @Override
    public ShadesRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lights_row, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item is read at the holder's binding position, the same lookup the click and seek
        // bar handlers use.
        ShadePresentable shadePresentable = mItems.get(holder.getBindingAdapterPosition());
        // A new state adapter is created on every bind, so a recycled holder never keeps the
        // previous item's adapter.
        ShadeStateAdapter shadeStateAdapter = new ShadeStateAdapter(holder, shadePresentable, mListener);

        holder.setAdapter(shadeStateAdapter);
        shadeStateAdapter.updateView();
    }

    @Override
    public int getItemCount() {
        // Guards against setShadesList having been given null.
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * Shows one shade row. Every value it displays comes from the ShadeStateAdapter set through
     * setAdapter, so update must only be called after setAdapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements SeekBarDeviceView<ShadePresentable> {

        protected ShadeStateAdapter mmDeviceAdapter;

        private String mShadeLevelPercentage;

        private TextView mmDeviceDescription;
        private TextView mmDeviceDescriptionCentered;
        private TextView mmSeekBarLabel;

        private ImageView mmDeviceGlyph;
        private ImageView mmNegativeButtonGlyph;
        private ImageView mmPositiveButtonGlyph;

        private LinearLayout mmNegativeButton;
        private LinearLayout mmPositiveButton;

        private SeekBar mmSeekBar;
        private ProgressPulseAnimation mmProgressPulseAnimation;

        public ViewHolder(View itemView) {
            super(itemView);
            init();
        }

        protected void init() {
            // This format string is filled with the shade level both in update and while the user
            // drags the seek bar.
            mShadeLevelPercentage = itemView.getContext().getString(R.string.seekbar_label);

            mmDeviceDescription = itemView.findViewById(R.id.light_row_light_name);
            mmDeviceDescriptionCentered = itemView.findViewById(R.id.light_row_light_name_center);
            mmDeviceGlyph = itemView.findViewById(R.id.light_row_light_glyph);
            mmSeekBarLabel = itemView.findViewById(R.id.light_row_light_dimmer_label);

            mmSeekBar = itemView.findViewById(R.id.light_row_light_dimmer);
            mmNegativeButtonGlyph = itemView.findViewById(R.id.light_row_light_off_button_glyph);
            mmPositiveButtonGlyph = itemView.findViewById(R.id.light_row_light_on_button_glyph);
            mmNegativeButton = itemView.findViewById(R.id.light_row_light_off_button);
            mmPositiveButton = itemView.findViewById(R.id.light_row_light_on_button);

            mmProgressPulseAnimation = new ProgressPulseAnimation(mmDeviceGlyph);

            final BaseResourcesCollection resourcesCollection = new ShadeItemResourcesCollection(itemView.getContext());
            mmDeviceGlyph.setImageResource(GlyphConstants.SHADES_DOWN);
            // The button glyphs use resource tuples 3 and 2. These are the same state values the
            // presenter sends for a positive or negative tap on the "All" row.
            mmPositiveButtonGlyph.setImageResource(resourcesCollection.getResTuple(3).getIcon());
            mmNegativeButtonGlyph.setImageResource(resourcesCollection.getResTuple(2).getIcon());

            mmSeekBar.setContentDescription(itemView.getContext().getString(R.string.shade_level));
        }

        @Override
        public void update() {
            // Whether the device is allowed controls enabled state and alpha for the seek bar and
            // both buttons together. Whether it has a seek bar decides which row layout variant is
            // shown.
            final boolean deviceAllowed = mmDeviceAdapter.isEnabled();
            boolean deviceHasSeekBar = mmDeviceAdapter.deviceHasSeekBar();

            itemView.setContentDescription(mmDeviceAdapter.getContentDescription());
            mmDeviceDescription.setText(mmDeviceAdapter.getDeviceName());
            mmDeviceDescriptionCentered.setText(mmDeviceAdapter.getDeviceName());
            mmSeekBar.setVisibility(deviceHasSeekBar ? View.VISIBLE : View.GONE);
            ViewExtensionsKt.setEnabledAndAlpha(mmSeekBar, deviceAllowed);
            mmSeekBarLabel.setVisibility(mmDeviceAdapter.deviceHasSeekBar() ? View.VISIBLE : View.GONE);
            // With a seek bar, the left-aligned name and the level label are shown. Without one,
            // only the centered name is visible.
            mmDeviceDescription.setVisibility(deviceHasSeekBar ? View.VISIBLE : View.GONE);
            mmDeviceDescriptionCentered.setVisibility(deviceHasSeekBar ? View.GONE : View.VISIBLE);

            if (deviceHasSeekBar) {
                // Progress, label text and seek bar colour are set only when the seek bar is
                // visible.
                mmSeekBar.setProgress(mmDeviceAdapter.getSeekBarValue());
                mmSeekBarLabel.setText(String.format(mShadeLevelPercentage, mmDeviceAdapter.getSeekBarValue()));
                ShadesUtils.setSeekBarColorOpenClosed(itemView.getContext(), mmSeekBar, mmDeviceAdapter.isOpen());
            }

            ViewExtensionsKt.setEnabledAndAlpha(mmPositiveButton, deviceAllowed);
            mmPositiveButton.setBackgroundResource(mmDeviceAdapter.getPositiveButtonBackgroundResource());
            BaseBrandingUtils.setImageViewTint(mmPositiveButtonGlyph, mmDeviceAdapter.getPositiveButtonGlyphColor());
            mmPositiveButton.setContentDescription(mmDeviceAdapter.getPositiveButtonContentDescription());

            ViewExtensionsKt.setEnabledAndAlpha(mmNegativeButton, deviceAllowed);
            mmNegativeButton.setBackgroundResource(mmDeviceAdapter.getNegativeButtonBackgroundResource());
            BaseBrandingUtils.setImageViewTint(mmNegativeButtonGlyph, mmDeviceAdapter.getNegativeButtonGlyphColor());
            mmNegativeButton.setContentDescription(mmDeviceAdapter.getNegativeButtonContentDescription());
        }

        @Override
        public void setAdapter(DevicePresentableStateAdapter deviceAdapter) {
            mmDeviceAdapter = (ShadeStateAdapter) deviceAdapter;
        }

        @Override
        public View getView() {
            return itemView;
        }

        @Override
        public void startPolling() {
            // A new animation is created each time polling starts, replacing the one built in
            // init. clearPolling stops whichever one is current.
            mmProgressPulseAnimation = new ProgressPulseAnimation(mmDeviceGlyph);
            mmProgressPulseAnimation.start();
        }

        @Override
        public void clearPolling() {
            mmProgressPulseAnimation.stop(true);
        }

        @Override
        public void setSeekBarChangeListener(final SeekBarDeviceStateAdapter.SeekBarChangeListener listener) {
            mmSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only drags by the user update the label live. The level is sent to the
                    // listener only once the thumb is released, in onStopTrackingTouch.
                    if (fromUser) {
                        mmSeekBarLabel.setText(String.format(mShadeLevelPercentage, progress));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) { }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // NO_POSITION means the holder is no longer bound to an item, for example
                    // after the row was removed during a touch. In that case the event is dropped.
                    if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onStopTrackingTouch(mItems.get(getBindingAdapterPosition()), seekBar.getProgress());
                    }
                }
            });

            mmPositiveButton.setOnClickListener((v) -> {
                if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    // A button tap passes the seek bar's current progress along with the item. For
                    // the "All" row, the presenter ignores that value and uses a fixed state.
                    listener.onPositiveButtonClicked(mItems.get(getBindingAdapterPosition()), mmSeekBar.getProgress());
                }
            });

            mmNegativeButton.setOnClickListener((v) -> {
                if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onNegativeButtonClicked(mItems.get(getBindingAdapterPosition()), mmSeekBar.getProgress());
                }
            });
        }
    }

    public void refresh(ShadePresentable shadePresentable) {
        // indexOf matches with equals, so the row redrawn is the first one whose item equals the
        // given presentable.
        this.notifyItemChanged(mItems.indexOf(shadePresentable));
    }
}
