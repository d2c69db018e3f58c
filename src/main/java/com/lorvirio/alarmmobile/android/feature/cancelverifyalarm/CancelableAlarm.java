/*
 * Models a cancel/verify alarm card as an UberPollItem, holding the event id, customer, devices,
 * messages, two flags and two hide dates. The date setters parse GMT XML date strings through
 * BaseDateUtils, and the buttons date can also be set from a Date. The event id is mirrored into
 * the base item id through an int cast. equals and hashCode use every field declared here, so two
 * cards with the same id but different messages are unequal.
 */
package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm;

import com.lorvirio.alarmmobile.core.util.BaseDateUtils;
import com.lorvirio.alarmmobile.model.feature.uberpolling.UberPollItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public class CancelableAlarm extends UberPollItem {
    // Information about the card
    private long mCancelVerifyAlarmEventId;
    private int mCustomerId;

    /**
     * Stores the caller's list by reference, not a copy, so later changes to that list show up in
     * equals and hashCode.
     */
    private ArrayList<CancelableAlarmDevice> mAlarmDevices;

    private String mAlarmEventLongMessage;
    private String mAlarmEventShortMessage;

    private boolean mWasCommandSentToCentralStation;
    private boolean mIsVerify;

    private Date mCardHideDateUTC;
    private Date mButtonsHideDateUtc;
    
    @Override
    public int getId() {
        // The narrowing cast keeps only the low 32 bits. For example, 4294967297 (2^32 + 1)
        // becomes 1, so distinct event ids can map to the same int id.
        return (int) mCancelVerifyAlarmEventId;
    }

    public Date getCardHideDateUTC() {
        return mCardHideDateUTC;
    }

    public void setCardHideDateUTC(String cardHideDateUTC) {
        mCardHideDateUTC = BaseDateUtils.parseGmtXmlDate(cardHideDateUTC);
    }

    public Date getButtonsHideDateUtc() {

        // When no buttons-hide date is set, this returns the current time, so callers can't tell
        // "unset" from "now". shouldShowButtons reads the field directly instead and treats unset
        // as false.
        if (mButtonsHideDateUtc == null) {
            return new Date();
        }
        else {
            return mButtonsHideDateUtc;
        }
    }

    public void setButtonsHideDateUtc(String buttonsHideDateUtc) {
        this.mButtonsHideDateUtc = BaseDateUtils.parseGmtXmlDate(buttonsHideDateUtc);
    }
    
    public void setButtonsHideDateUtc(Date buttonsHideDateUtc) {
        this.mButtonsHideDateUtc = buttonsHideDateUtc;
    }

    public long getCancelVerifyAlarmEventId() {
        return mCancelVerifyAlarmEventId;
    }

    public void setCancelVerifyAlarmEventId(long cancelVerifyAlarmEventId) {
        mCancelVerifyAlarmEventId = cancelVerifyAlarmEventId;
        // Keeps the base item's id in step with the event id, using the same truncating cast as
        // getId.
        setId((int) cancelVerifyAlarmEventId);
    }

    @Override
    public int getCustomerId() {
        return mCustomerId;
    }

    @Override
    public void setCustomerId(int customerId) {
        mCustomerId = customerId;
    }

    public String getAlarmEventLongMessage() {
        return mAlarmEventLongMessage;
    }

    public void setAlarmEventLongMessage(String alarmEventLongMessage) {
        mAlarmEventLongMessage = alarmEventLongMessage;
    }

    public String getAlarmEventShortMessage() {
        return mAlarmEventShortMessage;
    }

    public void setAlarmEventShortMessage(String alarmEventShortMessage) {
        mAlarmEventShortMessage = alarmEventShortMessage;
    }

    public void setAlarmDevices(ArrayList<CancelableAlarmDevice> alarmDevices) {
        mAlarmDevices = alarmDevices;
    }

    public boolean wasCommandSentToCentralStation() {
        return mWasCommandSentToCentralStation;
    }

    public void setWasCommandSentToCentralStation(boolean wasCommandSentToCentralStation) {
        mWasCommandSentToCentralStation = wasCommandSentToCentralStation;
    }

    public boolean isVerify() {
        return mIsVerify;
    }

    public void setVerify(boolean isVerify) { mIsVerify = isVerify; }

    /**
     * Check whether or not the "Cancel" and "Verify" buttons
     * should be shown to the user currently.
     *
     * @return Whether the buttons should be shown currently
     */
    public boolean shouldShowButtons() {
        // True only when a hide date exists and lies strictly after the current time. For example,
        // a date one minute ahead gives true, and a date exactly now or in the past gives false.
        return mButtonsHideDateUtc != null && mButtonsHideDateUtc.after(new Date());
    }

    @Override
    public String getName() {
        // Always returns null.
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Comparing getClass means a subclass instance is never equal to a plain CancelableAlarm.
        if (o == null || getClass() != o.getClass())
            return false;
        CancelableAlarm that = (CancelableAlarm) o;
        // Only fields declared in this class are compared. super.equals is not called, so base
        // UberPollItem state such as what setId stores plays no part.
        return mCancelVerifyAlarmEventId == that.mCancelVerifyAlarmEventId &&
                mCustomerId == that.mCustomerId &&
                mWasCommandSentToCentralStation == that.mWasCommandSentToCentralStation &&
                mIsVerify == that.mIsVerify &&
                Objects.equals(mCardHideDateUTC, that.mCardHideDateUTC) &&
                Objects.equals(mButtonsHideDateUtc, that.mButtonsHideDateUtc) &&
                Objects.equals(mAlarmDevices, that.mAlarmDevices) &&
                Objects.equals(mAlarmEventLongMessage, that.mAlarmEventLongMessage) &&
                Objects.equals(mAlarmEventShortMessage, that.mAlarmEventShortMessage);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields equals compares, which keeps equal objects' hashes equal.
        // Mutating the shared device list after the alarm is placed in a hash-based collection
        // changes its hash.
        return Objects.hash(mCardHideDateUTC, mButtonsHideDateUtc, mAlarmDevices, mAlarmEventLongMessage, mAlarmEventShortMessage,
                mCancelVerifyAlarmEventId, mCustomerId, mWasCommandSentToCentralStation, mIsVerify);
    }

}
