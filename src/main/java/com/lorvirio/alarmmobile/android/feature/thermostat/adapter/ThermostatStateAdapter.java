package com.lorvirio.alarmmobile.android.feature.thermostat.adapter;

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.ThermostatPresentable;
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.slidersetting.BackendImagesEnumPresentable;
import com.lorvirio.alarmmobile.android.feature.temperaturesensors.businessobject.RemoteTemperatureSensorItem;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatEventTransparencyCommand;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatEventTransparencyItem;
import com.lorvirio.alarmmobile.android.feature.thermostat.permission.RunThermostatSetupWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.thermostat.permission.ThermostatViewChangeSchedulesReadPermissionChecker;
import com.lorvirio.alarmmobile.android.feature.thermostat.permission.ThermostatsWritePermissionChecker;
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.view.ThermostatDeviceView;
import com.lorvirio.alarmmobile.android.feature.thermostat.util.ThermostatUtils;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.request.SetThermostatModeRequest;
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatsListResponse;
import com.lorvirio.alarmmobile.android.view.DevicePresentableStateAdapter;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.util.StringUtils;
import com.lorvirio.alarmmobile.model.feature.thermostat.ThermostatStateItem;
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager;
import com.lorvirio.alarmmobile.util.CollectionUtilsKt;

import org.apache.commons.lang3.tuple.ImmutablePair;

public class ThermostatStateAdapter extends DevicePresentableStateAdapter<ThermostatDeviceView, ThermostatPresentable, ThermostatStateItem> {
    private final AlarmApplication mAlarmApplication;
    private boolean mHasSetupWizardPermission;
    private boolean mCanControlThermostat;
    private boolean mCanViewSchedules;
    private boolean mIsSendingTempCommand;
    private boolean mOptOutCommandConfirmed;
    private double mUpperBound;
    private double mLowerBound;
    private int mMinUpperBound;
    private int mMaxUpperBound;
    private int mMinLowerBound;
    private int mMaxLowerBound;
    private double mAutoSetpointBuffer;
    private boolean mHasLowerBound;
    private boolean mCanViewRemoteTemperatureSensors;

    public ThermostatStateAdapter(ThermostatDeviceView deviceView, ThermostatPresentable thermostat, AlarmApplication application, IMultiSystemAccessManager multiSystemAccessManager) {
        super(deviceView, thermostat);
        mAlarmApplication = application;
        mHasSetupWizardPermission = multiSystemAccessManager.hasSufficientPermissions(new RunThermostatSetupWritePermissionChecker());
        mCanControlThermostat = multiSystemAccessManager.hasSufficientPermissions(new ThermostatsWritePermissionChecker());
        mCanViewSchedules = multiSystemAccessManager.hasSufficientPermissions(new ThermostatViewChangeSchedulesReadPermissionChecker());
        // Remote sensor visibility reuses the schedules read permission; there is no separate
        // checker.
        mCanViewRemoteTemperatureSensors = mCanViewSchedules;

        // The view gets this adapter before setThermostat has run initSetpoints. Until then, all
        // bounds read as zero.
        deviceView.setAdapter(this);
    }

    public int getTemperatureMode() {
        return mPresentable.getTemperatureMode();
    }

    public double getAcSetBack() {
        return mPresentable.getAcSetBack();
    }

    public double getHeaterSetBack() {
        return mPresentable.getHeaterSetBack();
    }

    public int getProgrammingMode() {
        return mPresentable.getProgrammingMode();
    }

    public int getCurrentFanMode() {
        return mPresentable.getCurrentFanMode();
    }

