/*
 * Adapts a single light for the dashboard widget on top of the multi-state base, which maps the
 * status code to icons, colors and text through the resource collection. It also picks the click
 * behavior from the light's status. For dimmable lights that are on, it replaces the status text
 * with a formatted dimmer level. The label format is read once from the Context in the constructor
 * and reused for each description.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.android.businessobject.PresentableParams;
import com.lorvirio.alarmmobile.android.feature.dashboard.presenter.Behavior;
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.fragment.AdtDashboardFragment;
import com.lorvirio.alarmmobile.android.feature.lights.ui.fragment.LightDialogFragment;
import com.lorvirio.alarmmobile.android.feature.lights.ui.fragment.LightsFragment;
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection;
import com.lorvirio.alarmmobile.api.UberPollingManager;

import java.util.HashSet;
import java.util.Set;

public class LightPresentable extends MultiStateItemPresentable<LightItem, BaseResourcesCollection>
{
    private String mDimmerPercentage;

    public LightPresentable(int clickedPosition, UberPollingManager pollingManager, LightItem item, Context context, PresentableParams params)
    {
        super(clickedPosition,
                params.hasWritePermission(),
                params.getOnClickBehavior(),
                params.getOnLongClickBehavior(),
                params.getOnDialogFinishedBehavior(),
                pollingManager,
                item,
                params.getResources(),
                params.isEditable());
        // The Context is used only here; the seekbar label string is kept as a format pattern for
        // getDeviceStatusDescription.
        mDimmerPercentage = context.getString(R.string.seekbar_label);
    }

    @Override
    public Behavior getOnClickBehavior()
    {
        // A light that is off uses the long click behavior
        return (mItem.getItemStatus() != 0) ? mOnClickBehavior : mOnLongClickBehavior;
    }

    @Override
    protected Integer getDesiredState()
    {
        return mItem.getItemStatus();
    }

    @Override
    public DialogFragment getDialogFragment(int clickedPosition, String typeStr)
    {
        return LightDialogFragment.newInstance(getId(),
                                               AdtDashboardFragment.class.getCanonicalName(),
                                               clickedPosition,
                                               typeStr);
    }

    @Override
    public Set<Integer> getPollingIds()
    {
        return new HashSet<>();
    }

    @Override
    public AlarmFragment getFeatureScreenFragment()
    {
        return new LightsFragment();
    }

    @Override
    public int getPresentableType()
    {
        return 1;
    }

    @Override
    public String getDeviceStatusDescription()
    {
        // Show the dimmer level when the light supports dimming and is on
        if (mItem.supportsDimming() && (!mItem.supportsDimming() || mItem.getLightOnState()))
        {
            return String.format(mDimmerPercentage, mItem.getLightLevel());
        }
        else
        {
            return super.getDeviceStatusDescription();
        }
    }

    public int getSeekbarColor()
    {
        // Does the same lookup as getDeviceStatusSecondaryColor in the base class, reading from
        // the tuple for the current status.
        return mResources.getResTuple(getDeviceStatus()).getSecondaryColor();
    }
}
