package com.lorvirio.alarmmobile.android.businessobject;

/**
 * An icon a scene (action set) can be given: its glyph, the name the server knows it by and
 * whether it is the selected one (state 1) or not (state 0).
 */
public class ActionSetIcon {

    private final int mIcon;
    private int mState;
    private final String mName;

    public ActionSetIcon(int icon, int state, String name) {
        mIcon = icon;
        mState = state;
        mName = name;
    }

    public int getIcon() {
        return mIcon;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    public String getName() {
        return mName;
    }
}
