/*
 * Pairs a card with a presenter: the constructor stores the application and activity, and setup
 * then creates an AlarmPresenterManager keyed by the simple class name and attaches this card as
 * its view. getPresenter works only after setup, since the manager is created there.
 */
package com.lorvirio.alarmmobile.android.presenter;

import android.content.Context;
import android.view.View;

import com.lorvirio.alarmmobile.android.activity.BaseAlarmFragmentActivity;
import com.lorvirio.alarmmobile.api.AlarmApplication;

@Deprecated
public abstract class AlarmMVPCardContent<C extends AlarmClient, V extends AlarmView<P>, P extends AlarmPresenter<V, C>>
        extends AlarmCardContent
        implements AlarmView<P> {

    /** The presenter manager*/
    protected AlarmPresenterManager<C, V, P> mPresenterManager;

    /** The application model */
    protected AlarmApplication mAlarmApplication;

    /**
     * @param alarmApplication The application model
     * @param baseAlarmFragmentActivity      The activity associated with the card
     */
    public AlarmMVPCardContent(AlarmApplication alarmApplication,
                               BaseAlarmFragmentActivity baseAlarmFragmentActivity) {

        mAlarmApplication = alarmApplication;
        // Set here so the activity is already in place when setup builds ViewProperties from it.
        setActivity(baseAlarmFragmentActivity);
    }

    @Override
    public void setup (Context context, View cardView) {
        super.setup(context, cardView);
        setupPresenterManager();
    }

    protected void setupPresenterManager() {
       mPresenterManager = new AlarmPresenterManager<>(getPresenterKey(), this::createPresenter);

        // The unchecked cast relies on each subclass being its own V type.
        mPresenterManager.attachToView((V) this, new ViewProperties(mActivity));
    }

    public P getPresenter() {
        return mPresenterManager.getPresenter();
    }

    /**
     * Every instance of the same class yields the same key string.
     */
    public String getPresenterKey() {
        return getClass().getSimpleName();
    }
}
