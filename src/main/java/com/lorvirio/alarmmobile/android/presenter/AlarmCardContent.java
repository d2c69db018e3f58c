/*
 * Holds a card's Context, root View and owning activity for subclasses that drive the card. setup
 * stores the context and view, while the activity arrives separately through setActivity.
 */
package com.lorvirio.alarmmobile.android.presenter;

import android.content.Context;
import android.view.View;

import com.lorvirio.alarmmobile.android.activity.BaseAlarmFragmentActivity;
import com.lorvirio.alarmmobile.android.activity.MainActivity;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;

public class AlarmCardContent {

    /** Activity associated with card */
    protected BaseAlarmFragmentActivity mActivity;
    /** Context of the card */
    protected Context mContext;
    /** View to manipulate */
    protected View mView;

    public void setup(Context context, View cardView) {
        mContext = context;
        mView = cardView;
    }

    public void startNewFragment(AlarmFragment alarmFragment, boolean addToBackStack, boolean clearBackStack) {
        // A null activity fails the instanceof test, so before setActivity, or for hosts other
        // than MainActivity, this call does nothing.
        if (mActivity != null && mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).attachFragment(alarmFragment, addToBackStack, clearBackStack);
        }
    }

    public void setActivity(BaseAlarmFragmentActivity mActivity) {
        this.mActivity = mActivity;
    }
}
