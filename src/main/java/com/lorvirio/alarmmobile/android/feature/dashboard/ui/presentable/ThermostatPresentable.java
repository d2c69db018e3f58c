/*
 * Presents one thermostat as a polling dashboard tile whose mode and setpoints feed the tile text
 * and background. If the thermostat is polling when the presentable is built, the manager's
 * desired state is captured once. The mode and setpoint getters then take each non-null field of
 * that snapshot and fall back field by field to the ThermostatItem. Limits, fan, schedule and
 * sensor data come only from the item. The feature screen is ThermostatsFragment with this
 * thermostat's id, and the dialog is a ThermostatDialogFragment.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants;
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.AdtDashboardFragment;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatEventTransparencyItem;
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatItem;
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.fragment.ThermostatsFragment;
import com.lorvirio.alarmmobile.android.feature.thermostat.ui.fragment.dialog.ThermostatDialogFragment;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection;
import com.lorvirio.alarmmobile.api.UberPollingManager;
import com.lorvirio.alarmmobile.model.feature.thermostat.ThermostatStateItem;

import java.util.ArrayList;
import java.util.Set;

public class ThermostatPresentable extends BasePollingDevicePresentable<ThermostatItem, BaseResourcesCollection, ThermostatStateItem> {
    private ThermostatStateItem mThermostatStateItem;

    public ThermostatPresentable(int index, UberPollingManager manager, ThermostatItem item, PresentableParams presentableParams) {
        super(index, presentableParams.hasWritePermission(), presentableParams.getOnClickBehavior(), presentableParams.getOnLongClickBehavior(), presentableParams.getOnDialogFinishedBehavior(),
                manager, item, presentableParams.getResources(), presentableParams.isEditable());

        // The snapshot is taken only here, so polling that starts or changes later is not picked
        // up by this instance.
        if (isDevicePolling()) {
            mThermostatStateItem = getDesiredThermostatState();
        }
    }

    @Override
    protected ThermostatStateItem getDesiredState() {
        // Any call throws; this class reads its desired state through getDesiredThermostatState
        // instead.
        throw new AbstractMethodError();
    }

    @Override
    public boolean isDevicePolling() {
        return isPollingForId(getId());
    }

    protected ThermostatStateItem getDesiredThermostatState() {
        return mUberPollingManager.getDesiredThermostatState(getId());
    }

    @Override
    public ThermostatStateItem getDeviceStatus() {
        // Always null; the shown state comes from getTemperatureMode and the setpoint getters
        // rather than a single status value.
        return null;
    }

    @Override
    public Set<Integer> getPollingIds() {
        return mUberPollingManager.getPollingThermostatIds();
    }

    @Override
    public int getPresentableType() {
        return 2;
    }

    @Override
    public int getId() {
        return mItem.getId();
    }

    @Override
    public int getIconHd() {
        return GlyphConstants.THERMOSTAT;
    }

    @Override
    public int getDeviceStatusColorHd() {
        return 0;
    }

    public int getBackgroundResId() {
        // Like the status text, the background is looked up in the resources by temperature mode.
        return mResources.getResTuple(getTemperatureMode()).getBackground();
    }

    @Override
    public String getDeviceDescription() {
        return mItem.getThermostatName();
    }

    @Override
    public String getDeviceStatusDescription() {
        return mResources.getResTuple(getTemperatureMode()).getStr();
    }

    @Override
    public int getDeviceStatusDescriptionColor() {
        return 0;
    }

    public CharSequence getDeviceSecondaryDescription() {
        // A mode outside 1 to 4 leaves the text null, so callers must accept null. Mode 3 also
        // gets the cooling setpoint from getDeviceTertiaryDescription, so it shows both setpoints.
        CharSequence secondaryDescriptionText = null;
        // mode 2 shows the cooling setpoint, modes 1, 3 and 4 the heating setpoint
        switch (getTemperatureMode()) {
            case 1:
            case 3:
            case 4:
                secondaryDescriptionText = mSpannableStringModifier.transformTemperatureString(getHeaterSetBack());
                break;

            case 2:
                secondaryDescriptionText = mSpannableStringModifier.transformTemperatureString(getAcSetBack());
                break;
        }

        return secondaryDescriptionText;
    }

    public CharSequence getDeviceTertiaryDescription() {
        CharSequence tertiaryDescriptionText = null;

        if (getTemperatureMode() == 3) {
            tertiaryDescriptionText = mSpannableStringModifier.transformTemperatureString(getAcSetBack());
        }

        return tertiaryDescriptionText;
    }

    @Override
    public AlarmFragment getFeatureScreenFragment() {
        Bundle args = new Bundle();
        // This thermostat's item id goes into the bundle under EXTRA_SELECT_THERMOSTAT_ID.
        args.putInt("EXTRA_SELECT_THERMOSTAT_ID", mItem.getId());
        return ThermostatsFragment.newInstance(args);
    }

    @Override
    public DialogFragment getDialogFragment(int fragId, String tag) {
        // The dialog receives the thermostat id, the dashboard fragment's canonical class name,
        // the constant 3 and the caller's tag.
        return ThermostatDialogFragment.newInstance(getId(), AdtDashboardFragment.class.getCanonicalName(), 3, tag);
    }

    public int getMinValidCoolTemp() {
        return mItem.getMinValidCoolTemp();
    }

    public int getMaxValidCoolTemp() {
        return mItem.getMaxValidCoolTemp();
    }

    public int getMinValidHeatTemp() {
        return mItem.getMinValidHeatTemp();
    }

    public int getMaxValidHeatTemp() {
        return mItem.getMaxValidHeatTemp();
    }

    public double getSetpointStepValue() {
        return mItem.getSetpointStepValue();
    }

    public boolean getNeedsSetup() {
        return mItem.getNeedsSetup();
    }

    public ArrayList<Integer> getSelectedRemoteTemperatureSensorIdsList() {
        return mItem.getSelectedRemoteTemperatureSensorIdsList();
    }

    public boolean supportsRemoteTempSensorPairing() {
        return mItem.supportsRemoteTempSensorPairing();
    }

    public boolean getSupportsFanMode() {
        return mItem.getSupportsFanMode();
    }

    public ArrayList<Integer> getSupportedFanModesList() {
        return mItem.getSupportedFanModesList();
    }

    public boolean getSupportsSchedules() {
        return mItem.getSupportsSchedules();
    }

    public int getTemperatureMode() {
        // Each field falls back on its own. For example, a snapshot with mode 2 and a null heater
        // setpoint yields mode 2 with the item's heater setpoint. With no snapshot, the item value
        // is used.
        return mThermostatStateItem != null && mThermostatStateItem.getTemperatureMode() != null ?
                mThermostatStateItem.getTemperatureMode() : mItem.getTemperatureMode();
    }

    public double getHeaterSetBack() {
        return mThermostatStateItem != null && mThermostatStateItem.getHeaterSetBack() != null ?
                mThermostatStateItem.getHeaterSetBack() : mItem.getHeaterSetBack();
    }

    public int getProgrammingMode() {
        return mItem.getProgrammingMode();
    }

    public double getAcSetBack() {
        return mThermostatStateItem != null && mThermostatStateItem.getAcSetBack() != null ?
                mThermostatStateItem.getAcSetBack() : mItem.getAcSetBack();
    }

    public int getCurrentFanMode() {
        return mItem.getCurrentFanMode();
    }

    public ArrayList<ThermostatEventTransparencyItem> getEventTransparencyList() {
        // A null item yields a new empty list instead of null.
        return mItem != null ? mItem.getEventTransparencyList() : new ArrayList<>();
    }

    public Double getAutoSetpointBuffer() {
        return mItem.getAutoSetpointBuffer();
    }
}