    /**
     * Register a new thermostat with the slider adapter.
     */
    public void setThermostat(ThermostatPresentable thermostat) {
        // if we're currently sending a command, we don't want presentable updates to change what's displayed
        // as it can cause moving between setpoints on the last setpoint update before we get a reply back
        // from the server
        if (!mIsSendingTempCommand) {
            // While a temperature command is in flight, the incoming presentable is dropped.
            // mPresentable keeps the pre-command values, so the display doesn't jump between
            // setpoints before the server replies.
            mPresentable = thermostat;
        }

        // If both the held and the incoming presentable are null, there is nothing to show and
        // updateView is not called.
        if (mPresentable != null) {
            if (!mIsSendingTempCommand) {
                // Re-reading the setpoints here would overwrite the user's pending local edits, so
                // this is skipped during a send. The view is refreshed either way.
                initSetpoints();
            }

            updateView();
        }
    }

    /**
    * Store setpoints for the current thermostat so the user can manipulate them without changing the thermostat
    * or presentable.
    */
    private void initSetpoints() {
        // Everything is reset first, so mode 0 or an unlisted mode leaves all bounds at zero and
        // mHasLowerBound false. mOptOutCommandConfirmed is cleared on every fresh, non-sending
        // update.
        mUpperBound = 0;
        mLowerBound = 0;
        mMinLowerBound = 0;
        mMaxLowerBound = 0;
        mMinUpperBound = 0;
        mMaxUpperBound = 0;
        mAutoSetpointBuffer = 0;
        mHasLowerBound = false;
        mOptOutCommandConfirmed = false;

        // Only mode 3 uses both bounds. Modes 1, 2 and 4 keep their single adjustable setpoint in
        // mUpperBound, even when it is the heat setpoint.
        switch (getTemperatureMode()) {
            case 2:
                // cooling: only the cool setpoint is adjustable
                mUpperBound = mPresentable.getAcSetBack();
                mMinUpperBound = mPresentable.getMinValidCoolTemp();
                mMaxUpperBound = mPresentable.getMaxValidCoolTemp();
                break;
            case 1:
                // Fall through:
            case 4:
                // heating: only the heat setpoint is adjustable
                mUpperBound = mPresentable.getHeaterSetBack();
                mMinUpperBound = mPresentable.getMinValidHeatTemp();
                mMaxUpperBound = mPresentable.getMaxValidHeatTemp();
                break;
            case 3:
                // auto: heat setpoint is the lower bound, cool setpoint the upper bound
                mLowerBound = mPresentable.getHeaterSetBack();
                mMinLowerBound = mPresentable.getMinValidHeatTemp();
                mMaxLowerBound = mPresentable.getMaxValidHeatTemp();
                mUpperBound = mPresentable.getAcSetBack();
                mMinUpperBound = mPresentable.getMinValidCoolTemp();
                mMaxUpperBound = mPresentable.getMaxValidCoolTemp();
                mAutoSetpointBuffer = mPresentable.getAutoSetpointBuffer();
                mHasLowerBound = true;
                break;
            default:
                break;
        }
    }

    public double getSetpointStepValue() {
        return mPresentable.getSetpointStepValue();
    }

    /** Should return true if the current thermostat was just added and needs setup. */
    public boolean needsSetup() {
        return (mPresentable != null && mPresentable.getNeedsSetup());
    }

    /** Should return true if the current credential has sufficient permissions to access the setup wizard. */
    public boolean hasSetupWizardPermission() {
        return mHasSetupWizardPermission;
    }

    /** Should return true if the current credential has sufficient permissions to control the thermostat. */
    public boolean canControlThermostat() {
        return mCanControlThermostat;
    }

    /** Should return true if the current credential has sufficient permissions to view schedules */
    public boolean canSeeSchedules() {
        // Mode 0 hides schedules even when they are supported and the credential may read them.
        return mPresentable.getSupportsSchedules() && getTemperatureMode() != 0 && mCanViewSchedules;
    }

    /** Should return true if the current panel can see Remote Temperature Sensors. */
    public boolean canSeeRemoteTemperatureSensors() {
        return mCanViewRemoteTemperatureSensors;
    }

    public double getLowerBound() {
        return mLowerBound;
    }

    public double getUpperBound() {
        return mUpperBound;
    }

