package com.lorvirio.alarmmobile.android.businessobject;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.util.CommandControlResTuple;

/**
 * One button of a device's command controls (open, close, lock, arm...). It shows the glyph and
 * label of its CommandControlResTuple on a body of the tuple's enabled or disabled colour, the
 * glyph and label in the tuple's text colour.
 */
public class CommandButton extends LinearLayout {

    private final int mControlPosition;
    private final CommandControlResTuple mResources;
    private final ImageView mIcon;
    private final TextView mLabel;

    public CommandButton(Context context, int controlPosition, CommandControlResTuple resources) {
        super(context);
        mControlPosition = controlPosition;
        mResources = resources;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
        setBackgroundResource(R.drawable.background_command_button);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        mIcon = new ImageView(context);
        if (resources.getIcon() != 0) {
            mIcon.setImageResource(resources.getIcon());
        }
        addView(mIcon);

        mLabel = new TextView(context);
        mLabel.setGravity(Gravity.CENTER);
        mLabel.setText(resources.getStr());
        addView(mLabel);

        setContentDescription(resources.getStr());
        applyColors(true);
    }

    /**
     * The position of this button among the adapter's controls (its id in getControlIdsList).
     */
    public int getControlPosition() {
        return mControlPosition;
    }

    /**
     * The button's type (the tuple's button style), compared with the type a device state maps to.
     */
    public int getControlType() {
        return mResources.getType();
    }

    public CommandControlResTuple getResTuple() {
        return mResources;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mIcon.setEnabled(enabled);
        mLabel.setEnabled(enabled);
        applyColors(enabled);
    }

    /**
     * Sets what TalkBack announces as the button's action.
     */
    public void setTalkBackActionDescription(int stringResId) {
        setContentDescription(getContext().getString(stringResId));
    }

    private void applyColors(boolean enabled) {
        int color = enabled ? mResources.getColor() : mResources.getColorDisabled();
        if (color != 0) {
            setBackgroundTintList(ColorStateList.valueOf(color));
        }
        int textColor = enabled ? mResources.getTextColor() : mResources.getTextColorDisabled();
        if (textColor != 0) {
            mIcon.setImageTintList(ColorStateList.valueOf(textColor));
            mLabel.setTextColor(textColor);
        }
    }
}
