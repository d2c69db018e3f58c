/*
 * Adds a desired open/close status to the base action and appends it after the base fields when
 * parcelling. It serializes into a markup element whose tag depends on the device type, and a
 * status of 0 counts as unset.
 */
package com.lorvirio.alarmmobile.android.webservice.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvirio.alarmmobile.model.feature.devicesettings.BackendImagesEnum;
import com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions;

import java.util.Locale;

/**
 * Action model for open/close devices, such as locks, doors and gates
 */
public class SimpleAction extends BaseAction {

    private int mDesiredOpenCloseStatus;

    public int getDesiredOpenCloseStatus() {
        return mDesiredOpenCloseStatus;
    }

    public void setDesiredOpenCloseStatus(int desiredOpenCloseStatus) {
        this.mDesiredOpenCloseStatus = desiredOpenCloseStatus;
    }

    /**
     * Base fields go first and the status last, matching the Parcel constructor, which calls
     * super(in) before reading the int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(getDesiredOpenCloseStatus());
    }

    public SimpleAction() {
    }

    public SimpleAction(int actionId, String actionName, DeviceTypeEnumForActions deviceType, BackendImagesEnum imageDescription) {
        super(actionId, actionName, deviceType, imageDescription);
    }

    public SimpleAction(Parcel in) {
        super(in);
        mDesiredOpenCloseStatus = in.readInt();
    }

    /**
     * 0 is the unset value, so an action whose status was never set reports false.
     */
    @Override
    public boolean isValueSet() {
        return getDesiredOpenCloseStatus() != 0;
    }

    @Override
    public String serialize() {
        // Locale.US keeps %d as plain ASCII digits whatever the device locale; status 2 gives
        // docs="2".
        String actionString = String.format(Locale.US, "docs=\"%1$d\"", mDesiredOpenCloseStatus);

        // Each listed device type wraps the base output and the attribute in its own self-closing
        // element; for example, LOCKS with status 2 gives <aldi BASE docs="2" />, where BASE is
        // super.serialize(). Any other type returns the two parts joined by a space, with no
        // element.
        switch (mDeviceTypeEnum) {
            case LOCKS:
                return String.format("<aldi %1$s %2$s />", super.serialize(),
                        actionString);
            case GARAGE_DOOR:
                return String.format("<agdi %1$s %2$s />", super.serialize(),
                        actionString);
            case GATE:
                return String.format("<agadi %1$s %2$s />", super.serialize(),
                        actionString);
            case WATER:
                return String.format("<awdi %1$s %2$s />", super.serialize(),
                        actionString);
            case ACCESS_CONTROL_DOOR:
                return String.format("<acdi %1$s %2$s />", super.serialize(),
                        actionString);
            default:
                return String.format("%s %s",
                        super.serialize(), actionString);
        }
    }

    /**
     * The base fields must match too, through super.equals, and only then is the status compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        SimpleAction that = (SimpleAction) o;

        return mDesiredOpenCloseStatus == that.mDesiredOpenCloseStatus;
    }

    /**
     * Folds the status into the base hash with the same multiplier of 31, covering the same fields
     * that equals compares.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + mDesiredOpenCloseStatus;
        return result;
    }

    public static final Parcelable.Creator<SimpleAction> CREATOR = new Parcelable.Creator<SimpleAction>() {
        @Override
        public SimpleAction createFromParcel(Parcel in) {
            return new SimpleAction(in);
        }

        @Override
        public SimpleAction[] newArray(int size) {
            return new SimpleAction[size];
        }
    };
}
