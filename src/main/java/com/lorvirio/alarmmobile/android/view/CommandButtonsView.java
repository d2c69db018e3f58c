package com.lorvirio.alarmmobile.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorvirio.alarmmobile.android.businessobject.CommandButton;

import java.util.List;

/**
 * The row of command buttons of a device; a ButtonsAdapter fills it.
 */
public class CommandButtonsView extends LinearLayout {

    public CommandButtonsView(Context context) {
        this(context, null);
    }

    public CommandButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Replaces the shown buttons with these, in order, sharing the row's width.
     */
    public void setButtons(List<CommandButton> buttons) {
        removeAllViews();
        for (CommandButton button : buttons) {
            addView(button, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
