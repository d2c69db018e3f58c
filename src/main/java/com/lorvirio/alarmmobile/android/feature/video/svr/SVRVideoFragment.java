/*
 * Builds the SVR video screen: newInstance packs the playback time, recorder and camera ids and a
 * back-arrow flag into the fragment's arguments, and createPresenter hands presenter creation to
 * createSVRVideoPresenter.
 */
package com.lorvirio.alarmmobile.android.feature.video.svr;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.fragment.BaseVideoFragmentMvp;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter;
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils;

import java.util.Calendar;
import java.util.Date;

public class SVRVideoFragment extends BaseVideoFragmentMvp {

    public static String getTitle() {
        return "";
    }

    /**
     * Returns whatever createSVRVideoPresenter yields, so overriding that one method changes the
     * presenter.
     */
    @Override
    public AlarmPresenter createPresenter() {
        return createSVRVideoPresenter();
    }

    public SVRVideoPresenter createSVRVideoPresenter() {
        return null;
    }

    public static SVRVideoFragment newInstance(Date dateTime, int svrId, int cameraId, boolean showBackArrow) {
        final Bundle bundle = new Bundle();
        // With no date, no play-date key is stored; a selected 12:00:30 is saved as 12:00:20.
        if (dateTime != null) {
            // Start playback 10 seconds before the selected time
            bundle.putSerializable("SELECTED_PLAY_DATE", AlarmDateUtils.addDate(dateTime,
                    Calendar.SECOND, -10));
        }
        // Both ids must be positive or neither is stored: svrId 5 with cameraId 0 stores nothing.
        if (svrId > 0 && cameraId > 0) {
            bundle.putInt("SELECTED_SVR_CAMERA_ID", cameraId);
            bundle.putInt("SELECTED_SVR_ID", svrId);
        }
        bundle.putBoolean("EXTRA_SHOW_BACK_ARROW", showBackArrow);
        SVRVideoFragment fragment = new SVRVideoFragment();
        fragment.setArguments(bundle);
        fragment.removePresenterFromCacheIfPresent();
        return fragment;
    }

}
