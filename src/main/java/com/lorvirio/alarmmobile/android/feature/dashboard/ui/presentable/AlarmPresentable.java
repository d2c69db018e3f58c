/*
 * Wraps an AlarmItem for list display. It exposes the alarm's description, partition and mode
 * type, and its date both as the raw string and as a parsed Date. It orders alarms by the
 * importance of their mode type.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

import com.lorvirio.alarmmobile.android.feature.alarmmode.AlarmModeTypeEnum;
import com.lorvirio.alarmmobile.android.webservice.response.AlarmItem;
import com.lorvirio.alarmmobile.core.util.BaseDateUtils;

import java.util.Date;

public class AlarmPresentable implements RecyclableListItemPresentable, Comparable<AlarmPresentable> {

    private AlarmItem mAlarm;

    public AlarmPresentable(AlarmItem alarm) {
        mAlarm = alarm;
    }

    @Override
    public String getPrimaryText() {
        return mAlarm.getAlarmDescription();
    }

    public Date getDate() {
        // The date string is parsed again on every call; the result is not cached.
        return BaseDateUtils.parseGmtXmlDate(mAlarm.getAlarmDate());
    }

    public String getDateString() {
        return mAlarm.getAlarmDate();
    }

    public int getPartition() {
        return mAlarm.getPartition();
    }

    public AlarmModeTypeEnum getAlarmModeType() {
        return mAlarm.getAlarmModeType();
    }

    // Orders alarms by the importance of their alarm mode type.
    @Override
    public int compareTo(AlarmPresentable alarmPresentable) {
        // Subtraction sorts in ascending order of importance: an importance of 2 against 5 gives
        // -3, so the first alarm comes before the second.
        return getAlarmModeType().getImportance() - alarmPresentable.getAlarmModeType().getImportance();
    }

    public float getAlpha() {
        // Every alarm returns the same alpha of 0.8.
        return 0.8f;
    }
}
