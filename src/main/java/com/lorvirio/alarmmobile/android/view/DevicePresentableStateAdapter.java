package com.lorvirio.alarmmobile.android.view;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.DevicePresentable;
import com.lorvirio.alarmmobile.android.listener.CardClickListener;

/**
 * Feeds a device's presentable to its view: the view reads the device's name, state, icon and
 * colors from here, and the adapter starts or clears the view's polling look as the presentable
 * says.
 *
 * @param <V> the device's view
 * @param <P> the device's presentable
 * @param <S> the type of the device's state
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class DevicePresentableStateAdapter<V extends PollingView, P extends DevicePresentable<S>, S> {

    protected final V mDeviceView;
    protected P mPresentable;
    private CardClickListener<S> mCardClickListener;

    /**
     * A view that reads from an adapter gets this one.
     */
    public DevicePresentableStateAdapter(V deviceView, P presentable) {
        mDeviceView = deviceView;
        mPresentable = presentable;
        if (deviceView instanceof AdapterView) {
            ((AdapterView) deviceView).setAdapter(this);
        }
    }

    public V getView() {
        return mDeviceView;
    }

    /**
     * Shows the presentable's state, with the polling look while the device is polled.
     */
    public void updateView() {
        mDeviceView.update();
        if (mPresentable != null && mPresentable.isDevicePolling()) {
            mDeviceView.startPolling();
        } else {
            mDeviceView.clearPolling();
        }
    }

    public void setItemAndUpdate(P presentable) {
        mPresentable = presentable;
        updateView();
    }

    public P getPresentable() {
        return mPresentable;
    }

    public int getDeviceId() {
        return mPresentable.getId();
    }

    public CharSequence getDeviceName() {
        return mPresentable.getDeviceDescription();
    }

    public S getDeviceStatus() {
        return mPresentable.getDeviceStatus();
    }

    /**
     * The device's current state.
     */
    public S getState() {
        return getDeviceStatus();
    }

    public CharSequence getDeviceStatusDescription() {
        return mPresentable.getDeviceStatusDescription();
    }

    /**
     * The status text's color: the malfunction color while the device malfunctions, 0 when the
     * presentable names none.
     */
    public int getDeviceStatusColor() {
        if (isDeviceInMalfunction()) {
            return getMalfunctionColor();
        }
        return mPresentable.getDeviceStatusDescriptionColor();
    }

    /**
     * The icon's color: the malfunction color while the device malfunctions, 0 when the
     * presentable names none.
     */
    public int getIconColor() {
        if (isDeviceInMalfunction()) {
            return getMalfunctionColor();
        }
        return mPresentable.getDeviceStatusColorHd();
    }

    public int getIcon() {
        return mPresentable.getIconHd();
    }

    /** The glyph of the device's current status. */
    public int getDeviceStatusGlyph() {
        return getIcon();
    }

    public boolean isEnabled() {
        return mPresentable != null && mPresentable.isEnabled();
    }

    public boolean isDeviceInMalfunction() {
        return mPresentable.isInMalfunction();
    }

    public int getMalfunctionColor() {
        return ContextCompat.getColor(mDeviceView.getView().getContext(), R.color.adc_accent_red);
    }

    /**
     * The error text's resource, or 0 when the device has none: a device's error text (a lock's
     * "not secured" warning) shows only while it is not securely enrolled.
     */
    public int getDeviceErrorStringResId() {
        return mPresentable.hasDeviceErrorText() && !mPresentable.isSecurelyEnrolled() ? mPresentable.getDeviceErrorStringResId() : 0;
    }

    public CharSequence getContentDescription() {
        return mPresentable.getContentDescription();
    }

    public CharSequence getActionDescription() {
        return mPresentable.getActionDescription();
    }

    public CardClickListener<S> getCardClickListener() {
        return mCardClickListener;
    }

    /**
     * Tapping the device's view tells [listener] the device's state.
     */
    public void setCardClickListener(CardClickListener<S> listener) {
        mCardClickListener = listener;
        final View view = mDeviceView.getView();
        if (listener == null) {
            view.setOnClickListener(null);
        } else {
            view.setOnClickListener(v -> listener.cardClicked(getDeviceStatus()));
        }
    }
}
