/*
 * Binds the alarm_time_picker_view layout, a ConstraintLayout root holding a TimePicker and a
 * title text view. The one-argument inflate delegates to the three-argument form with no parent;
 * that form inflates detached, optionally attaches and calls bind on the new root. bind throws a
 * NullPointerException naming the first of its two IDs it cannot find.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class AlarmTimePickerViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TimePicker alarmTimePicker;

    @NonNull
    public final AlarmTextView alarmTimePickerTitle;

    /**
     * The same object as rootView: bind fills both from the root itself, so a change made through
     * either field is seen through the other.
     */
    @NonNull
    public final ConstraintLayout timePickerLayout;

    private AlarmTimePickerViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TimePicker alarmTimePicker, @NonNull AlarmTextView alarmTimePickerTitle,
            @NonNull ConstraintLayout timePickerLayout) {
        this.rootView = rootView;
        this.alarmTimePicker = alarmTimePicker;
        this.alarmTimePickerTitle = alarmTimePickerTitle;
        this.timePickerLayout = timePickerLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlarmTimePickerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root gets no parent-derived layout parameters and
        // stays unattached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlarmTimePickerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.alarm_time_picker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlarmTimePickerViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.alarm_time_picker;
            TimePicker alarmTimePicker = ViewBindings.findChildViewById(rootView, id);
            if (alarmTimePicker == null) {
                break missingId;
            }

            id = R.id.alarm_time_picker_title;
            AlarmTextView alarmTimePickerTitle = ViewBindings.findChildViewById(rootView, id);
            if (alarmTimePickerTitle == null) {
                break missingId;
            }

            // No lookup is made here. The root plays this role, so it needs no ID check and can
            // never be the view reported missing.
            ConstraintLayout timePickerLayout = (ConstraintLayout) rootView;

            return new AlarmTimePickerViewBinding((ConstraintLayout) rootView, alarmTimePicker,
                    alarmTimePickerTitle, timePickerLayout);
        }
        // The message names whichever of alarm_time_picker or alarm_time_picker_title failed
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