    /** Returns true if the lowerBoundUpButton should be enabled */
    public boolean canUpdateLowerBoundUpButton() {
        // The heat setpoint may rise only while it stays below the cool setpoint minus the buffer.
        // For example, with cool at 75, a buffer of 3 and a step of 1, it stops at 72. This method
        // does not check control permission.
        return mLowerBound < mMaxLowerBound && mLowerBound < (mUpperBound - mAutoSetpointBuffer);
    }

    public void updateLowerBoundUpButton() {
        // No clamping happens here. The step is added unconditionally, so the range is held only
        // by checking the matching canUpdate method first.
        mLowerBound += mPresentable.getSetpointStepValue();
    }

    /** Returns true if the lowerBoundDownButton should be enabled */
    public boolean canUpdateLowerBoundDownButton() {
        return canEnableLowerBoundDownButton();
    }

    public void updateLowerBoundDownButton() {
        mLowerBound -= mPresentable.getSetpointStepValue();
    }

    /** Returns true if the upperBoundUpButton should be enabled */
    public boolean canUpdateUpperBoundUpButton() {
        return canEnableUpperBoundUpButton();
    }

    public void updateUpperBoundUpButton() {
        mUpperBound += mPresentable.getSetpointStepValue();
    }

    /** Returns true if the upperBoundDownButton should be enabled */
    public boolean canUpdateUpperBoundDownButton() {
        // This mirrors the lower-bound rule: the cool setpoint may drop only while it stays above
        // heat plus the buffer. For example, with heat at 68, a buffer of 3 and a step of 1, it
        // stops at 71. Outside mode 3, the lower bound and buffer are 0.
        return mUpperBound > mMinUpperBound && mUpperBound > (mLowerBound + mAutoSetpointBuffer);
    }

    public void updateUpperBoundDownButton() {
        mUpperBound -= mPresentable.getSetpointStepValue();
    }

    /** Return true if the upperBound temperature should be enabled based on the current available bounds.*/
    public boolean canEnableUpperBoundUpButton() {
        return mUpperBound < mMaxUpperBound && mCanControlThermostat;
    }

    /** Return true if the upperBoundDownButton should be enabled based on the current available bounds.*/
    public boolean canEnableUpperBoundDownButton() {
        boolean enableButton = mUpperBound > mMinUpperBound;
        if (getTemperatureMode() == 3) {
            // In auto mode the button turns off once the gap between the setpoints is at or below
            // the buffer. For example, setpoints of 72 and 75 with a buffer of 3 disable it.
            enableButton = enableButton && !((mUpperBound - mLowerBound) <= mAutoSetpointBuffer);
        }
        return enableButton && mCanControlThermostat;
    }

    /** Return true if the lowerBound temperature should be enabled based on the current available bounds.*/
    public boolean canEnableLowerBoundUpButton() {
        boolean enableButton = mLowerBound < mMaxLowerBound;
        if (getTemperatureMode() == 3) {
            enableButton = enableButton && !((mUpperBound - mLowerBound) <= mAutoSetpointBuffer);
        }
        return enableButton && mCanControlThermostat;
    }

    /** Return true if the lowerBoundDownButton should be enabled based on the current available bounds.*/
    public boolean canEnableLowerBoundDownButton() {
        return mLowerBound > mMinLowerBound && mCanControlThermostat;
    }

    /** Returns true if the thermostat has Remote Temp Sensors paired to it */
    public boolean hasRemoteTemperatureSensors() {
        return !mPresentable.getSelectedRemoteTemperatureSensorIdsList().isEmpty();
    }

    /** Return true if thermostat supports RTS */
    public boolean supportsRts() {
        return mPresentable.supportsRemoteTempSensorPairing();
    }

