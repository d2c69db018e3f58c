/*
 * Keeps one partition's arming step of a scene, writes it as the scene's "apdi" element, and
 * writes it to and reads it from a Parcel. The Parcel constructor and writeToParcel must handle
 * the fields in the same order: base class first, then the partition, then the arming state's int
 * value.
 */
package com.lorvirio.alarmmobile.android.webservice.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum;

import java.util.Locale;

/**
 * A partition's part of a scene: the partition and the arming state the scene sets it to
 * (UNKNOWN when none is chosen).
 */
public class ActionPartition extends BaseAction {

    private int mPartition;
    /**
     * The state starts as UNKNOWN, so isValueSet reports a new action as unset until a state is
     * chosen.
     */
    private ArmingStateEnum mDesiredArmingState = ArmingStateEnum.UNKNOWN;

    public ActionPartition() {
    }

    public ActionPartition(Parcel in) {
        super(in);
        mPartition = in.readInt();
        mDesiredArmingState = ArmingStateEnum.fromInt(in.readInt());
    }

    public int getPartition() {
        return mPartition;
    }

    public void setPartition(int partition) {
        mPartition = partition;
    }

    public ArmingStateEnum getDesiredArmingState() {
        return mDesiredArmingState;
    }

    public void setDesiredArmingState(ArmingStateEnum desiredArmingState) {
        mDesiredArmingState = desiredArmingState;
    }

    @Override
    public boolean isValueSet() {
        return mDesiredArmingState != ArmingStateEnum.UNKNOWN;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mPartition);
        // The state travels as its int value, which fromInt turns back into the enum in the Parcel
        // constructor.
        dest.writeInt(mDesiredArmingState.getValue());
    }

    /**
     * The partition's element of a saved scene, e.g. {@code <apdi devid="1" p="1" das="2" />}.
     */
    @Override
    public String serialize() {
        // Locale.US keeps the digits ASCII on any device. For example, partition 2 with state
        // value 4 gives p="2" das="4" after the base class's attributes.
        return String.format(Locale.US, "<apdi %1$s p=\"%2$d\" das=\"%3$d\" />",
                super.serialize(), mPartition, mDesiredArmingState.getValue());
    }

    public static final Parcelable.Creator<ActionPartition> CREATOR = new Parcelable.Creator<ActionPartition>() {
        @Override
        public ActionPartition createFromParcel(Parcel in) {
            return new ActionPartition(in);
        }

        @Override
        public ActionPartition[] newArray(int size) {
            return new ActionPartition[size];
        }
    };
}
