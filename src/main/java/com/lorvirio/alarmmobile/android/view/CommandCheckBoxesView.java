/*
 * Builds a vertical column of platform check boxes from CommandCheckBox models and keeps each box
 * in step with its model by the model's id. setCheckBoxes must run first, because it fills the two
 * id-keyed maps that every later call looks up; calls for unknown ids do nothing. A tap writes the
 * new state into the model and tells the listener. setChecked, setEnabled and refresh push state
 * back into the box and recolor it for enabled or disabled.
 */
package com.lorvirio.alarmmobile.android.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.core.widget.CompoundButtonCompat;

import com.lorvirio.alarmmobile.android.listener.CommandControlActionListener;

import java.util.List;

/**
 * The option check boxes of a device command, one under the other; a CheckBoxesAdapter fills it
 * and keeps each box in step with its CommandCheckBox.
 */
public class CommandCheckBoxesView extends LinearLayout {

    /**
     * Both maps are keyed by the control's id. If one list has a duplicate id, only the last box
     * with that id can be reached here, though every box stays in the layout.
     */
    private final SparseArray<CheckBox> mCheckBoxes = new SparseArray<>();
    private final SparseArray<CommandCheckBox> mControls = new SparseArray<>();

    public CommandCheckBoxesView(Context context) {
        this(context, null);
    }

    public CommandCheckBoxesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Replaces the shown check boxes with these, in order; a change of a box updates its control
     * and is passed to the listener.
     */
    public void setCheckBoxes(List<CommandCheckBox> controls, CommandControlActionListener<CommandCheckBox> listener) {
        removeAllViews();
        mCheckBoxes.clear();
        mControls.clear();
        for (CommandCheckBox control : controls) {
            CheckBox checkBox = new CheckBox(getContext());
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, control.getFontSizePx());
            checkBox.setChecked(control.isChecked());
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Equal states mean the change came from code, through refresh, rather than from a
                // tap, so the listener is not told.
                if (control.isChecked() == isChecked) {
                    return;
                }
                control.setChecked(isChecked);
                if (listener != null) {
                    listener.onCommandControlInteraction(control);
                }
            });
            mCheckBoxes.put(control.getId(), checkBox);
            mControls.put(control.getId(), control);
            addView(checkBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // The new box is still enabled here, so it gets the enabled colors.
            refresh(control.getId());
        }
    }

    public void setChecked(int id, boolean checked) {
        CommandCheckBox control = mControls.get(id);
        if (control != null) {
            control.setChecked(checked);
            refresh(id);
        }
    }

    public void setEnabled(int id, boolean enabled) {
        CheckBox checkBox = mCheckBoxes.get(id);
        if (checkBox != null) {
            // The model has no enabled flag, so this state lives in the box alone and refresh only
            // swaps colors.
            checkBox.setEnabled(enabled);
            refresh(id);
        }
    }

    public void setVisible(int id, boolean visible) {
        CheckBox checkBox = mCheckBoxes.get(id);
        if (checkBox != null) {
            // Hidden boxes are GONE, so they leave no gap in the column.
            checkBox.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isEnabled(int id) {
        CheckBox checkBox = mCheckBoxes.get(id);
        return checkBox != null && checkBox.isEnabled();
    }

    /**
     * Shows the control's current text, check state and colors (color ints; the disabled ones on
     * a disabled box).
     */
    public void refresh(int id) {
        CheckBox checkBox = mCheckBoxes.get(id);
        CommandCheckBox control = mControls.get(id);
        if (checkBox == null || control == null) {
            return;
        }
        checkBox.setText(control.getText());
        // The state is set only when it differs, and the listener's equality check then keeps this
        // from being reported as a tap.
        if (checkBox.isChecked() != control.isChecked()) {
            checkBox.setChecked(control.isChecked());
        }
        boolean enabled = checkBox.isEnabled();
        checkBox.setTextColor(enabled ? control.getTextColor() : control.getTextColorDisabled());
        CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(enabled ? control.getColor() : control.getColorDisabled()));
    }
}
