/*
 * Presenter type for the continuous-recording screen, with Object data and no client.
 */
package com.lorvirio.alarmmobile.android.feature.video.continuousrecording.presenter;

import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter;

public interface ContinuousRecordingPresenter extends AlarmPresenter<Object, AlarmNoClient> {
}
