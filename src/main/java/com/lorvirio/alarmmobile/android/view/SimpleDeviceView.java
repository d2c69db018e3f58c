/*
 * Builds a vertical stack of icon, name, state and a hidden error line, sized by a ViewStyle, and
 * fills it only in update(), which reads every value from the adapter given to setAdapter;
 * setAdapter alone draws nothing, so update must follow it and each later change. startPolling and
 * clearPolling start and stop an endless fade of the icon independently of update. setTextColor
 * and disableTalkbackDescription set state that later update calls keep: the name's colour becomes
 * the state's fallback colour, and a disabled description stays cleared.
 */
package com.lorvirio.alarmmobile.android.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One device: its icon, name and state, with an error line when the device reports one. The
 * icon pulses while the device is polled. It reads all it shows from its
 * {@link DevicePresentableStateAdapter}.
 */
@SuppressWarnings("rawtypes")
public class SimpleDeviceView extends LinearLayout implements PollingView, AdapterView<DevicePresentableStateAdapter> {

    /**
     * Where the view is shown; it sets the sizes.
     */
    public enum ViewStyle {
        /**
         * Icon size in dp, then name and state text sizes in sp; CARD's 48 dp icon is 96 px on a
         * screen of density 2.
         */
        CARD(48, 16f, 14f),
        FEATURE_SCREEN(72, 20f, 16f),
        DIALOG(56, 18f, 14f);

        final int iconSizeDp;
        final float nameTextSizeSp;
        final float statusTextSizeSp;

        ViewStyle(int iconSizeDp, float nameTextSizeSp, float statusTextSizeSp) {
            this.iconSizeDp = iconSizeDp;
            this.nameTextSizeSp = nameTextSizeSp;
            this.statusTextSizeSp = statusTextSizeSp;
        }
    }

    private static final long POLLING_PULSE_DURATION_MS = 800L;

    private final ImageView mIcon;
    private final TextView mName;
    private final TextView mStatus;
    private final TextView mError;
    private DevicePresentableStateAdapter mAdapter;
    private boolean mReadTalkbackDescription = true;

    public SimpleDeviceView(Context context, ViewStyle viewStyle) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // Converts dp to pixels; the int cast drops any fraction.
        final int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, viewStyle.iconSizeDp,
                getResources().getDisplayMetrics());
        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(iconSize, iconSize));

        // Each call adds its view, so this order is the order on screen below the icon.
        mName = newTextView(context, viewStyle.nameTextSizeSp);
        mStatus = newTextView(context, viewStyle.statusTextSizeSp);
        mError = newTextView(context, viewStyle.statusTextSizeSp);
        mError.setVisibility(GONE);
    }

    private TextView newTextView(Context context, float textSizeSp) {
        final TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    /**
     * Colours the device's name, and its state while the adapter gives the state no colour of its
     * own (a dark dialog shows them light).
     */
    public void setTextColor(int color) {
        mName.setTextColor(color);
        // update overwrites the state's colour whenever the adapter gives one, and otherwise
        // copies it from the name.
        mStatus.setTextColor(color);
    }

    @Override
    public void setAdapter(DevicePresentableStateAdapter adapter) {
        mAdapter = adapter;
    }

    public DevicePresentableStateAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Shows the adapter's device; does nothing until an adapter is set.
     */
    @Override
    public void update() {
        final DevicePresentableStateAdapter adapter = mAdapter;
        if (adapter == null || adapter.getPresentable() == null) {
            return;
        }
        final int icon = adapter.getIcon();
        // A zero icon keeps whatever image the view showed before.
        if (icon != 0) {
            mIcon.setImageResource(icon);
        }
        final int iconColor = adapter.getIconColor();
        if (iconColor != 0) {
            mIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        } else {
            // Removes a tint set by an earlier update when the adapter now gives zero.
            mIcon.clearColorFilter();
        }
        mName.setText(adapter.getDeviceName());
        mStatus.setText(adapter.getDeviceStatusDescription());
        final int statusColor = adapter.getDeviceStatusColor();
        if (statusColor != 0) {
            mStatus.setTextColor(statusColor);
        } else {
            // Zero means no colour of its own: the state takes the name's colours, so setTextColor
            // reaches it; a partition adapter, for one, gives zero unless the partition
            // malfunctions.
            mStatus.setTextColor(mName.getTextColors());
        }
        final int errorResId = adapter.getDeviceErrorStringResId();
        if (errorResId != 0) {
            mError.setText(errorResId);
            mError.setTextColor(adapter.getMalfunctionColor());
            mError.setVisibility(VISIBLE);
        } else {
            mError.setVisibility(GONE);
        }
        setEnabled(adapter.isEnabled());
        // Stays null after disableTalkbackDescription, which the next update would otherwise undo.
        setContentDescription(mReadTalkbackDescription ? adapter.getContentDescription() : null);
    }

    @Override
    public void startPolling() {
        // An icon that is already pulsing keeps its animation, so repeated polls don't restart the
        // fade.
        if (mIcon.getAnimation() != null) {
            return;
        }
        // Fades to 30% opacity over 800 ms and back, repeating until clearPolling.
        final AlphaAnimation pulse = new AlphaAnimation(1f, 0.3f);
        pulse.setDuration(POLLING_PULSE_DURATION_MS);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        mIcon.startAnimation(pulse);
    }

    @Override
    public void clearPolling() {
        mIcon.clearAnimation();
    }

    /**
     * Keeps TalkBack from reading the device's description from this view, for hosts that
     * describe it themselves.
     */
    public void disableTalkbackDescription() {
        mReadTalkbackDescription = false;
        setContentDescription(null);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
}
