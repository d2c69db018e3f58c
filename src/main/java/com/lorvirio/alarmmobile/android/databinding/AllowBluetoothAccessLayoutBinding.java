/*
 * Binds a view tree with a ConstraintLayout root that holds three AlarmTextView fields and an
 * AlarmButton. No inflate method is provided, so callers inflate the layout themselves and pass
 * its root to bind. bind looks up the four IDs in order and throws a NullPointerException naming
 * the first one missing.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.view.AlarmButton;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class AllowBluetoothAccessLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlarmTextView allowBluetoothAccessDescription;

    /**
     * Typed as the app's AlarmButton, so the view under next_button must be that class or a
     * subclass, or bind throws a ClassCastException.
     */
    @NonNull
    public final AlarmButton nextButton;

    @NonNull
    public final AlarmTextView promptDescription;

    @NonNull
    public final AlarmTextView title;

    private AllowBluetoothAccessLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull AlarmTextView allowBluetoothAccessDescription, @NonNull AlarmButton nextButton,
            @NonNull AlarmTextView promptDescription, @NonNull AlarmTextView title) {
        this.rootView = rootView;
        this.allowBluetoothAccessDescription = allowBluetoothAccessDescription;
        this.nextButton = nextButton;
        this.promptDescription = promptDescription;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * A view whose descendants carry all four IDs satisfies the lookups, but the final cast still
     * requires the view itself to be a ConstraintLayout.
     */
    @NonNull
    public static AllowBluetoothAccessLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.allow_bluetooth_access_description;
            AlarmTextView allowBluetoothAccessDescription = ViewBindings.findChildViewById(rootView, id);
            if (allowBluetoothAccessDescription == null) {
                break missingId;
            }

            id = R.id.next_button;
            AlarmButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.prompt_description;
            AlarmTextView promptDescription = ViewBindings.findChildViewById(rootView, id);
            if (promptDescription == null) {
                break missingId;
            }

            // The lookup is limited to the views under rootView, so only a title found in that
            // subtree counts.
            id = R.id.title;
            AlarmTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new AllowBluetoothAccessLayoutBinding((ConstraintLayout) rootView,
                    allowBluetoothAccessDescription, nextButton, promptDescription, title);
        }
        // If allow_bluetooth_access_description is found but next_button is not, id is
        // R.id.next_button here and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
