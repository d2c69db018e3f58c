/*
 * Presents one shade as a multi-state dashboard tile with open and close buttons and, for
 * multilevel shades, a seek bar. Status and seek-bar value can be overridden locally through
 * setters; until they are set, reads fall back to the base status and to the displayed level. The
 * displayed level comes from the UberPollingManager's desired level while the shade is polling,
 * otherwise from the item. Button colors and backgrounds are chosen by comparing the current
 * status with 3 and 2.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams;
import com.lorvirio.alarmmobile.android.feature.shades.ui.fragment.ShadesFragment;
import com.lorvirio.alarmmobile.android.feature.shades.webservice.response.ShadeItem;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection;
import com.lorvirio.alarmmobile.api.UberPollingManager;

import java.util.Objects;
import java.util.Set;

public class ShadePresentable extends MultiStateItemPresentable<ShadeItem, BaseResourcesCollection> {

    private String mShadeLevelPercentage;
    private String mPositiveButtonContentDescription;
    private String mNegativeButtonContentDescription;

    private Integer mDeviceStatus;
    private Integer mSeekBarValue;

    public ShadePresentable(int index, UberPollingManager manager, ShadeItem item, Context context, PresentableParams presentableParams) {
        super(index, presentableParams.hasWritePermission(), presentableParams.getOnClickBehavior(), presentableParams.getOnLongClickBehavior(), presentableParams.getOnDialogFinishedBehavior(),
                manager, item, presentableParams.getResources(), presentableParams.isEditable());
        // The label is kept as a format string and filled with the display level in
        // getDeviceStatusDescription.
        this.mShadeLevelPercentage = context.getString(R.string.seekbar_label);
        this.mPositiveButtonContentDescription = context.getString(R.string.open_command);
        this.mNegativeButtonContentDescription = context.getString(R.string.close);
    }

    @Override
    protected Integer getDesiredState() {
        return mUberPollingManager.getDesiredShadeState(getId());
    }

    @Override
    public AlarmFragment getFeatureScreenFragment() {
        return new ShadesFragment();
    }

    @Override
    public Set<Integer> getPollingIds() {
        return mUberPollingManager.getPollingShadesIds();
    }

    @Override
    public int getPresentableType() {
        return 1;
    }

    public int getBackgroundResId() {
        return getStatusResTuple().getBackground();
    }

    @Override
    public String getDeviceStatusDescription() {
        // status 3 is open
        if (!mItem.getSupportsMultilevel() || getDeviceStatus() != 3) {
            return super.getDeviceStatusDescription();
        }

        // Only a multilevel shade in status 3 reaches this line, which adds a second line such as
        // level 40 filled into the seek-bar label. Every other case returns the base text alone.
        return super.getDeviceStatusDescription() + "\n" + String.format(mShadeLevelPercentage, getDisplayShadeLevel());
    }

    @Override
    public Integer getDeviceStatus() {
        // A status set through setDeviceStatus overrides the base status for every later read,
        // including button colors and the display level.
        return mDeviceStatus != null ?
                mDeviceStatus : super.getDeviceStatus();
    }

    public void setDeviceStatus(int deviceStatus) {
        mDeviceStatus = deviceStatus;
    }

    public boolean hasSeekBar() {
        return mItem.getSupportsMultilevel();
    }

    public int getLastOpenLevel() {
        // While polling, this gives the level the manager is waiting for rather than the item's
        // reported level.
        return isDevicePolling() ?
                mUberPollingManager.getDesiredShadeLevel(mItem.getItemId()) : mItem.getShadeLevel();
    }

    /**
     * Status 2 forces 0 whatever the stored level. Any other status shows getLastOpenLevel; for
     * example, status 3 with level 60 gives 60.
     */
    public int getDisplayShadeLevel() {
        // status 2 is closed
        return getDeviceStatus() == 2 ? 0 : getLastOpenLevel();
    }

    public int getSeekBarValue() {
        // While unset, the bar follows the display level; once set, the value stays until it is
        // set again.
        return mSeekBarValue != null ? mSeekBarValue : getDisplayShadeLevel();
    }

    public void setSeekBarValue(int seekBarValue) {
        mSeekBarValue = seekBarValue;
    }

    public int getPositiveButtonGlyphColor() {
        // When the shade is already in status 3, the open button uses the current status colors.
        // Otherwise it borrows the color and secondary background of the status-3 resource tuple.
        // The close button mirrors this with status 2.
        return getDeviceStatus() == 3 ?
                getDeviceStatusSecondaryColor() : mResources.getResTuple(3).getColor();
    }

    public int getPositiveButtonBackgroundResource() {
        return getDeviceStatus() == 3 ?
                getBackgroundResId() : mResources.getResTuple(3).getSecondaryBackground();
    }

    public String getPositiveButtonContentDescription() {
        // Fills a fixed two-argument pattern with the command word and then the device
        // description.
        return String.format("%1$s %2$s", mPositiveButtonContentDescription, getDeviceDescription());
    }

    public int getNegativeButtonGlyphColor() {
        return getDeviceStatus() == 2 ?
                getDeviceStatusSecondaryColor() : mResources.getResTuple(2).getColor();
    }

    public int getNegativeButtonBackgroundResource() {
        return getDeviceStatus() == 2 ?
                getBackgroundResId() : mResources.getResTuple(2).getSecondaryBackground();
    }

    public String getNegativeButtonContentDescription() {
        return String.format("%1$s %2$s", mNegativeButtonContentDescription, getDeviceDescription());
    }

    @Override
    public DialogFragment getDialogFragment(int fragId, String tag) {
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ShadePresentable that = (ShadePresentable) obj;
        // Equality covers the item, the label and the two local overrides only. Index, behaviors
        // and resources are not compared, and hashCode uses the same four fields.
        return Objects.equals(mItem, that.mItem) &&
                Objects.equals(mShadeLevelPercentage, that.mShadeLevelPercentage) &&
                Objects.equals(mDeviceStatus, that.mDeviceStatus) &&
                Objects.equals(mSeekBarValue, that.mSeekBarValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mItem, mShadeLevelPercentage, mDeviceStatus, mSeekBarValue);
    }
}