    /** Return the description text of the RTS active on the thermostat gateway */
    public String getRtsDescriptionText() {
        // If the thermostat's own id is among the selected sensors, its built-in sensor is active,
        // so the thermostat's own name is shown.
        if (mPresentable.getSelectedRemoteTemperatureSensorIdsList().contains(mPresentable.getId())) {
            return mPresentable.getDeviceDescription();
        }
        // This requires at least one selected id. getRtsItemById returns null when no cached list
        // response or matching sensor exists, and an empty text is returned then.
        RemoteTemperatureSensorItem rtsItem = getRtsItemById(mPresentable.getSelectedRemoteTemperatureSensorIdsList().get(0));
        return rtsItem == null ? "" : rtsItem.getDescription();
    }

    /** Return true if there are additional sensors associated with this thermo beyond the first */
    public boolean shouldShowExtraSensors() {
        return mPresentable.getSelectedRemoteTemperatureSensorIdsList().size() > 1 && supportsRts();
    }

    /** Return the number of additional sensors associated with this thermo beyond the first */
    public int getNumberOfExtraSensors() {
        // Meaningful only when there is at least one selected sensor. For example, 3 selected
        // sensors give 2.
        return mPresentable.getSelectedRemoteTemperatureSensorIdsList().size() - 1;
    }

    /* Get a remote temperature sensor off the cached response by id */
    private RemoteTemperatureSensorItem getRtsItemById(int id) {
        // Reads the last cached list response and sends no new request. Returns null when nothing
        // is cached or no sensor matches the id.
        GetThermostatsListResponse response = mAlarmApplication.getCachedResponse(GetThermostatsListResponse.class);
        if (response == null || response.getRemoteTemperatureSensorsList() == null) {
            return null;
        }

        for (RemoteTemperatureSensorItem rts : response.getRemoteTemperatureSensorsList()) {
            if (rts.getDeviceId() == id) {
                return rts;
            }
        }

        return null;
    }

    /** Returns true if the current thermostat supports fan mode and has supported fan modes */
    public boolean showFanMode() {
        return mPresentable != null &&
                mPresentable.getSupportsFanMode() &&
                !mPresentable.getSupportedFanModesList().isEmpty();
    }

    /** Returns the icon resource to indicate the current fan mode */
    public int getCurrentFanModeGlyph() {
        return ThermostatUtils.getFanModeGlyph(getCurrentFanMode());
    }

    /** Returns the name of the thermostat */
    public String getName() {
        return mPresentable.getDeviceDescription();
    }

    /** Get whether the event transparency banner should be shown */
    public boolean showEventTransparencyBanner() {
        return mPresentable != null && !CollectionUtilsKt.isNullOrEmpty(mPresentable.getEventTransparencyList());
    }

    /** get the asset image id to show for transparency details */
    public int getEventTransparencyIcon() {
        // Valid only when showEventTransparencyBanner is true, because the active item is always
        // the first list entry.
        return BackendImagesEnumPresentable.image(getActiveEventTransparencyItem().getIcon());
    }

    /** get the text to show for the transparency details. */
    public String getEventTransparencyText() {
        return getActiveEventTransparencyItem().getShortEventDescriptionText();
    }

    /** Whether the transparency details section is clickable. */
    public boolean canClickEventTransparencyDetails() {
        return !StringUtils.isNullOrEmpty(getActiveEventTransparencyItem().getEventDescriptionText());
    }

    public boolean shouldShowEventTransparencyOptOutDialog(boolean verified, boolean dontAskAgain) {
        // mHasLowerBound is true only in auto mode (3).
        return ThermostatUtils.shouldShowEventTransparencyOptOutDialog(getDesiredThermostatState(), mOptOutCommandConfirmed, mPresentable.getEventTransparencyList(),
                verified, dontAskAgain, mHasLowerBound);
    }

    /** Get the current transparency item. */
    public ThermostatEventTransparencyItem getActiveEventTransparencyItem() {
        // we simply get the first item in the list from the API
        //noinspection ConstantConditions
        return mPresentable.getEventTransparencyList().get(0);
    }

    /**
     * Mark the opt-out command as confirmed and refresh the setpoint buttons for the given command.
     */
    public void optOutCommandConfirmed(ThermostatEventTransparencyCommand command) {
        // The flag stays set until initSetpoints runs on the next non-sending update. It feeds
        // isOptOutCommandInProgress when the desired state is built.
        mOptOutCommandConfirmed = true;
        if (mDeviceView != null) {
            mDeviceView.updateSetpointButtons(command);
        }
    }

