package com.lorvirio.alarmmobile.android.feature.shades.ui.view.adapter;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ShadePresentable;
import com.lorvirio.alarmmobile.android.view.SeekBarDeviceStateAdapter;

/**
 * Feeds one shade to its row: the level bar (for shades with levels) and the open and close
 * buttons, which take the shade's status colours when the shade is in their state.
 */
public class ShadeStateAdapter extends SeekBarDeviceStateAdapter<ShadesRecyclerViewAdapter.ViewHolder, ShadePresentable> {

    public ShadeStateAdapter(ShadesRecyclerViewAdapter.ViewHolder deviceView, ShadePresentable presentable,
                             SeekBarChangeListener<ShadePresentable> listener) {
        super(deviceView, presentable, listener);
    }

    public boolean deviceHasSeekBar() {
        return mPresentable.hasSeekBar();
    }

    public int getSeekBarValue() {
        return mPresentable.getSeekBarValue();
    }

    /**
     * Status 3 is open.
     */
    public boolean isOpen() {
        return mPresentable.getDeviceStatus() == 3;
    }

    public int getPositiveButtonBackgroundResource() {
        return mPresentable.getPositiveButtonBackgroundResource();
    }

    public int getPositiveButtonGlyphColor() {
        return mPresentable.getPositiveButtonGlyphColor();
    }

    public String getPositiveButtonContentDescription() {
        return mPresentable.getPositiveButtonContentDescription();
    }

    public int getNegativeButtonBackgroundResource() {
        return mPresentable.getNegativeButtonBackgroundResource();
    }

    public int getNegativeButtonGlyphColor() {
        return mPresentable.getNegativeButtonGlyphColor();
    }

    public String getNegativeButtonContentDescription() {
        return mPresentable.getNegativeButtonContentDescription();
    }
}
