package com.lorvirio.alarmmobile.android.feature.trouble.businessobject;

import android.content.Intent;

import com.lorvirio.alarmmobile.android.feature.trouble.webservice.response.TroubleItem;
import com.lorvirio.alarmmobile.android.fragment.AlarmFragment;

/**
 * A trouble item the app finds on the phone itself (not in the system's reply): tapping it opens
 * its screen, or else its intent.
 */
public class LocalTroubleItem extends TroubleItem {

    private Intent mIntent;
    private String mContentDescription;

    public Intent getIntent() {
        return mIntent;
    }

    public void setIntent(Intent intent) {
        mIntent = intent;
    }

    public String getContentDescription() {
        return mContentDescription;
    }

    public void setContentDescription(String contentDescription) {
        mContentDescription = contentDescription;
    }

    /**
     * The screen that resolves the item; null when the item opens its intent instead.
     */
    public AlarmFragment getFragmentToLaunch() {
        return null;
    }
}
