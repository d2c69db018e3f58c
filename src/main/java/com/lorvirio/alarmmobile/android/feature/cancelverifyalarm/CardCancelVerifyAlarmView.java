/*
 * Contract for the card's view: the presenter picks one of three layouts, toggles visibility,
 * reacts to press and release of the cancel and verify buttons, shows countdown text and hides
 * either button based on permissions.
 */
package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm;

import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.adapters.CancelVerifyFeatureScreenEnum;
import com.lorvirio.alarmmobile.android.presenter.AlarmView;

import java.util.Date;

public interface CardCancelVerifyAlarmView extends AlarmView<CardCancelVerifyAlarmPresenter> {

    /**
     * The presenter passes the alarm's short message, its verify flag and the card hide time.
     */
    void setUpMessageLayout(String message, boolean isVerifyAlarm, Date cardHideTime);

    void setUpButtonsLayout();

    /**
     * The flag comes from whether polling is for a verify alarm.
     */
    void setUpPollLayout(boolean isVerifyAlarm);

    void hideView();

    void showView();

    void onButtonClickActionDownCancel();

    void onButtonClickActionDownVerify();

    void onButtonClickActionUpCancel();

    /**
     * Receives the screen type recorded by the last cancel or verify touch, which may be null.
     */
    void onButtonLongPressAnimationEnd(CancelVerifyFeatureScreenEnum featureScreenType);

    void updateTimerText(String timerText);

    void showCancelButton();

    void showVerifyButton();

    void hideCancelButton();

    void hideVerifyButton();
}
