/*
 * Decides whether the cancel/verify alarm card is visible and which layout it shows: polling,
 * buttons or message. It reads the cached cancel/verify and security system responses, a per-event
 * flag saved when the user closes the card, and the polling manager's state. updateCalled and
 * updateView re-run the visibility check on every refresh, and a local broadcast receiver hides
 * the card when a disarm intent arrives. Touch handlers record which button was pressed before
 * buttonClick drives the view. setupTimer runs a countdown whose remaining time is stored on the
 * application object, so a rebuilt timer resumes from where the last one stopped.
 */
package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorvirio.alarmmobile.android.AlarmMobile;
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.adapters.CancelVerifyFeatureScreenEnum;
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.permission.CanCustomerCancelAlarmPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.permission.CanCustomerVerifyAlarmPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.response.GetCancelVerifyAlarmResponse;
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem;
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse;
import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl;
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor;
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.util.BaseDateUtils;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse;

import java.util.Date;
import java.util.HashMap;

public class CardCancelVerifyAlarmPresenterImpl extends AlarmPresenterImpl<CardCancelVerifyAlarmView, AlarmClient>
        implements CardCancelVerifyAlarmPresenter {

    /**
     * Set by onCancelTouch or onVerifyTouch and read by onButtonLongPressAnimationEnd; it stays
     * null until a button has been touched.
     */
    private CancelVerifyFeatureScreenEnum mFeatureScreenType;
    /**
     * Chooses which view callback ACTION_DOWN triggers in buttonClick.
     */
    private boolean mIsVerify;
    /**
     * Records the layout updateView last chose; the timer's onFinish hides the card only when this
     * is BUTTONS.
     */
    private LayoutTypeEnum mCurrentLayout;
    /**
     * A non-null value blocks setupTimer from starting another countdown, so only one timer runs
     * at a time.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Non-null exactly while registered, which makes registerDisarmReceiver and
     * unregisterDisarmReceiver safe to call repeatedly.
     */
    private SystemDisarmedBroadcastReceiver mSystemDisarmedBroadcastReceiver;

    public CardCancelVerifyAlarmPresenterImpl(AlarmApplication alarmApplication) {
        super(alarmApplication);
    }

    @Override
    protected AlarmClient createClient() {
        return new CancelVerifyClientImpl(mAlarmApplication, new RequestProcessor(), this);
    }

    @Override
    public void setupCalled() {
        // Dropping the timer lets the next setupTimer build a new one; the stored remaining time
        // on the application object is kept, so that new timer resumes rather than restarting.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        mCountDownTimer = null;
        updateCalled();
    }

    @Override
    public void updateCalled() {
        // When visible, the card is refreshed from the cache (null argument) and listens for
        // disarm broadcasts; when hidden it stops listening.
        if (shouldShowCancelVerifyAlarmCard()) {
            showView();
            updateView(null);
            registerDisarmReceiver();
        } else {
            hideView();
            unregisterDisarmReceiver();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers even if the card is hidden; a later updateCalled unregisters again when the
        // card should not show.
        registerDisarmReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterDisarmReceiver();
    }

    private void unregisterDisarmReceiver() {
        if (mSystemDisarmedBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(mAlarmApplication.getContext()).unregisterReceiver(mSystemDisarmedBroadcastReceiver);
            // Clearing the field allows a later registerDisarmReceiver call to register a fresh
            // receiver.
            mSystemDisarmedBroadcastReceiver = null;
        }
    }

    private void registerDisarmReceiver() {
        if (mSystemDisarmedBroadcastReceiver == null) {
            mSystemDisarmedBroadcastReceiver = new SystemDisarmedBroadcastReceiver();
            // The action string must match the one the disarming code broadcasts locally, or the
            // card will not hide on disarm.
            LocalBroadcastManager.getInstance(mAlarmApplication.getContext()).registerReceiver(mSystemDisarmedBroadcastReceiver,
                    new IntentFilter("DISARM_CANCEL_VERIFY_ALARM"));
        }
    }

    /**
     * Function that determines whether or not to show the card
     * @return boolean: true if the card should be shown and false if it should not be
     */
    private boolean shouldShowCancelVerifyAlarmCard() {
        GetCancelVerifyAlarmResponse cancelVerifyResponse = mAlarmApplication
                .getCachedResponse(GetCancelVerifyAlarmResponse.class);

        // Without a cached cancel/verify response or its cancelable alarm there is nothing to
        // show.
        if (cancelVerifyResponse == null || cancelVerifyResponse.getCancelableAlarm() == null) {
            return false;
        }

        // Check cancel/verify has already been pressed for the current alarm event id
        CancelVerifyAlarmPreferenceAdapter cancelVerifyAlarmPreferenceAdapter =
                new CancelVerifyAlarmPreferenceAdapter(mAlarmApplication.getContext());

        long alarmEventId = cancelVerifyResponse.getCancelableAlarm().getCancelVerifyAlarmEventId();

        // A non-zero setting means registerButtonCloseCardClick already saved this event id, so
        // the user closed the card for this alarm event.
        if (cancelVerifyAlarmPreferenceAdapter.getCancelVerifySettings(alarmEventId) != 0) {
            return false;
        }

        Date cardHideDateTime = cancelVerifyResponse.getCancelableAlarm().getCardHideDateUTC();
        Date cardGetHideDate = new Date();
        // A missing hide date counts as already passed.
        boolean isBeforeCardHideDate = cardHideDateTime != null && cardHideDateTime.after(cardGetHideDate);

        // Shows cancel/verify card if we are polling for alarms or we need to continue showing the card
        if (mAlarmApplication.getUberPollingManager().getIsPollingForCancelVerifyAlarms() ||
            isBeforeCardHideDate) {

            // Only really show if some arming state item has alarm items
            GetSecuritySystemListResponse response = mAlarmApplication.getCachedResponse(GetSecuritySystemListResponse.class);
            // Visible only when polling is active or the hide date is still ahead, and at least
            // one arming state item has a non-empty alarm list. Example: polling off, hide date
            // one minute ahead, one item with two alarm items, so the method returns true.
            if (response != null) {
                for (ArmingStateItem armingStateItem : response.getArmingStateItems()) {
                    if (armingStateItem.getAlarmItems() != null && armingStateItem.getAlarmItems().size() > 0) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public <T extends BaseResponse> void onUpdate(T response, Bundle params) {
        // Both response types carry a cancelable alarm; any other response type leaves the card
        // untouched.
        if (response instanceof GetCancelVerifyAlarmResponse) {
            updateView(((GetCancelVerifyAlarmResponse) response).getCancelableAlarm());
        } else if (response instanceof GetSecuritySystemListResponse) {
            updateView(((GetSecuritySystemListResponse) response).getCancelableAlarm());
        }
    }

    private void updateView(CancelableAlarm cancelableAlarm) {
        // Re-checking here lets a fresh response hide the card once the event was closed or the
        // hide date passed.
        if (!shouldShowCancelVerifyAlarmCard()) {
            hideView();
            return;
        }
        if (cancelableAlarm == null) {
            // shouldShowCancelVerifyAlarmCard has just confirmed that the cached response and its
            // alarm exist.
            cancelableAlarm = mAlarmApplication.getCachedResponse(GetCancelVerifyAlarmResponse.class).getCancelableAlarm();
        }
        if (getView() != null) {
            if (cancelableAlarm == null) {
                hideView();
            } else {
                showView();
                // Layout priority: polling first, then buttons if the alarm asks for them, then a
                // non-empty short message; otherwise the card hides and mCurrentLayout keeps its
                // previous value.
                if (mAlarmApplication.getUberPollingManager().getIsPollingForCancelVerifyAlarms()) {
                    mCurrentLayout = LayoutTypeEnum.POLLING;
                    getView().setUpPollLayout(mAlarmApplication.getUberPollingManager().getIsPollingForVerifyAlarm());
                } else if (cancelableAlarm.shouldShowButtons()) {
                    mCurrentLayout = LayoutTypeEnum.BUTTONS;
                    getView().setUpButtonsLayout();
                } else if (!StringUtils.isNullOrEmpty(cancelableAlarm.getAlarmEventShortMessage())) {
                    mCurrentLayout = LayoutTypeEnum.MESSAGE;
                    getView().setUpMessageLayout(cancelableAlarm.getAlarmEventShortMessage(),
                            cancelableAlarm.isVerify(), cancelableAlarm.getCardHideDateUTC());
                } else {
                    hideView();
                }
            }
        }
    }

    @Override
    public void registerButtonCloseCardClick() {
        // Saving the event id makes shouldShowCancelVerifyAlarmCard return false for this alarm
        // event from then on.
        CancelableAlarm cancelableAlarm = mAlarmApplication.getCachedResponse(GetCancelVerifyAlarmResponse.class).getCancelableAlarm();
        if (cancelableAlarm != null) {
            new CancelVerifyAlarmPreferenceAdapter(mAlarmApplication.getContext()).saveCancelVerifySettings(cancelableAlarm.getCancelVerifyAlarmEventId());
        }
        hideView();
    }

    @Override
    public <T extends BaseResponse> void onUberPollingTimeout(T response, Bundle params) {
        hideView();
    }

    @Override
    public void onButtonLongPressAnimationEnd() {
        // Logs "Confirmed" only for CONFIRM_ALARM; FALSE_ALARM, or no touch recorded yet, logs
        // "False".
        addFlurryEvent(mFeatureScreenType == CancelVerifyFeatureScreenEnum.CONFIRM_ALARM);
        if (getView() != null) {
            getView().onButtonLongPressAnimationEnd(mFeatureScreenType);
        }
    }

    @Override
    public void setupTimer() {
        // Calls made while a timer already exists do nothing.
        if (mCountDownTimer == null) {
            CancelableAlarm cancelableAlarm = mAlarmApplication.getCachedResponse(GetCancelVerifyAlarmResponse.class).getCancelableAlarm();
            if (cancelableAlarm != null) {
                // Milliseconds from now until the server's buttons hide time.
                long endTime = BaseDateUtils.getMilliSecondsFromFutureDate(cancelableAlarm.getButtonsHideDateUtc());
                // Reuse the countdown time left from a previous timer, if any
                long prefTime = ((AlarmMobile)mAlarmApplication).getCurrentCancelVerifyAlarmCountdownTime();
                long timeRemaining;
                // A stored remaining time from an earlier timer wins over the server time, so
                // reopening the card continues the same countdown.
                if (prefTime != 0) {
                    timeRemaining = prefTime;
                } else {
                    // Decrease max time we show buttons for to 2 minutes if time is greater than that from server
                    timeRemaining = endTime > 120000 ? 120000 : endTime;
                }

                // Ticks once per second.
                mCountDownTimer = new CountDownTimer(timeRemaining, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Less than one second left is stored as 0, which setupTimer treats as
                        // "nothing stored". Example: 800 ms is saved as 0, so the next timer is
                        // computed from the server time.
                        long storedTime = millisUntilFinished < 1000 ? 0 : millisUntilFinished;
                        ((AlarmMobile)mAlarmApplication).setCurrentCancelVerifyAlarmCountdownTime(storedTime);
                        if (getView() != null) {
                            getView().updateTimerText(BaseDateUtils.convertMilliSecondsToMinutesAndSecondsString(millisUntilFinished));
                        }
                    }

                    public void onFinish() {
                        // In any other layout the timer field stays non-null, so setupTimer will
                        // not start another until setupCalled clears it.
                        if (mCurrentLayout == LayoutTypeEnum.BUTTONS) {
                            mCountDownTimer = null;
                            ((AlarmMobile)mAlarmApplication).setCurrentCancelVerifyAlarmCountdownTime(0L);
                            hideView();
                        }
                    }
                }.start();
            }
        }
    }

    @Override
    public boolean onCancelTouch(MotionEvent event) {
        // The screen type and verify flag must be set before buttonClick, which reads mIsVerify.
        setFeatureScreenAndIsVerify(CancelVerifyFeatureScreenEnum.FALSE_ALARM, false);
        return buttonClick(event);
    }

    @Override
    public boolean onVerifyTouch(MotionEvent event) {
        setFeatureScreenAndIsVerify(CancelVerifyFeatureScreenEnum.CONFIRM_ALARM, true);
        return buttonClick(event);
    }

    @Override
    public void setCancelButtonVisibility() {
        if (getView() != null) {
            // The cancel button appears only when the permission checker allows it.
            if (hasSufficientPermissions(new CanCustomerCancelAlarmPermissionChecker())) {
                getView().showCancelButton();
            } else {
                getView().hideCancelButton();
            }
        }
    }

    @Override
    public void setVerifyButtonVisibility() {
        if (getView() != null) {
            // The verify button follows the verify permission checker in the same way.
            if (hasSufficientPermissions(new CanCustomerVerifyAlarmPermissionChecker())) {
                getView().showVerifyButton();
            } else {
                getView().hideVerifyButton();
            }
        }
    }

    private void addFlurryEvent(final boolean isConfirmAlarm) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("Verification", (isConfirmAlarm) ? "Confirmed" : "False");
        ADCAnalyticsUtilsActions.feature("Cancel / Verify Alarm", "Dashboard", "Verify Alarm", properties);
    }

    private void setFeatureScreenAndIsVerify(final CancelVerifyFeatureScreenEnum screenType, final boolean isVerify) {
        mFeatureScreenType = screenType;
        mIsVerify = isVerify;
    }

    private boolean buttonClick(MotionEvent event) {
        // Masking drops the pointer-index bits. UP and CANCEL share one view callback. The event
        // counts as consumed only when a view is attached; any other action returns false.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (getView() != null) {
                    if (mIsVerify) {
                        getView().onButtonClickActionDownVerify();
                    } else {
                        getView().onButtonClickActionDownCancel();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getView() != null) {
                    getView().onButtonClickActionUpCancel();
                    return true;
                }
                break;
        }
        return false;
    }

    /* Helpers */

    private void hideView() {
        if (getView() != null) {
            getView().hideView();
        }
    }

    private void showView() {
        if (getView() != null) {
            getView().showView();
        }
    }

    private class SystemDisarmedBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver stays registered after hiding; only onStop or a hidden updateCalled
            // removes it.
            if (getView() != null) {
                hideView();
            }
        }
    }

    /**
     * Tags the layout chosen in updateView; the timer's onFinish compares against BUTTONS.
     */
    enum LayoutTypeEnum {
        BUTTONS(0),
        MESSAGE(1),
        POLLING(2);

        private final int value;

        LayoutTypeEnum(int value) {
            this.value = value;
        }
    }
}
