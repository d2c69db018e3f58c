/*
 * Counts the given alarms and turns the count into the localized summary line that getStatus
 * returns; getNumAlarms keeps the count.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

import android.content.Context;

import com.lorvirio.alarmmobile.android.R;

import java.util.ArrayList;

/**
 * The alarm summary line: how many alarms the system has.
 */
public class AlarmStatusPresentable extends BaseStatusPresentable {

    private final int mNumAlarms;

    public AlarmStatusPresentable(ArrayList<AlarmPresentable> alarms, Context context) {
        super();
        mNumAlarms = alarms.size();
        // The count both picks the plural form and fills its placeholder, so the wording matches
        // the number of alarms.
        mStatus = context.getResources().getQuantityString(R.plurals.dashboard_alarm_status, mNumAlarms, mNumAlarms);
    }

    public int getNumAlarms() {
        return mNumAlarms;
    }
}
