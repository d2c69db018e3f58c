/*
 * Response carrying a single CancelableAlarm, whose equality and hash code depend only on that
 * alarm and on the exact runtime class.
 */
package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.response;

import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.CancelableAlarm;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

public class BaseCancelVerifyResponse extends BaseResponse {

    protected CancelableAlarm mCancelableAlarm;

    public CancelableAlarm getCancelableAlarm() {
        return mCancelableAlarm;
    }

    public void setCancelableAlarm(CancelableAlarm cancelableAlarm) {
        mCancelableAlarm = cancelableAlarm;
    }

    /**
     * Because getClass is compared rather than using instanceof, a subclass instance never equals
     * a base instance, even when both hold the same alarm. Two null alarms compare equal, and
     * hashCode returns 0 for that case to stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BaseCancelVerifyResponse that = (BaseCancelVerifyResponse) o;

        return mCancelableAlarm != null ? mCancelableAlarm.equals(that.mCancelableAlarm) : that.mCancelableAlarm == null;
    }

    @Override
    public int hashCode() {
        return mCancelableAlarm != null ? mCancelableAlarm.hashCode() : 0;
    }
}
