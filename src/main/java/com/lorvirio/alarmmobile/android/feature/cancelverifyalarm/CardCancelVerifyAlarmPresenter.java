/*
 * Presenter contract for the cancel/verify alarm card, binding a CardCancelVerifyAlarmView to an
 * AlarmClient and declaring setup, update, timer, button visibility, long-press touch and
 * close-card hooks.
 */
package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm;

import android.view.MotionEvent;

import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter;

public interface CardCancelVerifyAlarmPresenter extends AlarmPresenter<CardCancelVerifyAlarmView, AlarmClient> {

    void setupCalled();
    void updateCalled();
    void setupTimer();
    void setVerifyButtonVisibility();
    void setCancelButtonVisibility();
    void onButtonLongPressAnimationEnd();
    boolean onCancelTouch(MotionEvent event);
    boolean onVerifyTouch(MotionEvent event);

    void registerButtonCloseCardClick();
}
