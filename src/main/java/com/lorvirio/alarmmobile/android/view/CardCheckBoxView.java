/*
 * Horizontal row that fills its parent and holds one checkbox inflated from
 * card_overlay_check_box; update sets the label, the listener and the checked state.
 */
package com.lorvirio.alarmmobile.android.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.lorvirio.alarmmobile.android.R;

/**
 * Card check box view.
 */
public class CardCheckBoxView extends LinearLayout {

    private CheckBox mCheckBox;

    public CardCheckBoxView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View rootView = View.inflate(context, R.layout.card_overlay_check_box, this);
        mCheckBox = rootView.findViewById(R.id.overlay_checkbox);
        setLayoutParameters();
    }

    public void update(String checkBoxText, boolean isChecked, CompoundButton.OnCheckedChangeListener checkListener) {
        mCheckBox.setText(checkBoxText);
        // The listener is set before setChecked, so the new listener fires when the given state
        // differs from the current one, and the previous listener is replaced without being
        // notified.
        mCheckBox.setOnCheckedChangeListener(checkListener);
        mCheckBox.setChecked(isChecked);
    }

    private void setLayoutParameters() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        setOrientation(LinearLayout.HORIZONTAL);
    }
}