    private ThermostatStateItem getDesiredThermostatState() {
        return mAlarmApplication.getUberPollingManager().getDesiredThermostatState(mPresentable.getId());
    }

    public boolean isSendingTempCommand() {
        return mIsSendingTempCommand;
    }

    public void setIsSendingTempCommand(boolean isSending) {
        mIsSendingTempCommand = isSending;
    }

    /**
     * Build the web service request and desired state based on the latest local temperature changes.
     * @return pair of (webservice request, desired state) user may have initiated.
     */
    public ImmutablePair<SetThermostatModeRequest, ThermostatStateItem> getTempCommandRequestAndState() {
        SetThermostatModeRequest thermostatModeRequest = null;
        ThermostatStateItem desiredState = null;
        switch (getTemperatureMode()) {
            case 3:
                // A request is built only when a local setpoint differs from the presentable's
                // value. With no change, or in mode 0 or an unlisted mode, both elements of the
                // pair are null.
                if (mLowerBound != getHeaterSetBack() || mUpperBound != getAcSetBack()) {
                    // Auto mode passes both setpoints to the request, cool first and then heat.
                    thermostatModeRequest = new SetThermostatModeRequest(mAlarmApplication.getSelectedCustomerId(),
                            mPresentable.getId(),
                            getTemperatureMode(),
                            getProgrammingMode(),
                            mUpperBound,
                            mLowerBound,
                            true);
                    desiredState = buildDesiredThermostatState(mUpperBound, mLowerBound);
                }
                break;
            case 2:
                if (mUpperBound != getAcSetBack()) {
                    thermostatModeRequest = new SetThermostatModeRequest(mAlarmApplication.getSelectedCustomerId(),
                            mPresentable.getId(),
                            getTemperatureMode(),
                            getProgrammingMode(),
                            mUpperBound,
                            true);
                    // The unchanged heat setpoint is carried into the desired state so that it
                    // holds both values.
                    desiredState = buildDesiredThermostatState(mUpperBound, getHeaterSetBack());
                }
                break;
            case 4:
                // fall through:
            case 1:
                if (mUpperBound != getHeaterSetBack()) {
                    thermostatModeRequest = new SetThermostatModeRequest(mAlarmApplication.getSelectedCustomerId(),
                            mPresentable.getId(),
                            getTemperatureMode(),
                            getProgrammingMode(),
                            mUpperBound,
                            true);
                    // In heat modes the edited value lives in mUpperBound, but it is sent and
                    // stored as the heat setpoint. The cool setpoint stays as it is.
                    desiredState = buildDesiredThermostatState(getAcSetBack(), mUpperBound);
                }
                break;
        }

        return new ImmutablePair<>(thermostatModeRequest, desiredState);
    }

    private ThermostatStateItem buildDesiredThermostatState(double coolTemp, double heatTemp) {
        // The opt-out flag combines the desired state currently held by the polling manager with
        // the local confirmation flag.
        return ThermostatUtils.buildDesiredThermostatState(
                coolTemp,
                heatTemp,
                getProgrammingMode(),
                getTemperatureMode(),
                getCurrentFanMode(),
                ThermostatUtils.isOptOutCommandInProgress(getDesiredThermostatState(), mOptOutCommandConfirmed));
    }

    public interface ThermostatStateChangeListener {
        void setupButtonPressed();
        void onTempCommandFired(ImmutablePair<SetThermostatModeRequest, ThermostatStateItem> thermostatModeRequestAndDesiredState);
        void glyphIconPressed();
        void onTargetTempButtonClicked(String buttonType);
        void onEventTransparencyDetailsClicked(ThermostatEventTransparencyItem item);
        void onEventTransparencyOptOutCommandClicked(ThermostatEventTransparencyCommand item);
    }
}
