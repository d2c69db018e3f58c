/*
 * Fixes AlarmPresenter's type arguments to Object and AlarmNoClient and declares nothing further.
 */
package com.lorvirio.alarmmobile.android.feature.video.svr;

import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter;

public interface SVRVideoPresenter extends AlarmPresenter<Object,  AlarmNoClient> {
}
