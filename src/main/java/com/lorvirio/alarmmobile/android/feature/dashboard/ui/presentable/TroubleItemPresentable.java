package com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable;

import com.lorvirio.alarmmobile.android.feature.trouble.webservice.response.TroubleItem;

/**
 * A trouble condition row: the condition's description and summary. An AC failure leads to the
 * power outage map; other actionable conditions lead to their troubleshooting page.
 */
public class TroubleItemPresentable implements RecyclableListItemPresentable {

    private final TroubleItem mTroubleItem;

    public TroubleItemPresentable(TroubleItem troubleItem) {
        mTroubleItem = troubleItem;
    }

    @Override
    public String getPrimaryText() {
        return mTroubleItem.getTroubleDescription();
    }

    public String getSecondaryText() {
        return mTroubleItem.getTroubleConditionSummary();
    }

    public int getDeviceId() {
        return mTroubleItem.getDeviceId();
    }

    /**
     * The trouble condition type, which the troubleshooting page is opened for.
     */
    public int getTroubleType() {
        return mTroubleItem.getTroubleConditionType();
    }

    public boolean isACFailure() {
        return mTroubleItem.isACFailureTroubleCondition();
    }

    public boolean isActionable() {
        return mTroubleItem.isActionable();
    }
}
