package com.lorvirio.alarmmobile.android.view;

/**
 * One option check box of a device command (such as an arming option): its label, colors and
 * icon, its control type (the option it stands for), its id among the adapter's controls and
 * whether it is checked.
 */
public class CommandCheckBox {

    private String mText;
    private final int mColor;
    private final int mColorDisabled;
    private final int mTextColor;
    private final int mTextColorDisabled;
    private final int mIcon;
    private final int mControlType;
    private final int mId;
    private final float mFontSizePx;
    private boolean mChecked;

    public CommandCheckBox(String text, int color, int colorDisabled, int textColor, int textColorDisabled,
                           int icon, int controlType, int id, float fontSizePx) {
        mText = text;
        mColor = color;
        mColorDisabled = colorDisabled;
        mTextColor = textColor;
        mTextColorDisabled = textColorDisabled;
        mIcon = icon;
        mControlType = controlType;
        mId = id;
        mFontSizePx = fontSizePx;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public int getColor() {
        return mColor;
    }

    public int getColorDisabled() {
        return mColorDisabled;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getTextColorDisabled() {
        return mTextColorDisabled;
    }

    public int getIcon() {
        return mIcon;
    }

    /**
     * The option this check box stands for.
     */
    public int getControlType() {
        return mControlType;
    }

    public int getId() {
        return mId;
    }

    public float getFontSizePx() {
        return mFontSizePx;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }
}
