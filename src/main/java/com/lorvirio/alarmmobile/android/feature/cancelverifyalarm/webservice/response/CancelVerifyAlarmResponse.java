package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.response;

/**
 * The reply to a cancel or verify command: the alarm as it stands after the command, and whether
 * the app must poll for the outcome (the command is still on its way to the central station).
 */
public class CancelVerifyAlarmResponse extends BaseCancelVerifyResponse {

    private boolean mShouldPoll;

    public boolean shouldPoll() {
        return mShouldPoll;
    }

    public void setShouldPoll(boolean shouldPoll) {
        mShouldPoll = shouldPoll;
    }
}
