/*
 * A video fragment for continuous recording whose factory method packs only the back-arrow flag
 * into the fragment's arguments. The factory also clears any cached presenter before returning the
 * fragment.
 */
package com.lorvirio.alarmmobile.android.feature.video.continuousrecording.ui.fragment;

import android.os.Bundle;

import com.lorvirio.alarmmobile.android.feature.video.businessobject.ContinuousVideoDeviceEnum;
import com.lorvirio.alarmmobile.android.feature.video.continuousrecording.presenter.ContinuousRecordingPresenter;
import com.lorvirio.alarmmobile.android.fragment.BaseVideoFragmentMvp;
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient;

import java.util.Date;

public class ContinuousRecordingFragment extends BaseVideoFragmentMvp
{
    @Override
    public ContinuousRecordingPresenter createPresenter()
    {
        return null;
    }

    public static ContinuousRecordingFragment newInstance(final Date date, final ContinuousVideoDeviceEnum initialVideoDevice,
            boolean showBackArrowToolbarIcon)
    {
        // TODO - initial date and initial video device are not passed on yet

        final Bundle arguments = new Bundle();
        // Only this flag is placed in the Bundle, under the key "EXTRA_SHOW_BACK_ARROW". The date
        // and device parameters are not used.
        arguments.putBoolean("EXTRA_SHOW_BACK_ARROW", showBackArrowToolbarIcon);

        final ContinuousRecordingFragment fragment = new ContinuousRecordingFragment();
        fragment.setArguments(arguments);

        // Removing any cached presenter here means the new fragment does not pick up presenter
        // state left from an earlier instance.
        fragment.removePresenterFromCacheIfPresent();

        return fragment;
    }


}
