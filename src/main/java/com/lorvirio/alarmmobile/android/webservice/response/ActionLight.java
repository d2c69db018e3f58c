package com.lorvirio.alarmmobile.android.webservice.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * A light's part of a scene: on or off (the desired status), its level, and its color, given as
 * text in the light's color format (a hex code or a white temperature percentage).
 */
public class ActionLight extends SimpleAction {

    private int mLightLevel;
    private String mColorValue = "";
    private int mLightColorFormat;

    public ActionLight() {
    }

    public ActionLight(Parcel in) {
        super(in);
        mLightLevel = in.readInt();
        mColorValue = in.readString();
        mLightColorFormat = in.readInt();
    }

    public int getLightLevel() {
        return mLightLevel;
    }

    public void setLightLevel(int lightLevel) {
        mLightLevel = lightLevel;
    }

    public String getColorValue() {
        return mColorValue;
    }

    public void setColorValue(String colorValue) {
        mColorValue = colorValue;
    }

    public int getLightColorFormat() {
        return mLightColorFormat;
    }

    public void setLightColorFormat(int lightColorFormat) {
        mLightColorFormat = lightColorFormat;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mLightLevel);
        dest.writeString(mColorValue);
        dest.writeInt(mLightColorFormat);
    }

    /**
     * The light's element of a saved scene, e.g. {@code <alidi devid="7" docs="3" ll="60" cv="#FF0000" lcf="1" />}.
     */
    @Override
    public String serialize() {
        return String.format(Locale.US, "<alidi devid=\"%1$d\" docs=\"%2$d\" ll=\"%3$d\" cv=\"%4$s\" lcf=\"%5$d\" />",
                getDeviceId(), getDesiredOpenCloseStatus(), mLightLevel, mColorValue, mLightColorFormat);
    }

    public static final Parcelable.Creator<ActionLight> CREATOR = new Parcelable.Creator<ActionLight>() {
        @Override
        public ActionLight createFromParcel(Parcel in) {
            return new ActionLight(in);
        }

        @Override
        public ActionLight[] newArray(int size) {
            return new ActionLight[size];
        }
    };
}
